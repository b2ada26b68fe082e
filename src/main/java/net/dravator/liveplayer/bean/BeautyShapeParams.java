/*
 * Three public int levels, read and written directly by callers.
 */
package net.dravator.liveplayer.bean;

/**
 * 美颜参数：红润、美白、磨皮三个等级，由 BeautyShapeDetailSettingView 的滑杆修改，
 * 推流页在变化时交给推流器。
 */
public class BeautyShapeParams {

    public int ruddyLevel;
    public int whiteLevel;
    public int buffingLevel;
}
