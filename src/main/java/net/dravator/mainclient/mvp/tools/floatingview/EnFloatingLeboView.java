/*
 * A floating button that, when tapped, opens a detail screen from info saved in the
 * LeboDeviceManager singleton. It inflates its layout, loads a center-cropped icon and a rounded
 * background, and listens for clicks on the icon. A click reads the recorded float type (0, 1 or
 * 2) and the matching saved info, then launches a news, report or live-video detail activity with
 * it. The report and live branches post a FloatStateEvent on the default EventBus before
 * launching.
 */
package net.dravator.mainclient.mvp.tools.floatingview;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.event.floating.FloatStateEvent;
import net.dravator.mainclient.mvp.tools.lebo.LeboDeviceManager;
import net.dravator.mainclient.mvp.ui.live.activity.LiveVideoDetailActivity;
import net.dravator.mainclient.mvp.ui.live.activity.ReportDetailActivity;
import net.dravator.mainclient.mvp.ui.news.activity.NewsDetailActivity;

import org.greenrobot.eventbus.EventBus;

public class EnFloatingLeboView extends FrameLayout implements View.OnClickListener
{

    private ImageView floatImage;

    /**
     * Kept from the constructor and used as the launch context for the detail activities.
     */
    private Context context;

    public EnFloatingLeboView(@NonNull Context context)
    {
        // This passes a null attribute set, and no constructor takes an AttributeSet, so this view
        // can only be built in code.
        super(context, null);
        initView(context);
    }

    private RelativeLayout floatBackground;


    private RCImageView floatBackgroundImage;



    private void initView(Context context)
    {
        this.context = context;
        // The layout is inflated into this FrameLayout itself, so the findViewById calls below
        // search its new children.
        inflate(context, R.layout.layout_lebo_floatview, this);

        floatImage = findViewById(R.id.img_lebosfloat);
        floatBackground = findViewById(R.id.rc_lebo_floatbg);
        floatBackgroundImage = findViewById(R.id.rcimg_lebosfloatbg);

        floatImage.setOnClickListener(this);
        ImageLoader.with(context)
                    .centerCrop()
                    .load(Integer.valueOf(R.drawable.icon_lebo_float)).into(floatImage);
        ImageLoader.with(context)
           .radius(10)
           .load(Integer.valueOf(R.drawable.lebo_trans_deep_floating))
           .into(floatBackgroundImage);

    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.img_lebosfloat)
        {
            // A type other than 0, 1 or 2, or null saved info for the chosen type, makes the tap
            // do nothing.
            int type = LeboDeviceManager.getInstance().getFloatType();
            if (type == 0)
            {
                LeboDeviceManager.NewsFloatInfo floatInfo = LeboDeviceManager.getInstance().getNewsFloatInfo();
                if (floatInfo == null)
                {
                    return;
                }
                NewsDetailActivity.launchSelf(context, floatInfo.getId(), floatInfo
                        .getNewsType(), floatInfo.getNewsTitle());

            }
            else if (type == 1)
            {
                LeboDeviceManager.ReportFloatInfo floatInfo = LeboDeviceManager.getInstance().getReportFloatInfo();
                if (floatInfo == null)
                {
                    return;
                }
                // The report branch posts the two-argument event with 1 and false. The live branch
                // below uses the single-boolean form.
                EventBus.getDefault().post(new FloatStateEvent(1, false));
                Bundle bundle = new Bundle();
                // The bundle keys are literal strings, so renaming one changes what the report
                // screen receives.
                bundle.putString("id", floatInfo.getId());
                bundle.putString("reportId", floatInfo.getReportId());
                bundle.putString("liveTitle", floatInfo.getLiveTitle());
                bundle.putString("reportType", floatInfo.getReportType());
                bundle.putSerializable("newsEntity", floatInfo.getNewsEntity());
                ReportDetailActivity.launchSelf(context, bundle);
            }
            else if (type == 2)
            {
                LeboDeviceManager.LiveFloatInfo floatInfo = LeboDeviceManager.getInstance().getLiveFloatInfo();
                if (floatInfo == null)
                {
                    return;
                }
                // This is posted before the bundle is built and the live screen is launched.
                EventBus.getDefault().post(new FloatStateEvent(true));
                Bundle bundle = new Bundle();
                bundle.putString("id", floatInfo.getId());
                bundle.putString("newsType", floatInfo.getNewsType());
                bundle.putSerializable("configEntity", floatInfo.getConfigEntity());
                bundle.putSerializable("newsSLogEntity", floatInfo.getNewsSLogEntity());
                bundle.putBoolean("selectChat", floatInfo.isSelectChat());
                LiveVideoDetailActivity.launchSelf(context, bundle);
            }
        }
    }

    /**
     * The view only posts to EventBus and never registers with it, so detaching needs no cleanup
     * beyond FrameLayout's.
     */
    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
    }


}
