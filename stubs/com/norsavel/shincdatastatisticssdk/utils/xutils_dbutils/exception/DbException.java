// Stand-in for the exception of the xUtils DbUtils copy inside the ShiNc statistics SDK (missing,
// not served): a failed store operation.
package com.norsavel.shincdatastatisticssdk.utils.xutils_dbutils.exception;

public class DbException extends Exception {

    public DbException(Throwable cause) {
        super(cause);
    }
}
