/*
 * Copies values between maps and objects by reflection, matching map keys to field names, and
 * tidies request parameter maps. objectToMap gathers non-null fields from a class and from up to
 * two ancestors when they lead to BaseRequestParamters. filterInvaldateParmaters then strips
 * bookkeeping keys, and the page index unless paging is asked for. webArgs2Map parses a
 * query-style string into a map.
 */
package net.dravator.mainclient.util.business;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import net.dravator.mainclient.entity.base.BaseRequestParamters;
import net.dravator.mainclient.util.log.LogXhs;

//Map,Object 相互转化的使用，需要注意属性的名称要一致
public  class Map2ObjectUtils {

	// 以下的参数需要过滤掉
	private static final String[] validateParams = new String[] { "serialVersionUID", "$change", "addCommArgs", "actionUrl", "isPage" };
	/**
	 * Key of the page index. filterInvaldateParmaters keeps it only when isPage is true.
	 */
	private static final String PAGE_INDEX_KEY = "pn";

	/**
	 * Creates the object through its no-arg constructor. It then sets each non-final, non-static
	 * declared field from the map entry of the same name. A missing key sets an object field to
	 * null, and a value the field can't take is printed and skipped. Fields declared in
	 * superclasses are not filled.
	 */
	public static Object map2Object(Map<String, Object> elenmetMap, Class<?> objectClz) {
		if (elenmetMap == null)
			return null;
		Object instance = null;
		try {
			instance = objectClz.newInstance();
		} catch (InstantiationException e1) {
			e1.printStackTrace();
		} catch (IllegalAccessException e1) {
			e1.printStackTrace();
		}
		Field[] fields = instance.getClass().getDeclaredFields();
		for (Field field : fields) {
			int mod = field.getModifiers();
			if (Modifier.isFinal(mod) || Modifier.isStatic(mod)) {
				continue;
			}
			field.setAccessible(true);
			try {
				field.set(instance, elenmetMap.get(field.getName()));
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}
		return instance;
	}

	/**
	 * Own fields go in first, then ancestor fields, and because of putAll a parent field
	 * overwrites a same-named child entry. Example: for C extends B extends BaseRequestParamters,
	 * the fields of C, B and the base are all added; for C extends BaseRequestParamters, the
	 * fields of C and the base. Static fields such as serialVersionUID are collected too, which is
	 * why filterInvaldateParmaters removes them by name.
	 */
	public static Map<String, Object> objectToMap(Object antityObject) {
		if (antityObject == null)
			return null;
		Map<String, Object> valueMap = new HashMap<String, Object>();
		valueMap.putAll(getFieldValuePairByClz(antityObject.getClass().getDeclaredFields(), antityObject));
		Field[] pards = null;
		if (antityObject.getClass().getSuperclass().getSuperclass() == BaseRequestParamters.class) {// 代表继承了一个类的类以下的处理类似
			pards = antityObject.getClass().getSuperclass().getDeclaredFields();
			valueMap.putAll(getFieldValuePairByClz(pards, antityObject));
			pards = antityObject.getClass().getSuperclass().getSuperclass().getDeclaredFields();// 代表有父类的父类的参数，需要增加
			valueMap.putAll(getFieldValuePairByClz(pards, antityObject));
		}
		if (antityObject.getClass().getSuperclass() == BaseRequestParamters.class) {
			pards = antityObject.getClass().getSuperclass().getDeclaredFields();
			valueMap.putAll(getFieldValuePairByClz(pards, antityObject));
		}

		return valueMap;
	}

	/**
	 * 根据类的属性，设置属性和值的对应关系
	 * 
	 * @param declaredFields
	 * @return
	 */
	private static Map<String, Object> getFieldValuePairByClz(Field[] declaredFields, Object source) {
		Map<String, Object> entryMap = new HashMap<String, Object>();
		if (declaredFields != null && declaredFields.length != 0 && source != null)
			for (Field field : declaredFields) {
				field.setAccessible(true);
				try {
					// Fields whose value is null are left out, so they never reach the request
					// map. Each kept pair is also logged.
					if (field.get(source) != null) {
						entryMap.put(field.getName(), field.get(source));
						LogXhs.i("Map2Object", field.getName() + "=" + field.get(source));
					}
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
		return entryMap;
	}

	/**
	 * Works in place on the caller's map. isPage is read before the removal loop, because isPage
	 * is itself one of the removed keys. Example: {isPage=true, pn=2, actionUrl=x} becomes {pn=2};
	 * with isPage absent or false, pn is dropped as well.
	 */
	public static void filterInvaldateParmaters(Map<String, Object> keyAndValue) {

		if (keyAndValue == null || keyAndValue.size() == 0)
			return;
		boolean isPageReq = false;
		if (keyAndValue.get("isPage") != null && Boolean.parseBoolean(keyAndValue.get("isPage").toString())) {
			// 说明需要分页
			isPageReq = true;
		}
		for (String item : validateParams) {
			if (!TextUtils.isEmpty(item) && keyAndValue.containsKey(item)) {
				// 过滤掉不需要的参数
				keyAndValue.remove(item);
			}
		}
		if (!isPageReq) {
			keyAndValue.remove(PAGE_INDEX_KEY);// 如果不需要分页，去掉page参数
		}
	}

	/**
	 * 将后台给的参数转化为map
	 * 
	 * @param webArgs
	 * @return
	 */
	public static Map<String, Object> webArgs2Map(String webArgs) {
		Map<String, Object> parmaters = new HashMap<String, Object>();
		// A null or empty string, or one without '=', yields an empty map. Each pair splits at its
		// first '=', so a value may itself contain '='. Pairs without '=' are skipped, and a
		// repeated key keeps its last value. Example: "a=1&b=x=y&c" gives {a=1, b=x=y}.
		if (TextUtils.isEmpty(webArgs) || !webArgs.contains("="))
			return parmaters;
		if (!webArgs.contains("&")) {
			// 说明只有一个属性对
			parmaters.put(webArgs.substring(0, webArgs.indexOf("=")), webArgs.substring(webArgs.indexOf("=") + 1));
		} else {
			String[] args = webArgs.split("&");
			if (args != null && args.length > 0)
				for (String arg : args) {
					if (arg != null && arg.contains("=")) {
						parmaters.put(arg.substring(0, arg.indexOf("=")), arg.substring(arg.indexOf("=") + 1));
					}
				}
		}
		return parmaters;
	}
}
