/*
 * Offers one static method per news-bridge action. Each takes a NewsJsBridge as its first
 * argument, followed by that action's arguments. Every body is empty, so a call neither touches
 * the bridge nor reads its arguments. Most of these methods share a name, and their trailing
 * parameters, with a NewsJsBridge method. That lets a caller route an action through here with no
 * effect.
 */
package net.dravator.mainclient.mvp.tools.jsinterface;

import java.util.ArrayList;

import net.dravator.mainclient.mvp.model.entity.picture.PictureBean;
import net.dravator.mainclient.mvp.model.entity.user.ShareInfo;
import net.dravator.mainclient.mvp.ui.widget.share.BroadcastShareInfo;
import net.dravator.mainclient.mvp.ui.widget.share.SpecialAreaDayShareInfo;

import app.live.model.ContentStats;

/**
 * 新闻详情JS接口的默认空实现
 */
public final class JsBridgeActions {

	/**
	 * Takes the same four strings, in the same order, as NewsJsBridge.trace, but none of them
	 * reach the bridge.
	 */
	public static void trace(NewsJsBridge jsBridge,String bi 
			, String methodX
			, String page 
			, String key) {
	}

	public static void stopVideo(NewsJsBridge jsBridge) {
	}

	public static void pauseVideo(NewsJsBridge jsBridge) {
	}

	public static void audioPlay(NewsJsBridge jsBridge,String url) {
	}

	/**
	 * autoClose is an int, as in NewsJsBridge.closeToast; any value is accepted and ignored.
	 */
	public static void closeToast(NewsJsBridge jsBridge,int autoClose) {
	}

	public static void openReport(NewsJsBridge jsBridge) {
	}

	public static void sendComment(NewsJsBridge jsBridge) {
	}

	public static void commentSupport(NewsJsBridge jsBridge, String commentId) {
	}

	/**
	 * Longitude comes before latitude, matching the order in NewsJsBridge.getPosition.
	 */
	public static void getPosition(NewsJsBridge jsBridge,double lon,double lat) {
	}

	public static void gobackSeekProof(NewsJsBridge jsBridge) {
	}

	public static void onIntercept(NewsJsBridge jsBridge,boolean bool) {
	}

	/**
	 * actionType is an int that follows the three strings, as in NewsJsBridge.openMiniProgram; the
	 * body ignores all four.
	 */
	public static void openMiniProgram(NewsJsBridge jsBridge,
			String appid, String urlPath, String params, int actionType) {
	}

	public static void openAskList(NewsJsBridge jsBridge,String reporterId) {
	}

	public static void payReporter(NewsJsBridge jsBridge,ContentStats contentStats) {
	}

	public static void theVote(NewsJsBridge jsBridge,String xhvoteId, String newsId) {
	}

	/**
	 * The first id is named xhvoteId here and voteDetailId on NewsJsBridge.postVote; the types and
	 * order are the same.
	 */
	public static void postVote(NewsJsBridge jsBridge,String xhvoteId, String xhvoteOptionId, int voteCount) {
	}

	/**
	 * index is not checked against the list size, because nothing here reads either argument;
	 * previewFiles has the same shape.
	 */
	public static void previewImg(NewsJsBridge jsBridge,int index, ArrayList<PictureBean> imgs) {
	}

	/**
	 * 选择专栏类型
	 * @param columnType String ( 1：图文专栏  2：音频专栏 )
	 */
	public static void openColumn(NewsJsBridge jsBridge,String columnType) {
	}

	/**
	 * likeNumber is a long, as in NewsJsBridge.refreshLike.
	 */
	public static void refreshLike(NewsJsBridge jsBridge,String newsId, long likeNumber) {
	}

	public static void openComment(NewsJsBridge jsBridge,String newsId) {
	}

	public static void saveShareInfo(NewsJsBridge jsBridge,ShareInfo shareInfo) {
	}

	/**
	 * The flag is named isLoginIn here and isMustLogin on NewsJsBridge.login.
	 */
	public static void login(NewsJsBridge jsBridge,boolean isLoginIn) {
	}

    /**
     * 执行手势页面
     */
	public static void executeGesturePage(NewsJsBridge jsBridge,int executeType){
	};

	/**
	 *
	 * @param optionId
	 * @param checked 1代表选中，0代表未选中
	 */
	public static void setVoteOption(NewsJsBridge jsBridge,String optionId,String voteId,String checked){}

	/**
	 *
	 * @param isVideo true=视频，false=图项
	 */
	public static void setVoteVideoType(NewsJsBridge jsBridge,boolean isVideo){};

	public static void shareMagazine(NewsJsBridge jsBridge,SpecialAreaDayShareInfo shareInfo){}

	public static void shareMagazine2(NewsJsBridge jsBridge,BroadcastShareInfo shareInfo){}

	public static void showNewsList(NewsJsBridge jsBridge,String columnId){

	};

    /**
     * 展示HandShootTopicList列表页面
     */
    public static void showHandShootTopicList(NewsJsBridge jsBridge,
                                              String minProgram,
                                              long topicID,
                                              String shareLink,
                                              String sharePic) {}



	public static void fetchSeekProofHistorySearchList(NewsJsBridge jsBridge) {
	}

	public static void saveSeekProofHistorySearchList(NewsJsBridge jsBridge, String newsId) {
	}

	public static void proofToPage(NewsJsBridge jsBridge, String columnId) {
	}

	public static void openUrlFromEquityPlatform(NewsJsBridge jsBridge, String url) {
	}

	public static void getDeviceID(NewsJsBridge jsBridge) {
	}

	public static void setSwiperIndex(NewsJsBridge jsBridge, int index) {
	}

	public static void previewFiles(NewsJsBridge jsBridge, int index, ArrayList<PictureBean> files) {
	}

	public static void playRepoterAnswerVideo(NewsJsBridge jsBridge, String resourceId, String title) {
	}

	public static void showHandShootPublishView(NewsJsBridge jsBridge, String url) {
	}

	public static void audioNotify(NewsJsBridge jsBridge) {
	}

	public static void updateCollectList(NewsJsBridge jsBridge) {
	}

	/**
	 * The boolean is named onIntercept, as on NewsJsBridge.setInputBlur.
	 */
	public static void setInputBlur(NewsJsBridge jsBridge, boolean onIntercept) {
	}

}
