/*
 * Lists grade rules passed in the launch bundle under the key "data" in a vertical RecyclerView,
 * under a title bar whose back button finishes the screen. initBundle keeps the parcelable list,
 * initWidget gives the RecyclerView its layout manager, and initData builds the adapter from the
 * list, so the list must be read before initData. A rule page event is logged on each pause and a
 * page browse on each resume.
 */
package net.dravator.mainclient.mvp.ui.user.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;

import java.util.ArrayList;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.user.GradeRuleEnity;
import net.dravator.mainclient.mvp.ui.user.adapter.GradeRulesAdapter;
import net.dravator.statistic.StatisticTracker;

@Route(path = "/user/grageRules")
public class GradeRulesActivity extends HBaseTitleActivity {
    @BindView(R.id.rcy_rule_list)
    RecyclerView rcyRuleList;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_grade_rules;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    ArrayList<GradeRuleEnity> gradeRuleEnities;

    @Override
    protected boolean initBundle(Bundle bundle) {
        // Always reports success; a missing "data" entry leaves the list null.
        gradeRuleEnities = bundle.getParcelableArrayList("data");
        return true;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mTitleBar.setTitle(getString(R.string.grade_rules));
        mTitleBar.setLeftBtnOnlyImage(R.mipmap.detail_back_default);
        mTitleBar.setLeftBtnOnClickListen(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rcyRuleList.setLayoutManager(new LinearLayoutManager(this));
    }

    GradeRulesAdapter mAdapter;
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // With no list the adapter stays null, and the RecyclerView is given no adapter, so it
        // shows no rows.
        if (gradeRuleEnities != null) {
            mAdapter = new GradeRulesAdapter(R.layout.item_grade_rules, gradeRuleEnities);

        }
        rcyRuleList.setAdapter(mAdapter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticTracker.getInstance().logEvent("integral_rule");
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticTracker.getInstance().trackBrowsePage();
    }
}
