/*
 * Supplies the loading page for the SDK empty-load engine by inflating the news loading layout
 * and, once that view exists, playing an animated image in its image view.
 */
package net.dravator.mainclient.mvp.ui.news;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.Callback2;

import net.dravator.mainclient.R;

public class LoadPageCallBack extends Callback2 {

    @Override
    protected int onCreateView() {
        return R.layout.layout_new_loading;
    }

    @Override
    protected void onViewCreate(Context context, View view) {
        super.onViewCreate(context, view);
        ImageView image = view.findViewById(R.id.ivNewsLoding);
        // Loads the resource through the SDK image loader as a GIF so it animates instead of
        // showing one frame.
        ImageLoader.with(context).asGif().load(R.mipmap.xhs_news_loading).into(image);
    }
}
