package net.dravator.mainclient.app.utils;

/**
 * <pre>
 *     desc  : 自定义异常
 * </pre>
 */
public class UtilsException extends Throwable {
}
