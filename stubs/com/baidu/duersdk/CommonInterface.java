// Stand-in for the Baidu DuerOS SDK (not served by any registry; some of its files are in the tree): what every SDK part offers.
package com.baidu.duersdk;

public interface CommonInterface {
    void destory();

    boolean isAvailable();
}
