/*
 * Holds process-wide SDK settings: a debug switch, timings in milliseconds, a shared lock, a close
 * flag and server endpoints built from one base address.
 */
package com.norsavel.shincdatastatisticssdk.constant;

public class ShiNcConstant {

	public static final String onlineConfigUrl = "";

	public static boolean DebugMode = false;

	/**
	 * 30秒(30000毫秒)
	 */
	public static long kContinueSessionMillis = 30 * 1000;

	public static long IntervalMillis = 5 * 1000;

	// 数据接口: the manifest meta-data SHINC_BASE_URL replaces it (ShiNcAgent.initShincAgent)
	public static String preUrl = "http://127.0.0.1:4180";
	/**
	 * Each endpoint is concatenated from preUrl once, when the class initializes, so a later
	 * assignment to preUrl alone leaves these strings on the old base.
	 */
	public static String initUrl = preUrl + "/api/device/index";
	public static String clientDataUrl = preUrl + "/api/data/index";
	public static String activityUrl = preUrl + "/api/usinglog/index";
	public static String fragmentUrl = preUrl + "/api/fragment/index";
	public static String errorUrl = preUrl + "/api/error/index";

	// 客户标识
	public static String tagUser = preUrl + "/api/tag/index";
	// 事件
	public static String eventUrl = preUrl + "/api/event/index";
	public static String uploadUrl = preUrl + "/api/upload/index";


	public static final Object saveOnlineConfigMutex = new Object();

	public static boolean isClose = false;
}
