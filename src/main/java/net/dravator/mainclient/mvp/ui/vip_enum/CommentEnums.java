/*
 * Groups small comment-related enums, each constant carrying a code. The code is an int in most of
 * them and a digit String in PublishCheckMode, SwitchState and ToggleState. Only that code is
 * exposed through a getter; the stored labels stay private with no accessor.
 */
package net.dravator.mainclient.mvp.ui.vip_enum;

/**
 * 评论相关的一些枚举
 */
public class CommentEnums {

    /**
     * Codes skip 2: NONE is 0, THRID is 1 and MIX is 3.
     */
    public enum RecommendType {
        NONE(0, "不推荐"),
        THRID(1, "全用第三方推荐"),
        MIX(3, "混合推荐");


        RecommendType(int code, String label) {
            this.code = code;
            this.label = label;
        }

        public int getCode() {
            return code;
        }

        private int code;
        private String label;
    }

    /**
     * YES maps to 0 and NO to 1, the reverse of the true-equals-1 convention. A boolean turned
     * into 0 or 1 would therefore select the opposite option.
     */
    public enum RequestOption {
        YES(0, "请求"),
        NO(1, "不请求");

        RequestOption(int code, String label) {
            this.code = code;
            this.label = label;
        }

        public int getCode() {
            return code;
        }

        private int code;
        private String label;
    }
    public enum CommentPageType {
        NEWS_DETAIL(0, "普通新闻评论列表页"),
        REPORT_DETAIL(1, "单条报道的评论列表页"),
        HANDPHOTO_REPORT_DETAIL(6, "全民拍问记者的评论列表页"),
        COLLECTION_DETAIL(9, "征集单个选项的评论列表页");

        /**
         * The label argument is accepted but not stored; this enum keeps only the code.
         */
        CommentPageType(int code, String label) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        private int code;
    }

    /**
     * HAND_PHOTO's code 6 matches CommentPageType.HANDPHOTO_REPORT_DETAIL.
     */
    public enum CommentNewsType {
        NEWS(0, "普通新闻"),
        REPORT(1, "报道"),
        LIVE(2, "现场新闻"),
        VOTE(5, "投票评论"),
        HAND_PHOTO(6, "全民拍");

        CommentNewsType(int code, String label) {
            this.code = code;
            this.label = label;
        }

        public int getCode() {
            return code;
        }

        private int code;
        private String label;

    }

    public enum PublishCheckMode {
        /**
         * close is lower case, unlike its siblings, so valueOf needs "close"; its value is the
         * string "0", not an int.
         */
        close("0"), //评论关闭
        PUBLISH_FIRST("1"),
        CHECK_FIRST("2");

        PublishCheckMode(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        private String value;
    }

    /**
     * SwitchState and ToggleState carry the same two values, close "0" and open "1". Their
     * getValue results are interchangeable even though the types are not.
     */
    public enum SwitchState {
        close("0"),
        open("1");

        SwitchState(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        private String value;
    }

    public enum ToggleState {
        close("0"),
        open("1");

        ToggleState(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        private String value;
    }

    /**
     * Codes run 0 to 3 in declaration order.
     */
    public enum CommentAction {
        READ(0, "看"),
        ADD(1, "评论"),
        LOVE(2, "赞"),
        REPLY(3, "盖楼");

        CommentAction(int code, String label) {
            this.code = code;
            this.label = label;
        }

        public int getCode() {
            return code;
        }

        private int code;
        private String label;
    }

    /**
     * NOT is 0 and DONE is 1; AnswerStatus below uses the same pair.
     */
    public enum LikeStatus {
        NOT(0, "没赞"),
        DONE(1, "已赞");

        LikeStatus(int code, String label) {
            this.code = code;
            this.label = label;
        }

        public int getCode() {
            return code;
        }

        private int code;
        private String label;
    }

    public enum AnswerStatus {
        NOT(0, "没有答"),
        DONE(1, "已答");

        AnswerStatus(int code, String label) {
            this.code = code;
            this.label = label;
        }

        public int getCode() {
            return code;
        }

        private int code;
        private String label;
    }
}
