/*
 * Header view that inflates a layout holding two carousels: one for AudioItem data, and one for
 * AiCarouselItem data inside a wrapper layout. Each setter shows and loads its carousel when given
 * a non-empty list, and clears and hides it when given null or an empty list. startCarousel and
 * stopCarousel switch auto play on both carousels together. The click setters pass a listener on
 * to the matching carousel.
 */
package net.dravator.mainclient.mvp.ui.voice.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.voice.AiCarouselItem;
import net.dravator.mainclient.mvp.model.entity.voice.AudioItem;
import net.dravator.mainclient.mvp.ui.widget.AiAudioCarousel;
import net.dravator.mainclient.mvp.ui.widget.NewKnowledgeHeadCarousel;

public class FmHeaderView extends FrameLayout {

    NewKnowledgeHeadCarousel<AudioItem> audioCarousel;

    View audioLayout;

    AiAudioCarousel<AiCarouselItem> aiCarousel;

    public FmHeaderView(Context context) {
        this(context, null);
    }

    public FmHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors call this one, so inflation happens exactly once for each instance.
     */
    public FmHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Passing this as the root attaches the inflated children to this frame directly.
        FrameLayout.inflate(context, R.layout.layout_fm_header_view, this);
        audioCarousel = findViewById(R.id.carousel_fm);
        audioLayout = findViewById(R.id.layout_ai_audio);
        aiCarousel = findViewById(R.id.carousel_ai_audio);
    }

    /**
     * A non-empty list shows the wrapper and the carousel and loads the data. Null or empty hides
     * both and loads an empty list, so no old items remain.
     */
    public void setAiCarouselData(List<AiCarouselItem> data) {
        if (data != null && !data.isEmpty()) {
            audioLayout.setVisibility(VISIBLE);
            aiCarousel.setDataList(data);
            aiCarousel.setVisibility(VISIBLE);
        } else {
            if (audioLayout != null) {
                audioLayout.setVisibility(GONE);
            }
            if (aiCarousel != null) {
                aiCarousel.setDataList(new ArrayList<>());
                aiCarousel.setVisibility(GONE);
            }
        }
    }

    /**
     * Before loading the new list, the carousel is switched to audio mode and reset, so a repeat
     * call starts fresh.
     */
    public void setAudioData(List<AudioItem> data) {
        if (null != data && !data.isEmpty()) {
            audioCarousel.setAudioCarousel(true);
            audioCarousel.resetCarousel();
            audioCarousel.setDataList(data);
            audioCarousel.setVisibility(VISIBLE);
        } else {
            // Clearing with an empty list before hiding drops the items from the previous call.
            if (audioCarousel != null) {
                audioCarousel.setDataList(new ArrayList<>());
                audioCarousel.setVisibility(GONE);
            }
        }
    }

    /**
     * Null checks allow calls at any time; these pair with startCarousel, for example while the
     * header is off screen.
     */
    public void stopCarousel() {
        if (null != audioCarousel) {
            audioCarousel.stopAutoPlay();
        }
        if (null != aiCarousel) {
            aiCarousel.stopAutoPlay();
        }
    }

    public void startCarousel() {
        if (null != audioCarousel) {
            audioCarousel.startAutoPlay();
        }
        if (null != aiCarousel) {
            aiCarousel.startAutoPlay();
        }
    }

    /**
     * The listener gets the index of the tapped item in the AI carousel.
     */
    public void setAiBannerItemClick(OnBannerItemClickListener listener) {
        if (aiCarousel != null) {
            aiCarousel.setOnBannerItemClick(listener);
        }
    }

    public void setFmBannerItemClick(OnBannerItemClickListener listener) {
        if (audioCarousel != null) {
            audioCarousel.setOnBannerItemClick(listener);
        }
    }

    /**
     * Used by both carousels; the index is the tapped item's position in its carousel's list.
     */
    public interface OnBannerItemClickListener {
        void onBannerItemClick(int index);
    }

}
