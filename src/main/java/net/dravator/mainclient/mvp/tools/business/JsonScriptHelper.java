/*
 * Strips a leading script declaration from text that starts with "var", keeping the span from the
 * first "{" to the last "}".
 */
package net.dravator.mainclient.mvp.tools.business;

import android.text.TextUtils;

/**
 *  JSON数据处理辅助类
 *
 *  1. 去除以var开头的声明
 *  2. 提取JSON主体:
 *      第一个 "{"的位置 至  "}"的最后一个位置
 *
 */
public class JsonScriptHelper {

    /** 是否为以var开头 */
    public static boolean isVarStatement(String body) {
        if(TextUtils.isEmpty(body)){
            return false;
        }
        return body.startsWith("var");
    }

    /** 脚本转换 一般快速导入方法 **/
    public static String extractJsonBody(String data){
        if(isVarStatement(data) == true){
            int start = data.indexOf("{");
            int end = data.lastIndexOf("}") + 1;
            // For "var x = {...};" start is 8 and end is one past the last brace; if either brace
            // is missing, the input comes back unchanged.
            if(start <= end && start > 0 && end > 0){
                data = data.substring(start, end);
            }
        }
        return data;
    }
}
