// Stand-in for the Baidu AR (DuMix) SDK (not served by any registry): access to the ability modules of a loaded case.
package com.baidu.ar;

public class ARProxyManager {
}
