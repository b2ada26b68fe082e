/*
 * Shows grade rules as rows pairing a range name with its score range, in whatever layout the
 * caller passes.
 */
package net.dravator.mainclient.mvp.ui.user.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.user.GradeRuleEnity;

public class GradeRulesAdapter extends BaseQuickAdapter<GradeRuleEnity, BaseViewHolder> {


    public GradeRulesAdapter(int layoutResId, @Nullable List<GradeRuleEnity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GradeRuleEnity enity) {
        // Null entries leave the recycled row's previous text untouched.
        if (enity != null) {
            holder.setText(R.id.grade_title, enity.getRangeName());
            holder.setText(R.id.grade_integral, enity.getScoreRange());
        }
    }
}
