/*
 * Collects a title and an optional location for a new live report, then hands both to the
 * recording screen. onCreateView wires the views, reads the document id from the host activity's
 * intent and sizes the header image. A click on the location row opens a picker, and
 * onActivityResult fills the latitude, longitude and address fields from its result. The next
 * button checks the title and the network, packs those fields into a serializable bean, and only
 * then clears the form through the delete handler. A text watcher keeps the character counter in
 * step and trims input past the limit.
 */
package net.dravator.mainclient.fragment.live;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import net.dravator.mainclient.R;
import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.activity.live.RecorderActivity;
import net.dravator.mainclient.activity.live.XianChangLocationActivity;
import net.dravator.mainclient.entity.live.PubReportIntentParmaBean;
import net.dravator.mainclient.fragment.CommBaseFragment;
import net.dravator.mainclient.network.NetWork;
import net.dravator.mainclient.util.device.ScreenSize;
import net.dravator.mainclient.widget.ToastView;

public class ReportCreateLiveFragment extends CommBaseFragment implements View.OnClickListener{
	/**
	 * Upper bound on title length, used both by the "n/300" counter text and by the watcher that
	 * trims input beyond it.
	 */
	private final int charMaxNum = 300;//限制最大字符为300
	private TextView tvTips,tvNext,tvAddress,tvDelete;//tvNext-下一步的按钮；tvTips-字符提示信息；tvAddress-地址的文本显示；tvDelete-删除地址
	private EditText etContent;//编辑框
	private View ivLocalRight;//地址框右方的小按钮
	/**
	 * nsLat, nsLng and nsAddress are filled only in onActivityResult and set back to null by the
	 * delete handler; address starts empty and is reset to empty on delete.
	 */
	private String nsLat,nsLng,nsAddress,docid,address = "";//nsAddress-地址的具体信息
	private ImageView ivLiveImg;//直播界面顶部的图片

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_report_live,null);
		tvNext = (TextView)view.findViewById(R.id.tvNext);
		// The id comes from the host activity's intent, so that activity must be started with an
		// "id" extra; the value later becomes the bean's docid.
		docid = getActivity().getIntent().getStringExtra("id");
		view.findViewById(R.id.rlLiveMain).getLayoutParams().width =  MainApplication.getInstance().getScreenWidth();
		view.requestLayout();
		tvNext.setOnClickListener(this);
		tvAddress=(TextView) view.findViewById(R.id.tvAddress);
		
		ivLiveImg = (ImageView) view.findViewById(R.id.ivLiveImg);
		// Height is width times 0.5625, which is 9/16, giving a 16:9 box; a display 1080 pixels
		// wide gives 607.5, truncated to 607.
		ivLiveImg.getLayoutParams().height= (int) (ScreenSize.getDisplay(getActivity()).getWidth()*0.5625);
		ivLiveImg.requestLayout();
		
		etContent=(EditText)view.findViewById(R.id.etContent);
		//为编辑框内进行控制监听，判断编辑框是否超过最大限制字数，超过则不允许继续输入
		etContent.addTextChangedListener(new EditChangedListener());//实时更新显示的数字
		tvTips = ((TextView) view.findViewById(R.id.tvTips));
		// Starts the counter at zero before any text is typed; the watcher rewrites it on every
		// change afterwards.
		tvTips.setText("0/"+charMaxNum);
		view.findViewById(R.id.rlLocationWrapper).setOnClickListener(this);
		view.findViewById(R.id.ibtnClose).setOnClickListener(this);
		ivLocalRight =  view.findViewById(R.id.ivLocalRight);
		tvDelete =(TextView) view.findViewById(R.id.tvDelete);
		tvDelete.setOnClickListener(this);
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// With no stored address the row shows the right-hand arrow and hides the delete button;
		// otherwise it shows the address with the selected icon and white text.
		if(TextUtils.isEmpty(address)){
			ivLocalRight.setVisibility(View.VISIBLE);
			tvDelete.setVisibility(View.GONE);
		}else {
			tvAddress.setText(address);
			Drawable selectDraw = getResources().getDrawable(R.drawable.xianchang_location_selected_icon); 
			selectDraw.setBounds(0, 0, selectDraw.getMinimumWidth(), selectDraw.getMinimumHeight());
			tvAddress.setCompoundDrawables(selectDraw, null, null, null);
			tvAddress.setTextColor(Color.parseColor("#ffffff"));
			ivLocalRight.setVisibility(View.GONE);
			tvDelete.setVisibility(View.VISIBLE);
		}
		
	}
	
	@Override
	protected String getColumnName() {
		return null;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvNext: {
			String content = etContent.getText().toString().trim();
			// The title is trimmed first, so a title made only of spaces counts as empty and is
			// rejected.
			if (TextUtils.isEmpty(content)) {
				ToastView.showLong("请输入标题");
			} else if (!NetWork.getNetworkStatus()) {
					Toast.makeText(getActivity(), "当前网络不给力，请检查网络环境",
							Toast.LENGTH_SHORT).show();
			} else {
				// 发起新的直播后，清空原来的数据
				etContent.setText("");
				tvTips.setText("0/" + charMaxNum);

				Bundle bundle = new Bundle();
				PubReportIntentParmaBean pubReportIntentParmaBean = new PubReportIntentParmaBean();
				// 请求的参数：docid；纬度；经度；地址
				pubReportIntentParmaBean.setDocid(docid);
				pubReportIntentParmaBean.setNsLat(nsLat);
				pubReportIntentParmaBean.setNsLng(nsLng);
				pubReportIntentParmaBean.setAddress(nsAddress);
				// This resets the location display and all location fields, so it runs only after
				// the chosen location has been copied into the bean.
				tvDelete.performClick();
				// The live flag and the content are set after the reset because they do not depend
				// on the location fields.
				pubReportIntentParmaBean.setLive(true);
				// 请求的参数：报道内容
				pubReportIntentParmaBean.setContent(content);
				bundle.putSerializable("pubReportIntentParmaBean",pubReportIntentParmaBean);
				bundle.putInt("requestCode", 5001);
				// The recorder is started for a result, but onActivityResult below acts only on
				// result code 1.
				BaseActivity.launcherForResult(getActivity(), RecorderActivity.class, bundle);
			}
		} break;
		case R.id.rlLocationWrapper: {
			// No bundle is passed; the chosen location is read in onActivityResult, which acts on
			// result code 1.
			BaseActivity.launcherForResult(getActivity(), XianChangLocationActivity.class,null);
		} break;
		case R.id.ibtnClose: {
			getActivity().finish();
		} break;
		case R.id.tvDelete: {
			// Clears every location value, so a report started afterwards carries null coordinates
			// and a null address.
			address = "";
			nsLat = null;
			nsLng = null;
			nsAddress = null;
			tvAddress.setText(address);
			Drawable normalpic = getResources().getDrawable(R.drawable.xianchang_location_normal_icon);
			normalpic.setBounds(0, 0, normalpic.getMinimumWidth(), normalpic.getMinimumHeight());

			tvAddress.setCompoundDrawables(normalpic, null, null, null);
			tvAddress.setTextColor(Color.parseColor("#b4b4b4"));
			// The prompt text replaces the empty string set above, and the grey colour marks it as
			// a placeholder.
			tvAddress.setText(getResources().getString(R.string.locatin_tips));
			tvDelete.setVisibility(View.GONE);
			ivLocalRight.setVisibility(View.VISIBLE);
		} break;
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The request code is not checked: any result with code 1 is treated as a location, and
		// its three extras are read, giving null for any that are missing.
		if (resultCode == 1) {
			nsAddress=data.getStringExtra("address");
			nsLat=data.getStringExtra("address_lat");
			nsLng=data.getStringExtra("address_lng");
			//未选择地址时显示默认图标
			if (TextUtils.isEmpty(nsAddress)) {
				// An empty or null address shows the prompt and the unselected icon, while the
				// coordinates just read are kept.
				Drawable normalpic = getResources().getDrawable(R.drawable.xianchang_location_normal_icon);
				normalpic.setBounds(0, 0, normalpic.getMinimumWidth(), normalpic.getMinimumHeight());
				tvAddress.setCompoundDrawables(normalpic, null, null, null);
				tvAddress.setTextColor(Color.parseColor("#ffffff"));
				tvAddress.setText(getResources().getString(R.string.locatin_tips));
				ivLocalRight.setVisibility(View.VISIBLE);
				tvDelete.setVisibility(View.GONE);
			}else {
				Drawable selectpic = getResources().getDrawable(R.drawable.xianchang_location_selected_icon);
				selectpic.setBounds(0, 0, selectpic.getMinimumWidth(), selectpic.getMinimumHeight());
				tvAddress.setCompoundDrawables(selectpic, null, null, null);
				tvAddress.setTextColor(Color.parseColor("#ffffff"));
				tvAddress.setText(nsAddress);
				ivLocalRight.setVisibility(View.GONE);
				tvDelete.setVisibility(View.VISIBLE);
			}
		}
	}

		//判断文字是否超过输入的限制字数
		private class EditChangedListener implements TextWatcher {
		    /**
		     * Holds the text passed to beforeTextChanged; afterTextChanged compares its length
		     * with the limit.
		     */
		    private CharSequence temp;
		    private int editStart ;
		    private int editEnd ;
		 
		    @Override
		    public void beforeTextChanged(CharSequence s, int start, int count,
		            int after) {
		        temp = s;
		    }
		    @Override
		    public void onTextChanged(CharSequence s, int start, int before,
		            int count) {
		    	// Shows the current length against the limit, for example "120/300", on every
		    	// change, including text set from code.
		    	tvTips.setText(s.length()+"/"+charMaxNum);
		    }
		    @Override
		    public void afterTextChanged(Editable s) {
		        /** 得到光标开始和结束的位置 ,超过最大数后记录刚超出的位置.*/
		        editStart = etContent.getSelectionStart();
		        editEnd = etContent.getSelectionEnd();
		        if (temp.length() > charMaxNum) {
		            Toast.makeText(getActivity(), "您输入的文字超过"+charMaxNum+"个", Toast.LENGTH_SHORT).show();
		            // Deletes the character just before the cursor: typing a 301st character at
		            // the end leaves both selection ends at 301, so delete(300, 301) removes it
		            // and the length returns to 300.
		            s.delete(editStart - 1, editEnd);
		        }
		    }
		} 
}
