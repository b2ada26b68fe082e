/*
 * Shows a postcard poster image taken from a PostCardReceiveEntity and tells a
 * PosterShareDialog.UpdateFinishCallback when loading ends. The entity must be set before
 * loadPoster runs, through setPosterData or setPostCardDetailEntity, which write the same field.
 * The layout is inflated once, at construction.
 */
package net.dravator.mainclient.mvp.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.satellitePostcard.PostCardReceiveEntity;

public class PostCardPosterView extends RelativeLayout {

    private Context context;
    ImageView posterImage;
    private PostCardReceiveEntity postCardEntity;
    private PosterShareDialog.UpdateFinishCallback updateFinishCallback;

    public PostCardPosterView(Context context) {
        this(context, null);
    }

    public PostCardPosterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PostCardPosterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_poster_postcard, this, true);
        posterImage = (ImageView) findViewById(R.id.iv_postcard);
    }

    /**
     * 加载海报
     */
    public void loadPoster() {
        // The callback fires once the image has arrived or failed to load. Without an entity no
        // image is requested, and it fires at once.
        if (postCardEntity != null) {
            // No disk cache is read or written, so the image is not kept on disk between loads.
            Glide.with(this).load(postCardEntity.getPostCardImg()).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            notifyUpdateFinished();
                            // Returning false lets Glide go on with its own failure handling for
                            // the target.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // The drawable is set before the callback, so the image is already in
                            // place when the caller goes on; returning false also lets Glide set
                            // it on the target.
                            posterImage.setImageDrawable(resource);
                            notifyUpdateFinished();
                            return false;
                        }
                    }).into(posterImage);
        } else {
            notifyUpdateFinished();
        }
    }

    private void notifyUpdateFinished() {
        // With no callback set this does nothing, so loadPoster can run before
        // setUpdateDataFinishCallBack.
        if (null != updateFinishCallback) {
            updateFinishCallback.onUpdateFinished();
        }
    }

    /**
     * Returns the entity from whichever of the two setters ran last.
     */
    public PostCardReceiveEntity getPostCardDetailEntity() {
        return postCardEntity;
    }

    public PosterShareDialog.UpdateFinishCallback getUpdateDataFinishCallBack() {
        return updateFinishCallback;
    }

    public void setPostCardDetailEntity(PostCardReceiveEntity postCardEntity) {
        this.postCardEntity = postCardEntity;
    }

    public void setPosterData(PostCardReceiveEntity postCardEntity) {
        this.postCardEntity = postCardEntity;
    }

    public void setUpdateDataFinishCallBack(PosterShareDialog.UpdateFinishCallback updateFinishCallback) {
        this.updateFinishCallback = updateFinishCallback;
    }
}
