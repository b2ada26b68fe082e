/*
 * Builds the request a reporter sends to answer one question, keyed by the question id. The answer
 * carries text and can also carry a voice URL with its length or a video URL.
 */
package net.dravator.mainclient.mvp.model.entity.live.param;

import android.content.Context;

import net.dravator.mainclient.mvp.model.entity.base.BaseCommonParam;

public class JornerReplyQuestionParm extends BaseCommonParam {
    String id;//提问id
    String answercontent;//回复内容
    private String answerVoiceUrl;//回复音频url
    private int answerVoiceLength;//音频时长
    private String answerVideoUrl;//回复视频
    /**
     * This is kept as a string and defaults to "0", so a reply counts as the first kind unless
     * setType changes it.
     */
    String type="0";//type 0新华直播 1外媒直播

    public String getAnswerVideoUrl() {
        return answerVideoUrl;
    }

    public int getAnswerVoiceLength() {
        return answerVoiceLength;
    }

    public String getAnswerVoiceUrl() {
        return answerVoiceUrl;
    }

    public void setAnswerVideoUrl(String answerVideoUrl) {
        this.answerVideoUrl = answerVideoUrl;
    }

    public void setAnswerVoiceLength(int answerVoiceLength) {
        this.answerVoiceLength = answerVoiceLength;
    }

    public void setAnswerVoiceUrl(String answerVoiceUrl) {
        this.answerVoiceUrl = answerVoiceUrl;
    }

    /**
     * Passes the Context on to BaseCommonParam. The voice URL and video URL stay null, and the
     * voice length stays 0, until their setters run.
     */
    public JornerReplyQuestionParm(Context context, String id, String answercontent) {
        super(context);
        this.id = id;
        this.answercontent = answercontent;
    }

    public String getId() {
        return id;
    }

    public String getAnswercontent() {
        return answercontent;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setAnswercontent(String answercontent) {
        this.answercontent = answercontent;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
