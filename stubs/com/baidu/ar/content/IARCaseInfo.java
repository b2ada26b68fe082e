// Stand-in for the Baidu AR (DuMix) SDK (not served by any registry): a downloaded case.
package com.baidu.ar.content;

public interface IARCaseInfo {
    boolean isRefused();

    boolean isHardwareSatisfied();

    String getArCasePath();
}
