/*
 * Hosts a draft list fragment and switches it between normal and edit mode; in edit mode, rows
 * show a selection radio and a delete bar appears. The right button toggles the mode, while the
 * delete bar and leaving edit mode signal the fragment through its handler with message codes. The
 * adapter receives the delete-count view and the radio flag on each switch.
 */
package net.dravator.mainclient.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.entity.live.ReportSaveEntity;
import net.dravator.mainclient.fragment.live.DraftReportFragment;
import net.dravator.mainclient.widget.text.FontTextView;

/**
 * 草稿箱
 */
public class MyMailActivity_v400 extends BaseActivity implements
		View.OnClickListener {
	private boolean isDelRadioShow = false;
	private RelativeLayout rlDel = null;
	public FontTextView tvDelCount = null;
	
	private DraftReportFragment draftReportFragment = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_draft_box_v4);
		this.setTitle("草稿箱");
		setRightBtn(0, "编辑");
		rlDel = (RelativeLayout)findViewById(R.id.rlDel);
		rlDel.setOnClickListener(this);
		tvDelCount = (FontTextView)findViewById(R.id.tvDelCount);
		
		// After recreation, the fragment manager already holds the fragment in rlContent; reusing
		// it avoids adding a second copy.
		if (savedInstanceState != null) {
			draftReportFragment = (DraftReportFragment) getSupportFragmentManager().findFragmentById(R.id.rlContent);
		}
		if (draftReportFragment == null) {
			draftReportFragment = new DraftReportFragment();
			getSupportFragmentManager().beginTransaction().add(R.id.rlContent, draftReportFragment).commit();
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.rlDel:
				if(draftReportFragment != null){
					// 通知草稿列表删除选中项
					draftReportFragment.handler.sendEmptyMessage(2000);
				}
				break;
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		// Leaving the screen while editing switches back to normal mode, so the screen never
		// resumes with the delete bar open.
		if (isDelRadioShow) {
			onClickRight();
		}
	}

	@Override
	public void onClickRight() {
		isDelRadioShow = !isDelRadioShow;
		if (isDelRadioShow) {
			btnRight.setText("取消");
			rlDel.setVisibility(View.VISIBLE);
			// Entering edit mode clears any leftover checks so no row starts selected, and hands
			// the counter view to the adapter.
			if(draftReportFragment.adapter != null){
				draftReportFragment.adapter.setTvDelNum(tvDelCount);
				List<ReportSaveEntity> adapterDatas = draftReportFragment.adapter.getAlObjects();
				if(adapterDatas != null && adapterDatas.size() > 0){
					for(ReportSaveEntity rse : adapterDatas){
						if(rse != null && rse.isChecked()){
							rse.setChecked(false);
						}
					}
					draftReportFragment.adapter.notifyDataSetChanged();
				}
			}
		} else {
			btnRight.setText("编辑");
			rlDel.setVisibility(View.GONE);
			if(draftReportFragment != null){
				// 通知草稿列表取消删除
				draftReportFragment.handler.sendEmptyMessage(2001);
			}
		}
		// Runs in both directions so that the row radios appear or hide together with the mode.
		if(draftReportFragment != null && draftReportFragment.adapter != null){
			draftReportFragment.adapter.setShowDelRadio(isDelRadioShow);
		}
	}
}
