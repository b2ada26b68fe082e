// Stand-in for the Aliyun NUI speech SDK (not served by any registry): a wake-word result.
package com.alibaba.idst.nui;

public class KwsResult {
    public String kws;
}
