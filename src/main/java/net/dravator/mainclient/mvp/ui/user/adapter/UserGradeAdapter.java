/*
 * Lists point-earning tasks, each with its name and a "+" score. Rows are separated by dividers,
 * except after the last row.
 */
package net.dravator.mainclient.mvp.ui.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.user.IntegralWorkEntity;

public class UserGradeAdapter extends BaseQuickAdapter<IntegralWorkEntity,BaseViewHolder> {
    public UserGradeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralWorkEntity item) {
        // A null item leaves the reused row as it was. The divider is hidden on the last position:
        // with three items, rows 0 and 1 show it and row 2 hides it.
        if(item!=null){
            helper.setText(R.id.grade_title,item.getIntegralWorkName());
            helper.setText(R.id.grade_integral, "+"+item.getScore());
            helper.setVisible(R.id.divider,helper.getPosition()!=getItemCount()-1);
        }
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }
}
