/*
 * Abstract base for chat messages that fixes an integer type code when it is built and reads it
 * back through getMsgType. The constants give the known codes, with 0 meaning unsupported.
 */
package net.dravator.mainclient.entity.chat;

/**
 * 消息基类
 */
public abstract class BaseMsg {

	/**
	 * 不支持类型
	 */
	public static final int TYPE_UNSUPPORTED = 0;

	/** 
	 * 文字信息,用户自己所说 ,所以为右
	 */
	public static final int TYPE_TEXT_LEFT = 1;
	public static final int TYPE_TEXT_RIGHT = 2;
	
	/**
	 * 图片型 : 左边图片,中间对话,右边被括号注释内容,下边链接直达
	 */
	public static final int TYPE_IMAGE_LEFT = 3;
	
	/**
	 * 纯图片
	 */
	public static final int TYPE_IMAGE_RIGHT = 4;

	/**
	 * 链接 ,
	 * 上面图片 ,说明文字,下边是XXX图集
	 */
	public static final int TYPE_GALLERY_LINK = 5;
	
	/**
	 * 新华要闻
	 */
	public static final int TYPE_XINHUA_NEWS = 6;
	
	/**
	 * 本地图集
	 */
	public static final int TYPE_MOVIE_GALLERY = 7;


	/**
	 * 消息类型
	 */
	private int msgType = 0;
	
	/**
	 * The type is not checked against the constants, so any int is stored as given.
	 */
	protected BaseMsg(int type) {
		msgType = type;
	}

	public int getMsgType() {
		return msgType;
	}
}
