/*
 * Request parameters built on BaseCommonParam for submitting a vote. They carry the interaction
 * id, the chosen option ids and the voter's name, phone and address, all set-only.
 */
package net.dravator.mainclient.mvp.model.entity.news.param;

import android.content.Context;

import net.dravator.mainclient.mvp.model.entity.base.BaseCommonParam;
import java.util.List;

public class VoteUpdateParam extends BaseCommonParam {
    private String interactionAddress;
    /**
     * A long, so it reads 0 when never set.
     */
    private long interactionId;
    /**
     * Holds the list passed to setOptionIds, not a copy, so later changes by the caller show up
     * here.
     */
    private List<Long> optionIds;
    private String phone;
    private String userName;

    /**
     * The Context goes to the BaseCommonParam constructor.
     */
    public VoteUpdateParam(Context context) {
        super(context);
    }

    public void setInteractionAddress(String interactionAddress) {
        this.interactionAddress = interactionAddress;
    }

    public void setInteractionId(long interactionId) {
        this.interactionId = interactionId;
    }

    public void setOptionIds(List<Long> optionIds) {
        this.optionIds = optionIds;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
