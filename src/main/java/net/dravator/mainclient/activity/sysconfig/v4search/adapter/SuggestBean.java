/*
 * Plain data pair: a suggestion's full text and the keyword highlighted in it.
 */
package net.dravator.mainclient.activity.sysconfig.v4search.adapter;

public class SuggestBean {

    /**
     * 匹配关键字
     */
    public String keyword;

    /**
     * 匹配结果
     */
    public String result;
}
