/*
 * Serializable request wrapping a list of string ids given at construction; the list is kept by
 * reference, not copied, and getIds returns it.
 */
package net.dravator.mainclient.mvp.model.entity.user.param;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Request to remove programs from the user's collection.
 */
public class DelCollectionProgramsParam implements Serializable {
    private ArrayList<String> ids;

    public DelCollectionProgramsParam(ArrayList<String> ids) {
        this.ids = ids;
    }

    public ArrayList<String> getIds() {
        return ids;
    }
}
