/*
 * Serializable request that carries a set of document id strings.
 */
package net.dravator.mainclient.mvp.model.entity.news.param;

import java.util.Set;
import java.io.Serializable;

public class NewsStaticInfoParam implements Serializable {
    private Set<String> docIds;

    /**
     * Stores the given set itself, not a copy, so the caller's later changes show up here.
     */
    public void setDocIds(Set<String> docIds) {
        this.docIds = docIds;
    }
}
