/*
 * Shows a city header row above a ConvenientBanner that pages through city service entries.
 * initViews inflates the layout into this view and sets the banner to no looping with a centred
 * indicator. It also wires the change-city text view to open the city route, and creates one
 * CityServiceBanner holder whose service clicks are forwarded to the listener from
 * setOnCityServiceBannerItemClick. Callers pass data to setCityServices, which groups entries into
 * pages, turns manual paging on or off and hands the pages to the banner. setCurrentCityText only
 * changes the label.
 */
package net.dravator.mainclient.mvp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bigkoo.convenientbanner.ConvenientBanner;
import net.dravator.mainclient.widget.convenientbanner.holder.CBViewHolderCreator;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.news.CityServiceEntity;
import net.dravator.mainclient.mvp.tools.business.ParamsBuilder;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.main.adapter.CityServiceBanner;

public class ServiceBannerHeadView extends RelativeLayout {
    private ConvenientBanner banner;
    private TextView changeCityView;
    private TextView currentLocationView;
    private Context context;
    private CityServiceBanner cityAdapter;
    /**
     * May stay null; the adapter callback checks it before each call, so a service click made
     * before a listener is set is dropped.
     */
    private OnItemClickListener2 itemClickListener;

    public interface OnItemClickListener2 {
        void onItemClick(CityServiceEntity cityServiceEntity);
    }

    public OnItemClickListener2 getOnCityServiceBannerItemClick() {
        return this.itemClickListener;
    }

    public ServiceBannerHeadView(Context context) {
        this(context, (AttributeSet) null);
    }

    public ServiceBannerHeadView(Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ServiceBannerHeadView(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // With attachToRoot true the layout becomes a child of this view and the returned View is
        // this view itself, so the lookups below search the whole inflated tree.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.politics_service_banner_headview, this, true);
        this.currentLocationView = (TextView) inflate.findViewById(R.id.tv_currentLocation);
        this.changeCityView = (TextView) inflate.findViewById(R.id.tv_changeCity);
        this.banner = (ConvenientBanner) inflate.findViewById(R.id.service_banner);
        this.banner.setCanLoop(false);
        this.banner.setPageIndicator(new int[]{R.mipmap.icon_xiaoxin_unchoose_item, R.mipmap.icon_xiaoxin_choose_item});
        this.banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        this.changeCityView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The route gets no extras; after navigating, the page name and button name are
                // passed to ParamsBuilder with the click_btn flag.
                RouteNavigator.navigateTo(ServiceBannerHeadView.this.context, "/sysconfig/PoliticsCity", null);
                ParamsBuilder.getInstance().addParam("page_name", "政务").addParam("btn_name", "城市切换").addFlag("click_btn");
            }
        });
        // Created once per view and reused for every later data set, so the forwarding listener
        // set here stays in place.
        this.cityAdapter = new CityServiceBanner();
        this.cityAdapter.setListener(new CityServiceBanner.OnServiceClickListener() {
            @Override
            public void onServiceClick(CityServiceEntity cityServiceEntity) {
                if (ServiceBannerHeadView.this.itemClickListener != null) {
                    ServiceBannerHeadView.this.itemClickListener.onItemClick(cityServiceEntity);
                }
            }
        });
    }

    /**
     * Does nothing when the banner is missing or the page list is null or empty. Otherwise every
     * holder the banner asks for is the single cityAdapter built in initViews, so every page's
     * clicks go through this view's listener.
     */
    private void setServiceBannerData(List<List<CityServiceEntity>> listList) {
        if (this.banner != null && listList != null && listList.size() > 0) {
            this.banner.setPages(new CBViewHolderCreator<CityServiceBanner>() {
                @Override
                public CityServiceBanner createHolder() {
                    return ServiceBannerHeadView.this.cityAdapter;
                }
            }, listList);
        }
    }

    public void setOnCityServiceBannerItemClick(OnItemClickListener2 listener) {
        this.itemClickListener = listener;
    }

    public void setCurrentCityText(String cityName) {
        TextView textView = this.currentLocationView;
        if (textView != null) {
            textView.setText(cityName);
        }
    }

    /**
     * A null list is ignored, leaving the banner content and manual paging unchanged. An empty
     * list takes the short branch and yields one page holding only the "more" entry. Example: 2
     * services give one page of 3 (two plus "more"), and 10 services give pages of 4, 4 and 2.
     */
    public void setCityServices(List<CityServiceEntity> list) {
        if (list != null) {
            ArrayList pages = new ArrayList();
            List<CityServiceEntity> page = null;
            if (list.size() < 4) {
                // Fewer than four services: one page with a trailing "more" entry
                CityServiceEntity cityServiceEntity = new CityServiceEntity();
                cityServiceEntity.setDefultMore(true);
                // The entry is appended to the caller's own list, not a copy, so that list must
                // support add and still holds the extra entry afterwards.
                list.add(cityServiceEntity);
                pages.add(list);
            } else {
                // Split the services into pages of four
                for (int i = 0; i < list.size(); i++) {
                    // A new page starts at indices 0, 4, 8 and so on, so index 5 goes into the
                    // second page.
                    if (i % 4 == 0) {
                        page = new ArrayList<>();
                        pages.add(page);
                    }
                    if (page != null) {
                        page.add(list.get(i));
                    }
                }
            }
            // setManualPageable receives true only when there is more than one page. Example: 5
            // services make two pages (4, 1), so true; 4 services make one page, so false.
            if (pages.size() > 1) {
                ConvenientBanner convenientBanner = this.banner;
                if (convenientBanner != null) {
                    convenientBanner.setManualPageable(true);
                }
            } else {
                ConvenientBanner convenientBanner = this.banner;
                if (convenientBanner != null) {
                    convenientBanner.setManualPageable(false);
                }
            }
            setServiceBannerData(pages);
        }
    }
}
