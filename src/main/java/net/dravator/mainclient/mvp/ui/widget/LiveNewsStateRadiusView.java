/*
 * Badge for a live news item: a title text that carries a type icon, plus a state area with an
 * icon and a label. setLiveType picks the type icon. setState picks the state icon, label and
 * color, and shows or hides the state area. Both return the view so calls can be chained, and when
 * both are called, whichever runs last decides the state icon.
 */
package net.dravator.mainclient.mvp.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.dravator.mainclient.R;

public class LiveNewsStateRadiusView extends RelativeLayout {

    Context context;
    /**
     * 直播状态
     */
    TextView stateText;
    /**
     * 直播类型
     */
    TextView titleText;
    /**
     * 直播类型状态icon
     */
    ImageView stateIcon;

    /**
     * Area that showStateView hides or shows as a whole.
     */
    LinearLayout stateView;

    /**
     * Live type keys compared in setLiveType; CLOUD_TYPE matches no branch there and so takes the
     * fallback.
     */
    public static final String SCENE_TYPE = "liveScene";
    public static final String MULTI_TYPE = "liveMulti";
    public static final String CLOUD_TYPE = "liveCloud";

    public LiveNewsStateRadiusView(Context context) {
        this(context,null);
    }

    public LiveNewsStateRadiusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveNewsStateRadiusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.live_news_state_view,null,false);
        stateText = (TextView) view.findViewById(R.id.tv_live_state);
        titleText = (TextView) view.findViewById(R.id.tv_live_title);
        stateIcon = (ImageView) view.findViewById(R.id.ic_living);
        stateView = (LinearLayout) view.findViewById(R.id.stateView);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(view,layoutParams);
    }

    public LiveNewsStateRadiusView setLiveType(String liveType){
        if (MULTI_TYPE.equals(liveType)) {
            titleText.setText("");
            // setCompoundDrawables uses the drawable's bounds as they are, so the bounds are set
            // to the minimum size first; with empty bounds the icon would draw nothing.
            Drawable drawable= getResources().getDrawable(R.mipmap.ic_live_multi);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//设置边界
            titleText.setCompoundDrawables(drawable, null, null, null);
        }else if (liveType == null || SCENE_TYPE.equals(liveType)){
            titleText.setText("");
            Drawable drawable= getResources().getDrawable(R.mipmap.ic_live_scene);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//设置边界
            titleText.setCompoundDrawables(drawable, null, null, null);
        }else {
            // Any other type, CLOUD_TYPE included, uses the scene icon and also makes the state
            // icon visible with the cloud drawable.
            titleText.setText("");
            Drawable drawable= getResources().getDrawable(R.mipmap.ic_live_scene);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//设置边界
            titleText.setCompoundDrawables(drawable, null, null, null);
            stateIcon.setVisibility(VISIBLE);
            stateIcon.setImageResource(R.drawable.ic_live_xianchangyun);
        }

        return this;
    }

    public LiveNewsStateRadiusView setState(boolean isCloud,int liveState,boolean isAuth){
        // isCloud takes precedence, and liveState is then ignored.
        if (isCloud) {
            stateIcon.setImageResource(R.drawable.ic_live_xianchangyun);
            stateText.setText(R.string.liveNewsCloud);
            stateText.setTextColor(context.getResources().getColor(R.color.main_app_color));
        }else {
            if (1==liveState){//直播待开始
                stateIcon.setImageResource(R.drawable.ic_live_notify);
                stateText.setText(R.string.liveStateWait);
                stateText.setTextColor(context.getResources().getColor(R.color.main_app_color));
            }else if (2 == liveState){//直播中
                stateIcon.setImageResource(R.drawable.ic_live_living);
                stateText.setText(R.string.liveStateGoing);
                stateText.setTextColor(context.getResources().getColor(R.color.list_news_item_live_red));
            }else {//直播已结束
                stateIcon.setImageResource(R.drawable.ic_live_replay);
                stateText.setText(R.string.liveStateEnd);
                stateText.setTextColor(context.getResources().getColor(R.color.picture_detail_bottom_bg));
            }
        }
        // isAuth decides whether the whole state area is visible, so with false the icon and label
        // set above stay hidden.
        showStateView(isAuth);
        return this;
    }

    public LiveNewsStateRadiusView showStateView(boolean isShow){
        stateView.setVisibility(isShow ? VISIBLE : GONE);
        return this;
    }
}
