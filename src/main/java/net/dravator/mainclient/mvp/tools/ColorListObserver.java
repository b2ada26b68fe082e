package net.dravator.mainclient.mvp.tools;

import android.graphics.Color;

import java.util.List;

import rx.Observer;

/**
 * Only a list of exactly two colours reaches onBannerColors, as left then right. Anything else is
 * dropped without a callback; an error reports white for both sides, as an empty url does.
 */
class ColorListObserver implements Observer<List<Integer>> {
    final BitmapColorTarget target;

    ColorListObserver(BitmapColorTarget target) {
        this.target = target;
    }

    @Override
    public void onNext(List<Integer> colors) {
        if (colors != null && colors.size() == 2) {
            int left = colors.get(0);
            int right = colors.get(1);
            if (target.callback != null) {
                target.callback.onBannerColors(target.url, left, right);
            }
        }
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        if (target.callback != null) {
            target.callback.onBannerColors(target.url, Color.WHITE, Color.WHITE);
        }
    }
}
