/*
 * Builds a header with two paged grids, one of category entries and one of service entries,
 * switched by two tabs that swap text colors, underline indicators and which grid is shown. Paging
 * past the last category page switches to the service tab when services exist, and paging back
 * before the first service page returns to the category tab. A service click opens its URL with
 * shared public parameters added, while a category click forwards the entry's detail position to
 * the registered listener. Each constructor inflates and wires everything at once, so setData only
 * swaps the lists; taps also log analytics events through ParamsBuilder.
 */
package net.dravator.mainclient.mvp.ui.widget.headview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.base.BaseCommonParam;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsServiceEntity;
import net.dravator.mainclient.mvp.tools.business.ParamsBuilder;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;
import net.dravator.mainclient.mvp.ui.vip_enum.ArticleEnums;
import net.dravator.mainclient.mvp.ui.widget.headview.service.GroupGridPagesView;

public class LocalServiceHeadView extends FrameLayout {

    private Context context;

    private String pageName;

    GroupGridPagesView channelGrid;
    GroupGridPagesView serviceGrid;

    RelativeLayout menuLayout;
    TextView channelTab;
    TextView serviceTab;

    /**
     * Starts empty so the grid has a list before setData, which replaces it by reference.
     */
    private List<NavChildEntity> channelList = new ArrayList<>();
    /**
     * Never null: setData swaps a null argument for an empty list, and the category grid's
     * last-page callback reads it to decide whether to switch tabs.
     */
    private ArrayList<NewsServiceEntity> serviceList = new ArrayList<>();

    private String areaId;

    /**
     * While null, category clicks still log their analytics event but forward nothing.
     */
    protected LocalServiceSubItemClickListener subItemListener;


    public LocalServiceHeadView(Context context) {
        super(context);
        this.context = context;
        inflateLayout();
    }

    public LocalServiceHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflateLayout();
    }

    public LocalServiceHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflateLayout();
    }

    private void initViews(View view) {
        channelGrid = view.findViewById(R.id.ggpv_sub_channel);
        serviceGrid = view.findViewById(R.id.ggpv_service);
        menuLayout = view.findViewById(R.id.rl_lv2_menu);
        channelTab = view.findViewById(R.id.tv_channel);
        serviceTab = view.findViewById(R.id.tv_service);
        // Kept local because only the two tab click listeners, which capture them, toggle these
        // indicators.
        View channelIndicator = view.findViewById(R.id.line_channel_indicator);
        View serviceIndicator = view.findViewById(R.id.line_service_indicator);
        channelGrid.setGridViewOnitemListener(new CategoryItemClickListener());
        channelGrid.setElementsPerPage(8);
        // Binds the initial empty list; setData rebinds it with real data.
        channelGrid.setDatas(channelList);
        channelGrid.setPageScrolledlListener(new GroupGridPagesView.PageScrollListener() {
            @Override
            public void onFirstPage(View currentView) {
            }

            @Override
            public void onLastPage(View currentView) {
                // With no services there is nothing to switch to, so swiping past the last
                // category page keeps the category tab.
                if (serviceList != null && serviceList.size() != 0) {
                    // performClick runs the tab's listener, so the switch also recolors the tabs
                    // and logs a tab click event just as a user tap would.
                    serviceTab.performClick();
                }
            }
        });

        serviceGrid.setGridViewOnitemListener(new GroupGridPagesView.GridItemClickListener() {
            @Override
            public void onItemClicked(Object item) {
                // Items that are not service entries, and services with an empty URL, are ignored.
                if (item != null && item instanceof NewsServiceEntity) {
                    NewsServiceEntity serviceEntity = (NewsServiceEntity) item;
                    String link = serviceEntity.getUrl();
                    if (TextUtils.isEmpty(link)) {
                        return;
                    }
                    // The shared public parameters are appended with "&" when the URL already has
                    // a query, otherwise a query is started with "?". Example: a/b?x=1 becomes
                    // a/b?x=1&params, and a/b becomes a/b?params.
                    String commonParams = new BaseCommonParam(context).getPublicParams();
                    if (link.contains("?")) {
                        link += "&" + commonParams;
                    } else {
                        link += "?" + commonParams;
                    }
                    // Wraps the service as a NewsEntity of the inner-link article type, with the
                    // service name as topic, so NewsLinkRouter opens it like any other link.
                    NewsEntity newsEntity = new NewsEntity();
                    newsEntity.setNewstype(ArticleEnums.ArticleType.ADV_INNER_LINK.getCode());
                    newsEntity.setLinkurl(link);
                    newsEntity.setTopic(serviceEntity.getName());
                    NewsLinkRouter.openNews(context, newsEntity);
                    // Logged after the page is opened; areaId is null until setData runs.
                    ParamsBuilder.getInstance().addParam("area_id", areaId)
                            .addParam("service_id", serviceEntity.getId())
                            .addParam("service_name", serviceEntity.getName())
                            .addFlag("click_area_service");
                }
            }
        });

        serviceGrid.setPageScrolledlListener(new GroupGridPagesView.PageScrollListener() {
            @Override
            public void onFirstPage(View currentView) {
                // Swiping back before the first service page returns to the category grid through
                // the tab's listener.
                channelTab.performClick();
            }

            @Override
            public void onLastPage(View currentView) {
            }
        });

        channelTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected tab uses the title text color and the other a fixed grey; the
                // service tab's listener mirrors this.
                channelTab.setTextColor(context.getResources().getColor(R.color.list_item_title_text));
                serviceTab.setTextColor(Color.parseColor("#999999"));
                channelIndicator.setVisibility(VISIBLE);
                serviceIndicator.setVisibility(INVISIBLE);
                // INVISIBLE rather than GONE keeps the hidden grid in layout, so it still takes up
                // its space.
                channelGrid.setVisibility(VISIBLE);
                serviceGrid.setVisibility(INVISIBLE);
                ParamsBuilder.getInstance().addParam("page_name", pageName)
                        .addParam("btn_name", "栏目")
                        .addFlag("click_btn");
            }
        });

        serviceTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                channelTab.setTextColor(Color.parseColor("#999999"));
                serviceTab.setTextColor(context.getResources().getColor(R.color.list_item_title_text));
                channelIndicator.setVisibility(INVISIBLE);
                serviceIndicator.setVisibility(VISIBLE);
                channelGrid.setVisibility(INVISIBLE);
                serviceGrid.setVisibility(VISIBLE);
                ParamsBuilder.getInstance().addParam("page_name", pageName)
                        .addParam("btn_name", "服务")
                        .addFlag("click_btn");
            }
        });
    }

    private void inflateLayout() {
        // Inflating with a null root drops the XML layout parameters of the layout's root; addView
        // then gives it this container's defaults.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.list_item_service_layout_v405, null);
        addView(view);
        // Must follow inflation, since initViews looks its views up in the inflated tree.
        initViews(view);
    }

    /**
     * Forwards the entry's detail position; nothing is sent when no listener is set, the entry is
     * null or the position is -1.
     */
    private void onCategoryClicked(NavChildEntity entity) {
        if (null == subItemListener) {
            return;
        }

        if (null == entity) {
            return;
        }
        if (entity.getDetailPosInListView() != -1) {
            subItemListener.subItemClick(entity.getDetailPosInListView());
        }
    }

    /**
     * After rebinding both grids, missing data hides parts of the header: no services hides the
     * tab row, and no categories hides the category grid and tab row and shows the service grid.
     * Example: three categories and zero services leave the category grid with no tabs; a later
     * call with fuller data does not show the tab row or category grid again.
     */
    public void setData(ArrayList<NewsServiceEntity> serviceEntityList, List<NavChildEntity> channelList, String areaId, String pageName) {
        this.channelList = channelList;
        if (serviceEntityList == null) {
            // Keeps serviceList and the service grid's data from ever being null.
            serviceEntityList = new ArrayList<>();
        }
        this.serviceList = serviceEntityList;
        serviceGrid.setDatas(this.serviceList);
        channelGrid.setDatas(this.channelList);
        this.areaId = areaId;
        this.pageName = pageName;
        if (this.serviceList == null || this.serviceList.size() == 0) {
            menuLayout.setVisibility(View.GONE);
        }
        if (channelList == null || channelList.size() == 0) {
            channelGrid.setVisibility(GONE);
            serviceGrid.setVisibility(VISIBLE);
            menuLayout.setVisibility(GONE);
        }
    }

    private class CategoryItemClickListener implements GroupGridPagesView.GridItemClickListener {
        @Override
        public void onItemClicked(Object item) {
            // Forwards the click first, then logs it with the area id and the entry's id.
            NavChildEntity entity = (NavChildEntity) item;
            onCategoryClicked(entity);
            ParamsBuilder.getInstance().addParam("area_id", areaId)
                    .addParam("category_id", entity.getId())
                    .addFlag("click_area_category");
        }
    }

    /**
     * Makes the category grid focusable and installs a fresh listener that acts like the one set
     * in initViews, replacing any earlier one.
     */
    public void enableChannelFocus() {
        channelGrid.setFocusable(true);
        channelGrid.setGridViewOnitemListener(new CategoryItemClickListener());
    }

    public void setSubGroupItemListener(LocalServiceSubItemClickListener listener) {
        subItemListener = listener;
    }

    /**
     * Receives the detail position of a tapped category entry; never called with -1.
     */
    public interface LocalServiceSubItemClickListener {
        void subItemClick(int detailPosition);
    }
}
