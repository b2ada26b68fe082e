/*
 * Declares the operations a news-detail page's script bridge can ask the native side to perform.
 * They cover sharing, comments and likes, voting, audio and video playback, reading progress,
 * collections, navigation, device and user info, and tracking. Arguments arrive already typed as
 * entities, lists and primitives, so parsing happens before an implementation is called. The
 * interface itself sets no call order. ready() has the same signature here as in
 * PageReadyCallback. JsBridgeActions has static no-op counterparts for many of these methods, each
 * taking the bridge as its first argument.
 */
package net.dravator.mainclient.mvp.tools.jsinterface;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.mvp.model.entity.news.CollectionBean;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetail_h5_static_entity;
import net.dravator.mainclient.mvp.model.entity.news.OrderEntity;
import net.dravator.mainclient.mvp.model.entity.news.SubQuickAdverEntity;
import net.dravator.mainclient.mvp.model.entity.picture.PictureBean;
import net.dravator.mainclient.mvp.model.entity.user.ShareInfo;
import net.dravator.mainclient.mvp.ui.widget.share.BroadcastShareInfo;
import net.dravator.mainclient.mvp.ui.widget.share.SpecialAreaDayShareInfo;

import app.live.model.ContentStats;

/**
 * @description:新闻详情JS接口
 */
public interface NewsJsBridge {

    /**
     * 滑动日期
     */
    void setSwiperIndex(int index);

    /**
     * 用于JS端获取新闻详情时调用
     *
     * @param newsDetailH5Bean 新闻数据实体
     */
    void getNewsDetail(NewsDetail_h5_static_entity newsDetailH5Bean);

    /**
     * 分享
     */
    void share(String newsId, String title, String summary, String resourceName,
               String miniProgramUrl, int shareType);

    /**
     * 评论
     */
    void postComment(String newsId, String newsType, int from);

    /**
     * 点赞评论
     */
    void commentSupport(String commentID);

    /**
     * 登录
     */
    void login(boolean isMustLogin);

    /**
     * 准备
     */
    void ready();

    /**
     * 观看视频
     */
    void playVideo(String videoId, String columnId, double lon, double lat, int type, int from);

    /**
     * 打开新闻
     */
    void openNews(String newsId, String newsType, String linkUrl, String title,
                  String resourceSuplId, int from);

    /**
     * 阅读新闻
     */
    void readNews(String newsId);

    /**
     * 重新开始阅读
     */
    void readNewsResume();

    /**
     * 阅读新闻暂停
     */
    void readNewsPause();

    /**
     * 阅读新闻结束
     */
    void readNewsEnd();

    /**
     * 阅读新闻停止
     */
    void readNewsStop();

    /**
     * 播放VR
     */
    void playVr(String videoPath);

    /**
     * 问记者
     */
    void askReporter(String onlyReporterId, String reporterPin, String journalistEntId);

    /**
     * 跟踪报道
     */
    void theRSS(OrderEntity track);

    /**
     * 记者首页
     */
    void theReporterHome(String theJouHomePin);

    /***************************** 问证 ******************************* */
    /**
     * 视频  图片预览
     * @param index 下标
     * @param musterContentList 数据
     */
    void previewFiles(int index, ArrayList<PictureBean> musterContentList);


    /*******************************天眼*******************************/
    /**
     * 关闭提示框
     * @param autoClose 2 提示语2秒后隐藏
     */
    void closeToast(int autoClose);

    /**
     * 上报
     */
    void openReport();


    /**
     * 发表评论/投票成功
     */
    void sendComment();

    /**
     * 记录位置
     */
    void getPosition(double lon,double lat);


    /**
     * 返回上个页面，关闭当前页面
     */
    void gobackSeekProof();


    /**
     * 已处理返回
     */
    void onIntercept(boolean onIntercept);

    /**
     * 跳转到小程序
     */
    void openMiniProgram(String appid,String urlPath,String params,int actionType);

    /**
     * 打开全部回答
     */
    void openAskList(String reporterId);

    /**
     * 付费问记者
     */
    void payReporter(ContentStats contentStats);

    /**
     * 投票
     */
    void theVote(String xhvoteId,String newsId);


    /**
     * 提交投票
     */
    void postVote(String voteDetailId,String xhvoteOptionId,int voteCount);

    /**
     * 问记者回答音频
     */
    void playRepoterAnswerVideo(String resourceId, String title);

    /**
     * 图片预览
     */
    void previewImg(int index, ArrayList<PictureBean> imgs);

    /**
     * 选择专栏类型
     * @param columnType String ( 1：图文专栏  2：音频专栏 )
     */
    void openColumn(String columnType);


    /**
     * 更新刷新点赞数字
     */
    void refreshLike(String newsId, long likeNumber);

    /**
     * 查看评论
     */
    void openComment(String newsId);

    /**
     * 保存分享数据
     */
    void saveShareInfo(ShareInfo shareInfo);

    /**
     * 执行手势页面
     */
    void executeGesturePage(int executeType);


    /**
     *
     * @param optionId
     * @param checked 1代表选中，0代表未选中
     */
    void setVoteOption(String optionId,String voteId,String checked);

    /**
     *
     * @param isVideo true=视频，false=图项
     */
    void setVoteVideoType(boolean isVideo);

    /**
     * Takes a whole SpecialAreaDayShareInfo entity; JsBridgeActions.shareMagazine is the static
     * form, with the bridge first.
     */
    void shareMagazine(SpecialAreaDayShareInfo shareInfo);

    /**
     * Same shape as shareMagazine but with a BroadcastShareInfo entity; its static counterpart is
     * JsBridgeActions.shareMagazine2.
     */
    void shareMagazine2(BroadcastShareInfo shareInfo);

    /**
     * Takes a single String column id; JsBridgeActions.showNewsList takes the bridge plus that
     * same id.
     */
    void showNewsList(String columnId);


    /**
     * 跳转至openUrl
     * @param url 要打开的url
     * @param title h5的tile
     * @param shareUrl 分享的url
     * @param shareContent 分享的内容
     * @param shareType 分享的类型
     * @param needLogin 是否需要登录
     */
    void openUrl(String url, String title, String shareUrl, String shareContent, int shareType, int showTitle, boolean needLogin);

    /**
     * topicID is the only numeric argument and is a long; enterType, title and shareUrl are
     * strings.
     */
    void showHandShootTopicList(String enterType,long topicID,String title,String shareUrl);



    /**
     * 展示投稿页面
     */
    void showHandShootPublishView(String url);

    /**
     * 判断APP是否已安装
     */
    void checkShareApp(List<String> defined);

    /**
     * 获取用户信息
     */
    void getUserInfo(String isLogin);

    /**
     * 播放音频
     */
    void audioPlay(String url);


    /**
     * 通知外部停止播放音频
     */
    void audioNotify();

    /**
     * 获取设备id
     */
    void getDeviceID();

    /**
     * 自动授权获取用户信息
     */
    void getUserInfoAutoAuthoriz(String isLogin);

    /**
     * 通知刷新首页收藏数据
     */
    void updateCollectList();

    /**
     * 编辑显示
     */
    void setInputBlur(boolean onIntercept);

    /**
     * 保存返回按钮搜索记录,关闭搜索页面
     */
    void saveSeekProofHistorySearchList(String newsId);

    /**
     * 获取到返回按钮搜索记录
     */
    void fetchSeekProofHistorySearchList();

    /**
     * 收藏的详情页面跳转(图片/高清图/视频/文章/音频等...)
     */
    void proofToPage(String url );

    /**
     * 调取收藏专辑js函数，获取收藏列表数据
     */
    void theCollectEdit(String isCollect ,int id, int forms ,int editIsShow,int position ,int mediaHeight, List<CollectionBean> collectBeans);

    /**
     * 收藏点击评论回调
     */
    void theCollectComment(String collectId ,String contentId , String content);

    /**
     * 收藏点击文章到详情页面
     */
    void theCollectDetail(String content);

    /**
     * Receives a whole SubQuickAdverEntity rather than separate fields; JsBridgeActions has no
     * static counterpart for it.
     */
    void openAdv(SubQuickAdverEntity item);

    /**
     * Takes no arguments, and JsBridgeActions has no counterpart for it, although stopVideo and
     * pauseVideo both have one.
     */
    void removeVideoPlayer();

    /**
     * Takes the address as webUrl; JsBridgeActions.openUrlFromEquityPlatform is the static form,
     * with the bridge first.
     */
    void openUrlFromEquityPlatform(String webUrl);

    /**
     * 停止视频
     */
    void stopVideo();

    /**
     * 暂停视频
     */
    void pauseVideo();

    /**
     * 埋点统计
     */
    void trace(String bi, String methodX, String page, String key);

    /**
     * 展示调查问卷用户信息页面
     */
    void showSurveyUserInfoView(int first, int second, int third);

}
