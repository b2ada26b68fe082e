/*
 * Empty-state panel that shows a picture, a hint and an optional find-more link, and reports a tap
 * on each to one EmptyClickListener. It starts hidden. The show methods set the picture and hint,
 * choose whether the link appears, then make the whole view visible, and hide makes it gone again.
 */
package net.dravator.mainclient.mvp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravator.xinhuasdk.utils.ToastUtils2;

import net.dravator.mainclient.R;

public class GlobalEmptyView extends RelativeLayout implements View.OnClickListener {

    private Context context;
    private ImageView picture;

    /**
     * 提示文本
     */
    private TextView hintText;

    /**
     * 查看更多
     */
    private TextView findMoreText;

    private RelativeLayout rootLayout;

    /**
     * Null until setHandleEmptyAllClickEvent is called; until then taps are dropped without error.
     */
    private EmptyClickListener handleEmptyAllClickEvent;

    public GlobalEmptyView(Context context) {
        this(context,null);
    }

    public GlobalEmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GlobalEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * 初始化视图
     */
    private void initView(){
        View view = LayoutInflater.from(context).inflate(R.layout.layout_global_empty_view,this,true);
        picture = (ImageView) view.findViewById(R.id.iv_empty_picture);
        hintText = (TextView) view.findViewById(R.id.tv_empty_hint);
        findMoreText = (TextView) view.findViewById(R.id.tv_empty_doFindMore);

        rootLayout = (RelativeLayout) view.findViewById(R.id.rl_empty_root);

        // The root and all three children share this view as their listener, so onClick tells them
        // apart by id. A tap on a child is consumed by that child, so onRootClick fires only for
        // taps on the root outside the children.
        rootLayout.setOnClickListener(this);
        picture.setOnClickListener(this);
        hintText.setOnClickListener(this);
        findMoreText.setOnClickListener(this);
        // Hidden on creation, so the panel stays out of sight until a show method is called.
        hide();

    }

    public void hide(){
        setVisibility(GONE);
    }


    /**
     * 只显示提示,也就是没有查看更多
     */
    public void show(){
        // Reuses whatever picture and hint are already set, either from the layout or from an
        // earlier showEmpty call.
        showEmptyLayout(false);
    }

    public void showEmpty(int pictureRes, String hintable){
        picture.setImageResource(pictureRes);
        hintText.setText(hintable);
        showEmptyLayout(false);
    }


    /**
     * 展示空布局
     * @param pictureRes
     * @param hintable
     */
    public void showEmptyWithFindMore(int pictureRes, String hintable,boolean isFindMore){
        picture.setImageResource(pictureRes);
        hintText.setText(hintable);
        showEmptyLayout(isFindMore);
    }

    public void showEmptyLayout(boolean isFindMore){

        if (isFindMore){
            // The cast needs the picture to sit directly in a RelativeLayout in the inflated
            // layout. The larger top margin is set only on this branch and is never reset, so
            // after one call with true the picture keeps that margin in later calls with false.
            RelativeLayout.LayoutParams layoutParams = (LayoutParams) picture.getLayoutParams();
            layoutParams.topMargin = ToastUtils2.dp2px(context, 83.5f);
            picture.setLayoutParams(layoutParams);
            findMoreText.setVisibility(VISIBLE);
        }else {
            findMoreText.setVisibility(GONE);
        }

        setVisibility(VISIBLE);
    }

    public EmptyClickListener getHandleEmptyAllClickEvent() {
        return handleEmptyAllClickEvent;
    }

    @Override
    public void onClick(View v) {
        // Ids not listed in the switch fall through with no action.
        switch (v.getId()){
            case R.id.iv_empty_picture:
                if (handleEmptyAllClickEvent != null){
                    handleEmptyAllClickEvent.onPictureClick();
                }

                break;
            case R.id.tv_empty_hint:
                if (handleEmptyAllClickEvent != null){
                    handleEmptyAllClickEvent.onHintClick();
                }

                break;
            case R.id.rl_empty_root:
                if (handleEmptyAllClickEvent != null){
                    handleEmptyAllClickEvent.onRootClick();
                }
                break;
            case R.id.tv_empty_doFindMore:
                if (handleEmptyAllClickEvent != null){
                    handleEmptyAllClickEvent.onFindMoreClick();
                }
                break;
        }
    }

    public void setHandleEmptyAllClickEvent(EmptyClickListener handleEmptyAllClickEvent) {
        this.handleEmptyAllClickEvent = handleEmptyAllClickEvent;
    }

    /**
     * 点击事件
     */
    public interface EmptyClickListener{
        void onPictureClick();
        void onHintClick();
        void onFindMoreClick();

        void onRootClick();
    }
}
