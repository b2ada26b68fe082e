// Stand-in for the Qupai (duanqu) short-video SDK (not served by any registry): recorder result codes and switches. Codes up to
// WARNING_UNKNOWN count as success.
package com.duanqu.qupai.minisdk;

public interface RecorderInterface {
    enum ReturnCode { SUCCESS, WARNING_UNKNOWN, ERROR_UNKNOWN, ERROR_STATE, ERROR_NO_CAMERA }

    enum QupaiSwitch { OPEN, CLOSE }
}
