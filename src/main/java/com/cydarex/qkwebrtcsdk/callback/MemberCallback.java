/*
 * Declares a single-method callback that receives a string result.
 */
package com.cydarex.qkwebrtcsdk.callback;

public interface MemberCallback {

    void onCallback(String value);
}
