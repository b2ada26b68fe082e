/*
 * Extends GsyBarrangePlayer with a VideoFullRightMultiSeatView overlay. The overlay is created
 * hidden during init, and only the player returned by startWindowFullscreen makes it visible, so
 * the inline player keeps it hidden. A tap that toggles the player UI also collapses the overlay's
 * list when it is open.
 */
package net.dravator.mainclient.mvp.ui.widget.barrangegsy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.mvp.model.entity.live.LiveBlockEntity;
import net.dravator.mainclient.mvp.ui.live.widget.VideoFullRightMultiSeatView;

public class GsyMultiSeatPlayer extends GsyBarrangePlayer
{
    /**
     * Assigned in init; onClickUiToggle and showSeatView dereference it, so they rely on init
     * having run.
     */
    private VideoFullRightMultiSeatView seatView;

    public GsyMultiSeatPlayer(Context context)
    {
        super(context);
    }

    public GsyMultiSeatPlayer(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public GsyMultiSeatPlayer(Context context, Boolean fullFlag)
    {
        super(context, fullFlag);
    }

    @Override
    protected void init(Context context)
    {
        // The base init runs first so its views exist; addView then appends the seat view last, so
        // it draws above them.
        super.init(context);
        addSeatView();
    }

    private void addSeatView()
    {
        seatView = new VideoFullRightMultiSeatView(mContext);
        addView(seatView);
        seatView.setVisibility(GONE);
        // The seat list is filled with ten entries that share one image URL and one title.
        List<LiveBlockEntity> list = new ArrayList<>();
        for (int i = 0; i < 10; i++)
        {
            LiveBlockEntity entity = new LiveBlockEntity();
            entity.setImgurl("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1566974861616&di=ebc86a1a08cdcfdbd55f85a53dcddf59&imgtype=0&src=http%3A%2F%2Fb-ssl.duitang.com%2Fuploads%2Fitem%2F201807%2F10%2F20180710211344_emeif.thumb.700_0.jpg");
            entity.setTitle("刘亦菲的最新相关信息");
            list.add(entity);
        }

        seatView.setSeatList(list);
    }

    @Override
    protected void onClickUiToggle(MotionEvent event)
    {
        // The base toggle runs first, and an open seat list is then closed along with it.
        super.onClickUiToggle(event);
        if (seatView.isListVisible())
        {
            seatView.hideList(true);
        }
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar)
    {
        // The cast relies on the base returning an instance of this class; the seat view becomes
        // visible on that fullscreen copy only.
        GSYBaseVideoPlayer player = super.startWindowFullscreen(context, actionBar, statusBar);
        ((GsyMultiSeatPlayer) player).showSeatView();
        return player;
    }

    public void showSeatView()
    {
        seatView.setVisibility(VISIBLE);
    }
}
