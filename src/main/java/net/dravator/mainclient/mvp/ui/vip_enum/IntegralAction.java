/*
 * Actions that earn points, each with an int code and a label, read through getCode and getLabel.
 */
package net.dravator.mainclient.mvp.ui.vip_enum;

public enum IntegralAction {

    DAILY_SIGN(1, "每日签到"),
    READ_NEWS(2, "阅读新闻"),
    OPEN_TOPIC(3, "浏览专题"),
    READ_SHORT_VIDEO(4, "观看短视频"),
    READ_SCENE_NEWS(5, "观看现场新闻"),
    /**
     * This label begins with the digit 6, so getLabel returns that digit as part of the text.
     */
    FOCUS_ACCOUNT(6,"6关注账号"),
    SEARCH(7, "进行搜索"),
    JOIN_VOTE(8, "参与投票"),
    JOIN_QUESTION(9, "参与问卷"),
    JOIN_COLLECT(10, "参与征集"),
    ENTER_XIAOXIN(11, "与小新互动"),
    SHARE_NEWS(12, "分享新闻"),
    COMMENT(13, "发表评论"),
    LIKE(14, "点赞"),
    ASK_REPORTER(15, "提问记者"),
    RECORD_IDEA(16, "记录想法"),
    FEEDBACK(17, "提交反馈"),
    UPLOAD_HEAD(18, "首次上传头像"),
    UPLOAD_NICKNAME(19, "首次修改昵称"),
    /**
     * Codes run 1 to 19 in order, then jump to 23 here, so 20 to 22 match no constant.
     */
    UPLOAD_HANDSHOOT(23, "全民拍发布成功");


    IntegralAction(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public int getCode() {
        return code;
    }

    private int code;
    private String label;


}
