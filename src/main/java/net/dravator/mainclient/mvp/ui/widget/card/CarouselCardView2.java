/*
 * Carousel card that starts auto-play when the stack reports it as the top card and stops it when
 * it leaves, through the CarouselPlayable call that the card adapter forwards.
 */
package net.dravator.mainclient.mvp.ui.widget.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravator.carousel.CarouselView2;

import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.mvp.model.entity.user.AppConfigEntity;

/**
 * 轮播卡片容器，根据卡片状态控制自动轮播
 */
public class CarouselCardView2 extends CarouselView2 implements CarouselPlayable {

    public CarouselCardView2(@NonNull Context context) {
        super(context);
    }

    public CarouselCardView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CarouselCardView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setPlaying(View view, boolean isPlaying) {
        // Starting needs a non-empty data list and a cached app config whose carousel control
        // value equals 1, so a missing config keeps the carousel still; stopping always happens.
        if (isPlaying) {
            if (dataList != null && dataList.size() > 0) {
                // 获取运营配置，控制播放
                AppConfigEntity entity= AppCacheUtils.getAppConfig(MainApplication.application);
                boolean isShow=false;
                if (entity!=null){
                    int control = entity.getCarouseligureControl();
                    isShow=control==1;
                }
                if (isShow) {
                    this.startAutoPlay();
                }
            }
        } else {
            this.stopAutoPlay();
        }
    }

}
