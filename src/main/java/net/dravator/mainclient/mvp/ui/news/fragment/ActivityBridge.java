package net.dravator.mainclient.mvp.ui.news.fragment;

import net.dravator.mainclient.mvp.model.entity.handphoto.HandShootNewsDetailEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetail_h5_static_entity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;

/**
 * What NewsDetailFragment (the article web page) asks of NewsDetailActivity hosting it: the item and
 * its loaded detail, reading (speech) state for the bottom bar, and actions the page's JS requests.
 */
public interface ActivityBridge {

    NewsEntity getNewsEntity();

    NewsDetail_h5_static_entity getDetailEntity();

    HandShootNewsDetailEntity getHandShootDetailEntity();

    /** 是否从音频详情进入（不朗读、不跳音频号） */
    boolean isFormAudioPage();

    /** 朗读状态变化，更新底栏 */
    void updateSpeechState(int speechMode);

    /** 网页请求提交数据（评论输入等）给 JS */
    void requestSubmitDataToJs();

    /** 网页切换到第 index 页（手势翻页） */
    void executeGesturePage(int index);

    void askReporter(String reporterId, String reporterName, String question);

    /** 网页发来的新闻详情 */
    void bindH5SendNewsDetail(NewsDetail_h5_static_entity entity);

    void setVoteOption(String optionId, String description, String shareTitle);

    /** 输入框失焦/聚焦时显示或隐藏底栏 */
    void isShowBottomBar(boolean show);
}
