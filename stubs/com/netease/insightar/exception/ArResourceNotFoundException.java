// Stand-in for the NetEase Insight AR SDK (not served by any registry; 7 of its files are in the tree): an AR resource is missing.
package com.netease.insightar.exception;

public class ArResourceNotFoundException extends Exception {
    public ArResourceNotFoundException(String message) {
        super(message);
    }
}
