package net.dravator.mainclient.comm;

/**
 * Interface fields are implicitly public static final, so implementing this only brings the
 * constants into scope.
 */
public interface IFragmentManager {
    //     稿件详情   新闻WEB 报道web
    int TYPE_WEB = 0;
    //  This type not detail two type in type web ,type is subject(专题) parent
    int TYPE_SUBJECT_ONE = 11;
    //  专题稿件 分 稿件 web 稿件 图集（古风图替换）
    int TYPE_COLUMN_NEWS = 12;
    //  tag(分类) 分 稿件 web 稿件 图集
    int TYPE_CATE_NEWS = 13;

    /**
     * The 112 to 114 values sit beside 11 to 13 without clashing; a new type must avoid every
     * existing number.
     */
    int TYPE_SUBJECT_TWO = 112;

    int TYPE_SUBJECT_THREE = 113;

    int TYPE_SUBJECT_FAST = 114;

    // MSG ROLE
    int PUSH_MSGLIST = 1;
    int MY_REQUEST_CODE = 2;
    int MY_COMMENT_CODE = 3;
    int JIZHE_CENTER_CODE = 4;
    int SEARCH_CONTENT = 5;
    int LOCATION_CENTER = 6;
    int DINGYUE_CODE = 7;
}
