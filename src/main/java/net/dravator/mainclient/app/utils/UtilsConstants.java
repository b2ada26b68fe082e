package net.dravator.mainclient.app.utils;

/**
 * <pre>
 *     desc  : 常量值
 * </pre>
 */
public final class UtilsConstants {
}
