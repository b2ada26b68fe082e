/*
 * Request parameter wrapping a list of ServiceTagRrecord entries, set through one chainable
 * method.
 */
package net.dravator.mainclient.mvp.model.entity.user.param;

import android.content.Context;

import java.util.List;

import net.dravator.mainclient.mvp.model.entity.base.BaseCommonParam;
import net.dravator.mainclient.mvp.model.entity.sysconfig.ServiceTagRrecord;

public class VoicetTagUpdataParam extends BaseCommonParam {
    public List<ServiceTagRrecord> serviceUpdateParamList;

    public VoicetTagUpdataParam(Context context) {
        super(context);
    }

    /**
     * Keeps the caller's list reference as given, so later edits to that list show through this
     * field; null is accepted.
     */
    public VoicetTagUpdataParam serviceUpdateParamList(List<ServiceTagRrecord> serviceUpdateParamList) {
        this.serviceUpdateParamList = serviceUpdateParamList;
        return this;
    }


}
