// Stand-in for the Baidu AR (DuMix) SDK (not served by any registry): engine start parameters.
package com.baidu.ar;

public class DefaultParams {
}
