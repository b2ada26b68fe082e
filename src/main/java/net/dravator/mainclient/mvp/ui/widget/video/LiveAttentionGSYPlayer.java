/*
 * Player with an attention overlay that shows a source name, an image and an attention button over
 * the video, and sends taps to an AttentionListener. updateAttentionUi fills in the overlay and
 * shows or hides it. It binds its views first, taking them from the fullscreen copy while that
 * copy is in front. hasShow records that the overlay was shown with data, and a control toggle
 * then hides it. cloneParams and startWindowFullscreen carry the flag and listener over to the
 * fullscreen copy and keep a reference to it.
 */
package net.dravator.mainclient.mvp.ui.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;

public class LiveAttentionGSYPlayer extends CommonVideoPlayer {

    /**
     * Taps on the name or image call onFollowClick, and the button calls onAttentionClick. Player
     * clicks call onClick, and completion calls onVideoCompletion.
     */
    public interface AttentionListener {

        void onClick();

        void onVideoCompletion();

        void onAttentionClick();

        void onFollowClick();
    }

    /**
     * Set true when the overlay is shown with data. updateAttentionUi never clears it; only
     * setHasShow or cloneParams change it.
     */
    private boolean hasShow;

    private LinearLayout rootLayout;
    private TextView attentionName;
    private ImageView attentionImage;
    private ImageView attentionButton;
    /**
     * The player returned by the last startWindowFullscreen. bindViews reads its views while this
     * player's fullscreen check is true.
     */
    private LiveAttentionGSYPlayer fullscreenPlayer;
    AttentionListener listener;


    public LiveAttentionGSYPlayer(Context context) {
        super(context);
    }

    public LiveAttentionGSYPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void bindViews() {
        View parenView = isIfCurrentIsFullscreen() && fullscreenPlayer != null ? fullscreenPlayer : this;
        rootLayout = parenView.findViewById(R.id.root_rl);
        // The empty handler makes the overlay clickable, so taps on its background are consumed
        // there instead of reaching the player's own touch handling.
        rootLayout.setOnClickListener(LiveAttentionGSYPlayer::onRootClick);

        attentionName = parenView.findViewById(R.id.attention_name);
        attentionName.setOnClickListener(this::onAttentionNameClick);

        attentionImage = parenView.findViewById(R.id.attention_img);
        attentionImage.setOnClickListener(this::onAttentionImageClick);

        attentionButton = (ImageView) parenView.findViewById(R.id.attention);
        attentionButton.setOnClickListener(this::onAttentionButtonClick);
    }

    private static void onRootClick(View view) {
    }

    private void onAttentionNameClick(View view) {
        if (listener != null) {
            listener.onFollowClick();
        }
    }

    private void onAttentionImageClick(View view) {
        if (listener != null) {
            listener.onFollowClick();
        }
    }

    private void onAttentionButtonClick(View view) {
        if (listener != null) {
            listener.onAttentionClick();
        }
    }

    public boolean isHasShow() {
        return hasShow;
    }

    @Override
    public int getLayoutId() {
        return R.layout.noah_gsy_video_layout_attention;
    }

    public void setOnVideoRelease(AttentionListener listener) {
        this.listener = listener;
    }


    @Override
    protected void init(Context context) {
        super.init(context);
        bindViews();
    }

    public void updateAttentionUi(boolean hasData, String imageUrl, String newsName, boolean isAnimation) {
        // Binds the views again first, so the fields point at the overlay of whichever player is
        // on screen now.
        bindViews();
        // A null image or name keeps the current content, which is how setAttentionShow changes
        // only the visibility.
        if (imageUrl != null) {
            ImageLoader.with(mContext)
                    .options()
                    .load(imageUrl)
                    .placeholder(AppCacheUtils.getDefaultImageRes())
                    .into(attentionImage);
        }

        if (newsName != null) {
            attentionName.setText(newsName);
        }
        Animation roll_outAnimation = AnimationUtils.loadAnimation(mContext, R.anim.right_out);
        Animation roll_inAnimation = AnimationUtils.loadAnimation(mContext, R.anim.right_in);
        if (hasData) {
            hasShow = true;
            // When the overlay is already visible, the slide-in animation is not replayed.
            if (rootLayout.getVisibility() == View.VISIBLE) return;
            rootLayout.startAnimation(roll_inAnimation);
            rootLayout.setVisibility(View.VISIBLE);
        } else {

            // With animation, the overlay slides out and goes GONE only when the animation ends.
            // Without animation, it goes GONE at once.
            if (isAnimation) {
                roll_outAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (rootLayout != null)
                            rootLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                if (rootLayout != null)
                    rootLayout.startAnimation(roll_outAnimation);
                return;
            }

            if (rootLayout != null)
                rootLayout.setVisibility(View.GONE);
        }

    }

    public void setAttentionShow(boolean isShwo) {
        // Passes no image, no name and no animation, so hiding happens immediately.
        updateAttentionUi(isShwo, null, null, false);
    }

    public void setAttentionIconState(boolean isAttention) {
        if (isAttention) {
            if (attentionButton != null) {
                attentionButton.setImageResource(R.mipmap.ic_list_already_attention);
            }

        } else {
            if (attentionButton != null) {
                attentionButton.setImageResource(R.mipmap.ic_list_add_attention);
            }

        }
    }


    @Override
    public void onClick(View v) {
        // Base handling runs first, then the listener is told of every click routed here, whatever
        // the view.
        super.onClick(v);
        if (listener != null) {
            listener.onClick();
        }
    }

    @Override
    protected void onClickUiToggle(MotionEvent e) {
        super.onClickUiToggle(e);
        // A tap that toggles the controls also hides a shown overlay, without animation. hasShow
        // stays true, so later toggles hide it again.
        if (isHasShow()) {
            setAttentionShow(false);
        }

    }

    @Override
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.cloneParams(from, to);
        LiveAttentionGSYPlayer sf = (LiveAttentionGSYPlayer) from;
        LiveAttentionGSYPlayer st = (LiveAttentionGSYPlayer) to;
        // The fullscreen copy keeps the shown flag and reports to the same listener.
        st.hasShow = sf.hasShow;
        st.listener = sf.listener;
    }

    public void setHasShow(boolean hasShow) {
        this.hasShow = hasShow;
    }

    @Override
    public void onCompletion() {
        // The listener hears of completion before the base handling, which includes
        // CommonVideoPlayer's reset to 1x.
        if (listener != null) {
            listener.onVideoCompletion();
        }
        super.onCompletion();
    }


    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        GSYBaseVideoPlayer baseVideoPlayer = super.startWindowFullscreen(context, actionBar, statusBar);
        // Kept so bindViews can reach the fullscreen copy's overlay. A null result stores null.
        fullscreenPlayer = ((LiveAttentionGSYPlayer) baseVideoPlayer);
        return baseVideoPlayer;
    }
}
