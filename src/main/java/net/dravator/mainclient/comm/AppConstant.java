/*
 * Holds process-wide switches, request and broadcast identifiers, user-action log codes, and enums
 * that turn named states into the codes they carry. Each enum gets its code through a private
 * constructor and exposes it only through getValue, so callers use getValue() rather than
 * ordinal() or name(). Most fields are final. SHOW_STAT_LOG and SEND_ARGS_TYPE are plain statics:
 * any code in the process can change them, and every reader then sees the new value.
 */
package net.dravator.mainclient.comm;

/**
 * 一些标记值
 * 
 */
public class AppConstant {
	// 开关是否开启网络不使用静态数据
	public static final boolean OPEN_SHI_NC_STATIC = true;
	/**
	 * Static final with a literal value makes this a compile-time constant that Java copies into
	 * every class reading it, so changing it means recompiling those readers too;
	 * OPEN_SHI_NC_STATIC and SAVE_CRASH_LOG behave the same way.
	 */
	public static final boolean IS_TEST_VERSION = false;

	// 统计日志显示状态
	public static boolean SHOW_STAT_LOG = false;
	/**
	 * Not final: starts as JSON and can be reassigned at runtime, with FROM_STRING as the only
	 * other choice.
	 */
	public static SendArgType SEND_ARGS_TYPE = SendArgType.JSON;

	public final static int REQUEST_CODE_SKIP_2_COMMENT_LIST = 5088;
	public static final String BROADCAST_VIDEO_MIXED_PROGRESS_ACTION = "net.dravator.video.mixed.ACTION";
	public static final String BROADCAST_VIDEO_UP2_OSS_PROGRESS_ACTION = "net.dravator.video.up2oss.ACTION";

	public final static boolean SAVE_CRASH_LOG = false;/* true，崩溃日志保存到sdcard */

	public enum SendArgType {
		FROM_STRING, JSON,
	}

	/**
	 * 稿件的类型
	 */
	public enum REQ_PARAMTER_DOC_TYPE {
		/**
		 * Codes 0 to 2 come from the constructor argument, not from ordinal(), so reordering
		 * constants keeps each code, while a new constant needs its own explicit number.
		 */
		NEWS(0, "普通新闻"), REPORT(1, "报道"), LIVE(2, "现场新闻"), ;
		private int value = 0;
		private String docName;

		private REQ_PARAMTER_DOC_TYPE(int docType, String _docName) {
			value = docType;
			this.docName = _docName;
		}

		public int getValue() {
			return value;
		}

	}

	/**
	 * 稿件的评论按钮，开启状态还是关闭状态
	 */
	public enum COMMENT_TOGGLE {
		/**
		 * close maps to "0" and open to "1"; unlike the int codes of most enums here these are
		 * strings, so compare them with equals.
		 */
		close("0"), open("1");
		private String value = "0";

		private COMMENT_TOGGLE(String toggle) {
			this.value = toggle;
		}

		public String getValue() {
			return value;
		}
	}
	/**
	 * 稿件的留言按钮，开启状态还是关闭状态
	 */
	public enum BARRAGE_TOGGLE {
		close("0"), open("1");
		private String value = "0";

		private BARRAGE_TOGGLE(String toggle) {
			this.value = toggle;
		}

		public String getValue() {
			return value;
		}
	}

	/**
	 * 稿件的问记者按钮，开启状态还是关闭状态
	 */
	public enum ASK_REPORTER_TOGGLE {
		close("0"), open("1");
		private String value = "0";

		private ASK_REPORTER_TOGGLE(String toggle) {
			this.value = toggle;
		}

		public String getValue() {
			return value;
		}
	}

	/**
	 * 日志：用户动作|用户问记者
	 */
	public final static int REPORT_USER_ACTION_ASK_JOURNALIST = 2;

	/**
	 * 日志：用户动作|转发动态
	 */
	public final static int REPORT_USER_ACTION_SHARE_LIVE = 3;

	/**
	 * 日志：用户动作|收藏动态
	 */
	public final static int REPORT_USER_ACTION_STORE_LIVE = 5;

	/**
	 * 日志：用户动作|点击阅读数
	 */
	public final static int REPORT_USER_ACTION_CLIECK_READ_NUM = 6;

	/**
	 * 日志：用户动作|回复评论
	 **/
	public final static int REPORT_USER_ACTION_REPLY_COMMENT = 7;

	/**
	 * 收藏点赞类型
	 */
	public enum LOVE_DATA_TYPE {
		/**
		 * COMMENT_LOVE is 0 and COLLECT_NEWS is 1, so the same numeric field can tell a comment
		 * like from a saved article.
		 */
		COMMENT_LOVE(0, "评论点赞"), COLLECT_NEWS(1, "稿件收藏");
		private int value = 0;
		private String stateName;

		private LOVE_DATA_TYPE(int _value, String stateName) {
			value = _value;
			this.stateName = stateName;
		}

		public int getValue() {
			return value;
		}
	}

	/**
	 * 新闻点赞状态
	 */
	public enum LOVE_STATE {
		NOT(0, "没赞"), DONE(1, "已赞");
		private int value = 0;
		private String stateName;

		private LOVE_STATE(int _value, String stateName) {
			value = _value;
			this.stateName = stateName;
		}

		public int getValue() {
			return value;
		}
	}

	/**
	 * 记者是否回答
	 */
	public enum JORNERLIST_ANSWER_Q_STATUS {
		NOT(0, "没答"), DONE(1, "已答");
		private int value = 0;
		private String stateName;

		private JORNERLIST_ANSWER_Q_STATUS(int _value, String stateName) {
			value = _value;
			this.stateName = stateName;
		}

		public int getValue() {
			return value;
		}
	}

	/**
	 * 统计用户的行为
	 */
	public enum COMMENT_STATICS_ACTION {
		/**
		 * Four actions with codes 0 to 3, again taken from the constructor rather than declaration
		 * order.
		 */
		READ(0, "看"), ADD(1, "评论"), LOVE(2, "赞"), REPLY(3, "盖楼");

		private int value = 0;
		private String stateName;

		private COMMENT_STATICS_ACTION(int _value, String stateName) {
			value = _value;
			this.stateName = stateName;
		}

		public int getValue() {
			return value;
		}
	}

	/**
	 * 日志：用户动作|评论直播
	 */
	public final static int REPORT_USER_ACTION_COMMENT_LIVE = 0;

	/**
	 * 日志：用户动作|评论稿件
	 */
	public final static int REPORT_USER_ACTION_COMMENT_REPORT_CONTENT = 1;

}
