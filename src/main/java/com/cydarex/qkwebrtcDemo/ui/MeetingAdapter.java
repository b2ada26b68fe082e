/*
 * Binds each meeting participant to a square grid cell. When the participant's video is open and
 * shown, its rtcVideoView is moved into the cell, with the avatar drawn on top until the renderer
 * reports drawing; otherwise only the avatar, loaded with Glide, is shown. Attach and detach
 * callbacks drive remote stream subscription through QKMeetingCloud. While the listener reports
 * scrolling, show/ignore requests collect in needChange and a background thread flushes them on
 * handler one second later; when not scrolling, show is posted at once. The adapter's monitor
 * guards needChange and the flush batching.
 */
package com.cydarex.qkwebrtcDemo.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cydarex.qkwebrtcDemo.R;
import com.cydarex.qkwebrtcDemo.bean.PreviewBean;
import com.cydarex.qkwebrtcDemo.bean.QKIgnoreOrShow;
import com.cydarex.qkwebrtcsdk.QKMeetingCloud;

import java.util.HashMap;
import java.util.List;

import org.webrtc.RendererCommon;

public class MeetingAdapter extends BaseQuickAdapter<PreviewBean, BaseViewHolder> {

    /**
     * The context is used later for orientation, display metrics and Glide; with a null
     * qkMeetingCloud the attach and detach callbacks skip all subscription work.
     */
    public MeetingAdapter(@Nullable List<PreviewBean> data, Context context, QKMeetingCloud qkMeetingCloud) {
        super(R.layout.qk_item_meeting, data);
        this.mContext = context;
        this.qkMeetingCloud = qkMeetingCloud;
    }


    /**
     * Converts dp to pixels by display density, adding 0.5 before truncating to round to nearest;
     * for example 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    Context mContext = null;
    QKMeetingCloud qkMeetingCloud = null;


    public RecyclerViewListener getListener() {
        return listener;
    }

    public void setListener(RecyclerViewListener listener) {
        this.listener = listener;
    }

    /**
     * Optional; when null, attach treats the list as not scrolling and shows streams immediately,
     * and detach queues nothing.
     */
    RecyclerViewListener listener;

    /**
     * Lets the adapter ask the hosting list whether it is scrolling, so subscription changes made
     * during a scroll are batched instead of sent on every attach and detach.
     */
    public interface RecyclerViewListener {
        boolean isScroolling();
    }

    /**
     * Sizes each cell as a square a third of the screen height in landscape or width in portrait;
     * for example widthPixels 1080 gives (1080 + 3) / 3f = 361.0, so 361 px.
     */
    @Override
    protected void convert(BaseViewHolder holder, PreviewBean item) {

        float width = 0;
        ConstraintLayout.LayoutParams layoutParams1 = null;
        // Margins are raw pixels, not converted with dip2px: 5 px above and below in landscape, 5
        // px left and right in portrait.
        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            width = ((mContext.getResources().getDisplayMetrics().heightPixels + 3) / 3f);
            layoutParams1 = new ConstraintLayout.LayoutParams((int) width, (int) width);
            layoutParams1.setMargins(0, 5, 0, 5);

        } else {
            width = ((mContext.getResources().getDisplayMetrics().widthPixels + 3) / 3f);
            layoutParams1 = new ConstraintLayout.LayoutParams((int) width, (int) width);
            layoutParams1.setMargins(5, 0, 5, 0);
        }
        // The video container gets the same square size as the cell but its own params object
        // without margins.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams((int) width, (int) width);

        holder.itemView.setLayoutParams(layoutParams1);

        holder.setText(R.id.tv_name, item.name);
        FrameLayout fl_view = (FrameLayout) holder.getView(R.id.fl_view);

        fl_view.setLayoutParams(layoutParams);

        final ImageView imgBack = (ImageView) holder.getView(R.id.iv_img_back);

        final FrameLayout tmp_fl_view = fl_view;
        final PreviewBean tmp_item = item;
        // Marks which item the avatar view is bound to, so a late load for an earlier item is dropped.
        imgBack.setTag(R.id.iv_img_back, tmp_item);


        // A recycled holder may still host another participant's video view, so the container is
        // emptied before binding.
        tmp_fl_view.removeAllViews();

        if (tmp_item.isVideoOpen && item.isShow) {
            tmp_item.rtcVideoView.setZOrderMediaOverlay(true);

            // A view can have only one parent, so the video view is taken out of whatever cell
            // held it before; adding it while still attached elsewhere would throw.
            ViewGroup parent = (ViewGroup) tmp_item.rtcVideoView.getParent();
            if (parent != null)
                parent.removeView(tmp_item.rtcVideoView);
            tmp_fl_view.addView(tmp_item.rtcVideoView);
            // The avatar placeholder covers the video until the renderer's drawing callback hides
            // it.
            imgBack.setImageResource(R.drawable.main_ic_connect_head_default);
            imgBack.setVisibility(View.VISIBLE);


            Glide.with(mContext).
                    asBitmap().load(tmp_item.avatar)
                    .into(new SimpleTarget<Bitmap>(400, 400) {
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            // The holder may be rebound to another item before Glide finishes; the
                            // tag check drops results that belong to an earlier item.
                            if (imgBack.getTag(R.id.iv_img_back) != tmp_item) return;
                            imgBack.setImageResource(R.drawable.main_ic_connect_head_default);
                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            if (imgBack.getTag(R.id.iv_img_back) != tmp_item) return;
                            imgBack.setImageBitmap(resource);
                        }
                    });

            // hide the placeholder once the first frame is drawn
            tmp_item.rtcVideoView.setQkRendererEvents(new RendererCommon.RendererEvents() {
                @Override
                public void onFirstFrameRendered() {

                }

                @Override
                public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {

                }

                @Override
                public void onDrawing() {
                    // Unregisters itself so the hide runs only once, and posts through handler so
                    // the view is touched on the handler's thread whatever thread reports drawing.
                    tmp_item.rtcVideoView.setQkRendererEvents(null);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            imgBack.setVisibility(View.GONE);
                        }
                    });

                }
            });

        } else {
            // Video closed or not shown: the avatar stays visible, the video view leaves the media
            // overlay layer and the cell holds no video.
            imgBack.setVisibility(View.VISIBLE);
            item.rtcVideoView.setZOrderMediaOverlay(false);
            tmp_fl_view.removeAllViews();

            Glide.with(mContext).
                    asBitmap().load(tmp_item.avatar)
                    .into(new SimpleTarget<Bitmap>(400, 400) {
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            if (imgBack.getTag(R.id.iv_img_back) != tmp_item) return;
                            imgBack.setImageResource(R.drawable.main_ic_connect_head_default);
                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            if (imgBack.getTag(R.id.iv_img_back) != tmp_item) return;
                            imgBack.setImageBitmap(resource);
                        }
                    });
        }

        ImageView iv_mir_state = (ImageView) holder.getView(R.id.iv_mir_state);
        // The microphone icon follows isAudioOpen on every bind.
        if (item.isAudioOpen) {
            iv_mir_state.setImageResource(R.drawable.main_ic_user_mir_open);
        } else {
            iv_mir_state.setImageResource(R.drawable.main_ic_user_mir_close);
        }
    }


    /**
     * Created without a looper argument, so it uses the looper of the thread that built the
     * adapter; all posted view and cloud calls run there.
     */
    Handler handler = new Handler();

    /**
     * Pending subscription changes keyed by participant id; a later request for the same id
     * overwrites the earlier one, so only the last one per participant is applied.
     */
    HashMap<String, QKIgnoreOrShow> needChange = new HashMap<>();

    /**
     * Non-null while a flush is waiting; startThread returns early then, so requests made during
     * the wait join the same batch.
     */
    Thread thread = null;
    int count = 0;

    // applies the collected show/ignore changes after a one second delay
    private void startThread() {
        // Checking and starting under the same lock keeps concurrent callers from each starting a
        // waiting thread.
        synchronized (this) {
            if (thread != null)
                return;
            thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // The flush runs on handler while holding the adapter's lock, so puts from
                    // attach and detach cannot change the map mid-iteration; ignore entries call
                    // ignoreRemoteView and the rest call showRemoteView, both for the "main"
                    // stream.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            synchronized (MeetingAdapter.this) {
                                for (QKIgnoreOrShow qkIgnoreOrShow : needChange.values()) {
                                    if (qkIgnoreOrShow.isIgnore() && qkMeetingCloud != null) {
                                        qkMeetingCloud.ignoreRemoteView(qkIgnoreOrShow.getPreviewBean().id, "main");
                                    } else {
                                        qkMeetingCloud.showRemoteView(qkIgnoreOrShow.getPreviewBean().id, "main");
                                    }
                                }
                                // Cleared after applying so each queued change is sent once.
                                needChange.clear();

                            }
                        }
                    });
                    // Cleared right after posting, so a new request starts a fresh one-second wait
                    // even before the posted flush has run.
                    thread = null;
                }
            });
            thread.start();
        }

    }

    /**
     * When a cell appears, its participant's stream is requested: while scrolling a show is
     * queued; otherwise any queued change for that id is dropped and show is posted at once. For
     * example, an ignore queued on detach is cancelled if the cell comes back before the flush.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder halder) {
        // A holder not bound to an adapter position reports -1 and is skipped.
        if (halder.getAdapterPosition() > -1) {
            final PreviewBean tmp_item = getItem(halder.getAdapterPosition());
            if (tmp_item != null && qkMeetingCloud != null) {
                if (listener != null && listener.isScroolling()) {
                    QKIgnoreOrShow qkIgnoreOrShow = new QKIgnoreOrShow();
                    qkIgnoreOrShow.setPreviewBean(tmp_item);
                    qkIgnoreOrShow.setIgnore(false);
                    synchronized (this) {
                        needChange.put(tmp_item.id, qkIgnoreOrShow);
                    }
                    startThread();

                } else {
                    synchronized (this) {
                        needChange.remove(tmp_item.id);
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            qkMeetingCloud.showRemoteView(tmp_item.id, "main");

                        }
                    });
                }

                // The placeholder is shown again on attach and the one-shot drawing listener
                // re-armed, so the avatar is hidden again only once frames are drawn.
                final ImageView imgBack = (ImageView) halder.getView(R.id.iv_img_back);
                imgBack.setVisibility(View.VISIBLE);
                if (tmp_item.isVideoOpen && tmp_item.isShow) {
                    tmp_item.rtcVideoView.setQkRendererEvents(new RendererCommon.RendererEvents() {
                        @Override
                        public void onFirstFrameRendered() {

                        }

                        @Override
                        public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {

                        }

                        @Override
                        public void onDrawing() {
                            tmp_item.rtcVideoView.setQkRendererEvents(null);
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    imgBack.setVisibility(View.GONE);
                                }
                            });

                        }
                    });
                }

                // Started even when this attach queued nothing, so changes queued earlier for
                // other cells are still flushed.
                startThread();
            }


        }
    }

    /**
     * Acts only while scrolling and only for participants with open, shown video: an ignore is
     * queued so the stream is dropped after the delay unless the cell re-attaches first. Outside a
     * scroll, detaching leaves the subscription unchanged.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder halder) {
        if (listener != null && listener.isScroolling()) {
            if (halder.getAdapterPosition() > -1) {
                final PreviewBean tmp_item = getItem(halder.getAdapterPosition());
                if (tmp_item != null && qkMeetingCloud != null) {
                    if (tmp_item.isVideoOpen && tmp_item.isShow) {
                        QKIgnoreOrShow qkIgnoreOrShow = new QKIgnoreOrShow();
                        qkIgnoreOrShow.setPreviewBean(tmp_item);
                        qkIgnoreOrShow.setIgnore(true);
                        synchronized (this) {
                            needChange.put(tmp_item.id, qkIgnoreOrShow);
                        }

                        startThread();
                    }
                }
            }
        }
    }


}
