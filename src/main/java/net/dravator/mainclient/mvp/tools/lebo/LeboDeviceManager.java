/*
 * Holds process-wide screen-casting state in one lazily created singleton. It keeps the target
 * device, the video URL and start position to cast, a search flag, and the data a floating window
 * needs to reopen a news, report or live page. startSearch, restartSearch and connectDevice only
 * record state, namely the flag and the target device. The result listener is only stored. The
 * three nested info classes are immutable holders, and getFloatType tells which of them applies.
 */
package net.dravator.mainclient.mvp.tools.lebo;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import net.dravator.mainclient.mvp.model.entity.live.SmallWinConfigEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsSLogEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 乐播投屏设备管理：搜索投屏设备、记下投屏的视频地址、目标设备和起播位置，以及投屏悬浮窗要回到的页面。
 * 本构建不带乐播投屏 SDK（见 stubs/com/hpplay），搜索找不到设备，连接也不会建立：
 * 搜索结果监听收不到设备，页面按自己的超时显示“未找到设备”的帮助。
 */
public class LeboDeviceManager {

    /**
     * volatile makes the double-checked lock in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile LeboDeviceManager sInstance;

    private ILelinkServiceListener mServiceListener;
    /**
     * Callers get only copies through getConnectedDevices, so they cannot change this list.
     */
    private final List<LelinkServiceInfo> mConnectedDevices = new ArrayList<>();
    private LelinkServiceInfo mTargetDevice;
    private String mVideoUrl;
    private long mStartPosition;
    private boolean mSearching;

    /** 悬浮窗类型：0 新闻，1 报道，2 直播；-1 无悬浮窗 */
    private int mFloatType = -1;
    private NewsFloatInfo mNewsFloatInfo;
    private ReportFloatInfo mReportFloatInfo;
    private LiveFloatInfo mLiveFloatInfo;

    private LeboDeviceManager() {
    }

    public static LeboDeviceManager getInstance() {
        // The outer check skips locking once the instance exists. The inner check, made under the
        // lock, stops two threads that both saw null from each creating an instance.
        if (sInstance == null) {
            synchronized (LeboDeviceManager.class) {
                if (sInstance == null) {
                    sInstance = new LeboDeviceManager();
                }
            }
        }
        return sInstance;
    }

    public void setScreenResultListener(ILelinkServiceListener listener) {
        this.mServiceListener = listener;
    }

    /**
     * 开始搜索投屏设备；没有投屏服务时找不到设备，监听不会收到结果
     */
    public void startSearch() {
        mSearching = true;
    }

    public void restartSearch() {
        // Clearing and then setting the flag leaves it true, so a restart ends in the same state
        // as a fresh start.
        mSearching = false;
        startSearch();
    }

    public boolean isSearching() {
        return mSearching;
    }

    public List<LelinkServiceInfo> getConnectedDevices() {
        // Returns a new ArrayList on each call. Edits to it do not reach the manager, and later
        // changes inside the manager do not update a copy already handed out.
        return new ArrayList<>(mConnectedDevices);
    }

    public void setVideoUrl(String url) {
        this.mVideoUrl = url;
    }

    public void setTargetDevice(LelinkServiceInfo device) {
        this.mTargetDevice = device;
    }

    public void setStartPosition(long startPosition) {
        this.mStartPosition = startPosition;
    }

    /**
     * 连接投屏设备；没有投屏服务时连接不会建立，已连接设备列表不变
     */
    public void connectDevice(LelinkServiceInfo device) {
        // setTargetDevice and connectDevice write the same field, so whichever call ran last
        // decides the target.
        this.mTargetDevice = device;
    }

    public int getFloatType() {
        return mFloatType;
    }

    public NewsFloatInfo getNewsFloatInfo() {
        return mNewsFloatInfo;
    }

    public ReportFloatInfo getReportFloatInfo() {
        return mReportFloatInfo;
    }

    public LiveFloatInfo getLiveFloatInfo() {
        return mLiveFloatInfo;
    }

    /**
     * 搜索到设备时回调，data 为 null 表示没有可用设备
     */
    public interface ILelinkServiceListener {
        /**
         * setScreenResultListener accepts this interface, not ScreenResultListener below.
         */
        void onResultLeboResult(List<LelinkServiceInfo> data);
    }

    /**
     * 设备搜索结果的回调
     */
    public interface ScreenResultListener {
        void getResult(List<LelinkServiceInfo> lelinkServiceInfos);
    }

    /**
     * Immutable: the fields are final, set only by the constructor, and exposed through getters
     * only; null arguments are kept as null.
     */
    public static class NewsFloatInfo {
        private final String id;
        private final String newsType;
        private final String newsTitle;

        public NewsFloatInfo(String id, String newsType, String newsTitle) {
            this.id = id;
            this.newsType = newsType;
            this.newsTitle = newsTitle;
        }

        public String getId() {
            return id;
        }

        public String getNewsType() {
            return newsType;
        }

        public String getNewsTitle() {
            return newsTitle;
        }
    }

    public static class ReportFloatInfo {
        private final String id;
        private final String reportId;
        private final String liveTitle;
        private final String reportType;
        /**
         * The NewsEntity is held by reference, not copied, so later changes to that entity show
         * through getNewsEntity.
         */
        private final NewsEntity newsEntity;

        public ReportFloatInfo(String id, String reportId, String liveTitle, String reportType, NewsEntity newsEntity) {
            this.id = id;
            this.reportId = reportId;
            this.liveTitle = liveTitle;
            this.reportType = reportType;
            this.newsEntity = newsEntity;
        }

        public String getId() {
            return id;
        }

        public String getReportId() {
            return reportId;
        }

        public String getLiveTitle() {
            return liveTitle;
        }

        public String getReportType() {
            return reportType;
        }

        public NewsEntity getNewsEntity() {
            return newsEntity;
        }
    }

    public static class LiveFloatInfo {
        private final String id;
        private final String newsType;
        /**
         * As in the other holders, the fields are final and the two entity references are held
         * without copying.
         */
        private final SmallWinConfigEntity configEntity;
        private final NewsSLogEntity newsSLogEntity;
        private final boolean selectChat;

        public LiveFloatInfo(String id, String newsType, SmallWinConfigEntity configEntity, NewsSLogEntity newsSLogEntity, boolean selectChat) {
            this.id = id;
            this.newsType = newsType;
            this.configEntity = configEntity;
            this.newsSLogEntity = newsSLogEntity;
            this.selectChat = selectChat;
        }

        public String getId() {
            return id;
        }

        public String getNewsType() {
            return newsType;
        }

        public SmallWinConfigEntity getConfigEntity() {
            return configEntity;
        }

        public NewsSLogEntity getNewsSLogEntity() {
            return newsSLogEntity;
        }

        public boolean isSelectChat() {
            return selectChat;
        }
    }
}
