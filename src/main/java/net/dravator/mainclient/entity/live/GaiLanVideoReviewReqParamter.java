package net.dravator.mainclient.entity.live;

import net.dravator.mainclient.entity.base.BaseRequestParamters;

/**
 * Parameters of the replay videos of a live (news/reviewlist).
 */
public class GaiLanVideoReviewReqParamter extends BaseRequestParamters {

    private String docid;

    public GaiLanVideoReviewReqParamter(String actionUrl, String docid) {
        super(actionUrl);
        this.docid = docid;
    }
}
