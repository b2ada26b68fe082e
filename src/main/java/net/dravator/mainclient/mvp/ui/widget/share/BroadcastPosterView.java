/*
 * Renders a shareable broadcast poster whose layout, list adapter and header depend on an int type
 * given at update time. The constructors inflate nothing. Each updateData overload first calls
 * initView, which inflates one of three layouts into this view and wires the RecyclerView with a
 * matching adapter and divider, so the view fields stay null until then. The data is prepared
 * next, the QR code is encoded off the main thread, and the list goes to the adapter last.
 */
package net.dravator.mainclient.mvp.ui.widget.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.news.BroadcastNewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.SpecialAreaDayNewsEntity;
import net.dravator.mainclient.mvp.tools.qr.QrCodeEncoder;

/**
 * 地方联播 内容载体
 */
public class BroadcastPosterView extends RelativeLayout {
    /**
     * Type codes read by initView: 1 and 2 pick the local and finance layouts, while 3 and any
     * other value fall through to the daily-topic layout.
     */
    public static final int TYPE_LOCAL = 1;
    public static final int TYPE_FINANCE = 2;
    public static final int TYPE_DAY = 3;
    private Context mContext;
    /**
     * Holds whichever adapter the last initView created; updateData calls setList on it through
     * this raw BaseQuickAdapter type.
     */
    private BaseQuickAdapter broadcastAdapter;
    private ImageView ivQrCode;
    private ImageView ivHeader;
    private RecyclerView recyclerView;
    /**
     * Only initDay looks these up, so both stay null after the local or finance layouts are
     * inflated; updateData checks them for null.
     */
    private TextView tv_day;
    private TextView tv_date;


    private int type = TYPE_LOCAL;

    public BroadcastPosterView(Context context) {
        this(context, null);
    }

    public BroadcastPosterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BroadcastPosterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    /**
     * Branches on the passed type, not the type field; for example, type 5 matches neither 1 nor 2
     * and so inflates the daily layout.
     */
    private void initView(int type) {
        if (type == TYPE_LOCAL) {
            initLocal();
        } else if (type == TYPE_FINANCE) {
            initFinance();
        } else {
            initDay();
        }
    }

    private void initLocal() {
        // Inflating with this view as parent attaches the layout's children here, so the following
        // findViewById calls can reach them.
        View.inflate(mContext, R.layout.layout_view_broadcast_poster, BroadcastPosterView.this);
        ivQrCode = findViewById(R.id.iv_poster_qr_code);
        ivHeader = findViewById(R.id.iv_header);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext));
        // The adapter is built with true and cast back to its concrete class for setAdapter; the
        // divider below is inset by 12dp converted to pixels.
        broadcastAdapter = new BroadcastLocalAdapter(true);
        recyclerView.setAdapter((BroadcastLocalAdapter) broadcastAdapter);
        HorizontalDividerItemDecoration horizontalDividerItemDecoration =
                new HorizontalDividerItemDecoration.Builder(mContext)
                        .drawable(R.drawable.shape_item_decoration)
                        .margin(SizeUtils.dp2px(12))
                        .build();
        recyclerView.addItemDecoration(horizontalDividerItemDecoration);
    }

    private void initFinance() {
        // Same wiring as initLocal, with the second poster layout and BroadcastFinanceAdapter.
        View.inflate(mContext, R.layout.layout_view_broadcast_poster2, BroadcastPosterView.this);
        ivQrCode = findViewById(R.id.iv_poster_qr_code);
        ivHeader = findViewById(R.id.iv_header);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext));
        broadcastAdapter = new BroadcastFinanceAdapter(true);
        recyclerView.setAdapter((BroadcastFinanceAdapter) broadcastAdapter);
        HorizontalDividerItemDecoration horizontalDividerItemDecoration =
                new HorizontalDividerItemDecoration.Builder(mContext)
                        .drawable(R.drawable.shape_item_decoration)
                        .margin(SizeUtils.dp2px(12))
                        .build();
        recyclerView.addItemDecoration(horizontalDividerItemDecoration);
    }

    private void initDay() {
        View.inflate(mContext, R.layout.layout_view_broadcast_poster3, BroadcastPosterView.this);
        // Only this layout supplies tv_day and tv_date; the list uses SpecialAreaDayTopicAdapter.
        tv_day = findViewById(R.id.tv_day);
        tv_date = findViewById(R.id.tv_date);
        ivQrCode = findViewById(R.id.iv_poster_qr_code);
        ivHeader = findViewById(R.id.iv_header);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext));
        broadcastAdapter = new SpecialAreaDayTopicAdapter(true);
        recyclerView.setAdapter((SpecialAreaDayTopicAdapter) broadcastAdapter);
        HorizontalDividerItemDecoration horizontalDividerItemDecoration =
                new HorizontalDividerItemDecoration.Builder(mContext)
                        .drawable(R.drawable.shape_item_decoration)
                        .margin(SizeUtils.dp2px(12))
                        .build();
        recyclerView.addItemDecoration(horizontalDividerItemDecoration);
    }

    /**
     * A null list is treated as empty, so the adapter still receives an empty list. magazineCnt
     * becomes the position of each entry that is marked for sharing.
     */
    public void updateData(int type, List<BroadcastNewsEntity> list, String qr, int magazineCnt) {
        initView(type);
        if (list == null) {
            list = new ArrayList<>();
        }
        List<BroadcastNewsEntity> tList = new ArrayList<>();
        for (BroadcastNewsEntity bean : list) {
            try {
                // Flags are set on the clone, not on the caller's element object. An entity whose
                // clone throws CloneNotSupportedException is printed and left out of the shown
                // list.
                BroadcastNewsEntity newsEntity = bean.clone();
                // Only main entries (isMain 1) with more than one nested item are marked. With
                // isMain 1, three nested items and magazineCnt 4, share becomes true and position
                // 4; with one nested item the clone is added unchanged.
                if (newsEntity.getIsMain() == 1 && newsEntity.getNewsList() != null && newsEntity.getNewsList().size() > 1) {
                    newsEntity.setShare(true);
                    newsEntity.setPosition(magazineCnt);
                }
                tList.add(newsEntity);
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        // Only for type 1, the header follows the first entry's keywords. Two specific keywords
        // get their own header images, and any other value, null included, gets the common one;
        // other types keep the layout's header.
        if (type == 1 && tList.size() > 0 && ivHeader != null) {
            String keywords = tList.get(0).getKeywords();
            if (StringUtils.equals("北京", keywords)) {
                ivHeader.setImageResource(R.mipmap.bg_header_beijing);
            } else if (StringUtils.equals("上海", keywords)) {
                ivHeader.setImageResource(R.mipmap.bg_header_shanghai);
            } else {
                ivHeader.setImageResource(R.mipmap.bg_header_common);
            }
        }
        // A null or empty qr hides the code with INVISIBLE, which keeps its space in the layout.
        if (TextUtils.isEmpty(qr)) {
            ivQrCode.setVisibility(View.INVISIBLE);
        } else {
            ivQrCode.setVisibility(View.VISIBLE);
            QrCodeEncoder qrCodeEncoder = new QrCodeEncoder.Builder().setMargin(1).build();

            // Encoding runs on the io scheduler and the bitmap is set on the main thread. A null
            // bitmap leaves the image unchanged, and the empty error handler swallows any failure,
            // so the poster then shows no code.
            Observable.just(qr)
                    .map(content -> qrCodeEncoder.encode(qr))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bitmap -> {
                        if (bitmap != null) {
                            ivQrCode.setImageBitmap(bitmap);
                        }
                    }, throwable -> {
                    });
        }
        // Runs right after the loop and header choice, without waiting for the asynchronous QR
        // encoding.
        broadcastAdapter.setList(tList);
    }

    /**
     * Entities reach the adapter as given, without cloning. The first-item flag, header logo and
     * date are applied only when type is 3 and the list is non-empty.
     */
    public void updateData(int type, List<SpecialAreaDayNewsEntity> list, String date, String qr, String scenesLogo) {
        initView(type);
        if (list == null) {
            list = new ArrayList<>();
        }
        if (type == 3 && list.size() > 0) {
            // Sets the flag on the caller's own object.
            list.get(0).setFirst(true);
            // A non-empty logo URL is loaded into the header, with the daily header resource shown
            // until it loads; an empty one leaves the layout's header.
            if (!StringUtils.isEmpty(scenesLogo)) {
                ImageLoader.with(mContext).load(scenesLogo).placeholder(R.mipmap.bg_header_special_area_day).into(ivHeader);
            }
            if (date != null) {
                if (tv_day != null) {
                    // date must be in yyyy-MM-dd form. tv_day gets the two-digit day of the month,
                    // and tv_date gets the year and month joined by a dot.
                    String day = TimeUtils.date2String(TimeUtils.string2Date(date, "yyyy-MM-dd"), "dd");
                    tv_day.setText(day);
                }
                if (tv_date != null) {
                    String dd = TimeUtils.date2String(TimeUtils.string2Date(date, "yyyy-MM-dd"), "yyyy.MM");
                    tv_date.setText(dd);
                }
            }
        }
        // Same QR path as the other overload: hidden when empty, otherwise encoded off the main
        // thread with failures ignored.
        if (TextUtils.isEmpty(qr)) {
            ivQrCode.setVisibility(View.INVISIBLE);
        } else {
            ivQrCode.setVisibility(View.VISIBLE);
            QrCodeEncoder qrCodeEncoder = new QrCodeEncoder.Builder().setMargin(1).build();

            Observable.just(qr)
                    .map(content -> qrCodeEncoder.encode(qr))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bitmap -> {
                        if (bitmap != null) {
                            ivQrCode.setImageBitmap(bitmap);
                        }
                    }, throwable -> {
                    });
        }
        // The list reaches the adapter even when it is empty or type is not 3.
        broadcastAdapter.setList(list);
    }
}
