/*
 * Gathers facts about the device and the OS it runs. Model and OS version come straight from
 * Build, while the Huawei brand and HarmonyOS checks call vendor classes by reflection and fall
 * back to an empty string or false when those classes are absent. isRooted combines three
 * heuristics: build tags, a known APK path, and running RootCommandRunner's "which su" command.
 * hasEnoughMemory compares this VM's heap limit with 128 MiB.
 */
package net.dravator.mainclient.mvp.tools.device;

import android.os.Build;
import android.text.TextUtils;

import java.io.File;
import java.lang.reflect.Method;
import java.util.UUID;

/**
 * Data about the device hardware and software
 */
public class DeviceInfo {

	private static boolean isTestBuild() {
		// Build.TAGS may be null, hence the null check before contains.
		String buildTags = Build.TAGS;
		return buildTags != null && buildTags.contains("test-keys");
	}

	private static boolean hasSuperuserApk() {
		try {
			return new File("/system/app/Superuser.apk").exists();
		} catch (Exception e) {
			return false;
		}
	}

	private static boolean hasSuBinary() {
		RootCommandRunner c = new RootCommandRunner();
		// run returns null only when the process cannot be started, so any non-null list, even an
		// empty one, counts as true here.
		return c.run(RootCommandRunner.RootCommand.check_su_binary) != null;
	}

	/**
	 * 获取手机型号
	 * @return
	 */
	public static String getModel() {
		return Build.MODEL;
	}

	public static String getOsVersion() {
		return Build.VERSION.RELEASE;
	}

	/**
	 * Calls the hidden android.os.SystemProperties.get(String) by reflection; the method is
	 * static, so the receiver passed to invoke is ignored. A null or empty result, or any
	 * Throwable, yields defaultValue.
	 */
	private static String getSystemProperty(String key, String defaultValue){
		String value = defaultValue;
		try {
			Class<?> c = Class.forName("android.os.SystemProperties");
			Method get = c.getDeclaredMethod("get", String.class);
			value = (String)get.invoke(c, key);
			if (TextUtils.isEmpty(value)){
				value = defaultValue;
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return value;
	}

	private static final String HARMONY = "harmony";

	/**
	 * 调用华为设备提供的系统内部API获取对应属性
	 * @return 系统信息
	 */
	public static String getHuaweiOsBrand(){
		// Stays "" when the vendor class or method is absent, since the Throwable is caught and
		// only printed.
		String osBrand="";
		try {
			Class cl = Class.forName("com.huawei.system.BuildEx");
			//获取方法
			Method method = cl.getMethod("getOsBrand");
			//反射调用方法
			osBrand = (String) method.invoke(cl);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return osBrand;
	}

	// 读取系统属性 hw_sc.build.platform.version
	public static String getHarmonyPlatformVersion(){
		return getSystemProperty("hw_sc.build.platform.version", "");
	}

	/**
	 * The checks stop at the first hit, so the su process is launched only when the build tags and
	 * the APK path both find nothing.
	 */
	public static boolean isRooted() {
		// 判断是否为测试版
		if (isTestBuild()) {
			return true;
		}
		// 判断是否有su apk
		if (hasSuperuserApk()) {
			return true;
		}
		// 判断是否有su命令
		if (hasSuBinary()){
			return true;
		}
		return false;
	}

	private static boolean isEmptyId(String id) {
		return id == null || id.equals("") || id.equals("null") || id.startsWith("00000");
	}

	private static String randomUuid() {
		// 生成唯一标识
		UUID uuid = UUID.randomUUID();
		String strDevice1 = uuid.toString();
		if(strDevice1!=null&&strDevice1.contains("-")){
			strDevice1  = strDevice1.replaceAll("-", "");
		}
		return strDevice1;
	}

	/*
	 * 判断是否鸿蒙
	 *
	 * @return true 是，否则 否
	 */
	public static boolean isHarmonyOs(){
		try {
			Class cl = Class.forName("com.huawei.system.BuildEx");
			//获取方法
			Method method = cl.getMethod("getOsBrand");
			//获取load当前的classLoader
			ClassLoader loader = cl.getClassLoader();
			System.out.println("classLoader: "+loader);
			//判断当前的classLoader的父类是否为null
			if (loader==null || null != loader.getParent()){
				return false;
			}
			//反射调用方法，并判断返回值是否等于harmony
			return HARMONY.equals(method.invoke(cl));
		} catch (Exception e) {
			return false;
		}
	}

	public static boolean hasEnoughMemory() {
		// 判断最大可用内存
		long maxMemory = Runtime.getRuntime().maxMemory();
		// 1024 * 1024 * 128 = 134217728 bytes (128 MiB); maxMemory is the heap limit of this VM,
		// not the device RAM.
		if (maxMemory < (int) (1024 * 1024 * 128)) {
			return false;
		} else {
			return true;
		}
	}

	public static boolean isEmulator() {
		return false;
	}
}
