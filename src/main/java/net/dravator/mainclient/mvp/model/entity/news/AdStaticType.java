/*
 * Groups the string keys of the ad placements as constants inside an annotation whose SOURCE
 * retention drops it at compile time, leaving only the constant values in use.
 */
package net.dravator.mainclient.mvp.model.entity.news;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AdStaticType {

    //广告
    String SPLASH = "splash";
    //详情
    String DETAIL = "1440_10";
    //浮窗
    String FLOAT = "1472_11";
    //轮播图
    String CAROUSEL = "132_2";
    //列表页广告
    String LIST = "134_4";
    //专题页广告
    String SUBJECT = "1483_13";
}
