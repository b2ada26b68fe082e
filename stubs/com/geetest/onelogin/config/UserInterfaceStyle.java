// Stand-in for the Geetest OneLogin SDK (not served by any registry): status/navigation bar text style.
package com.geetest.onelogin.config;

public enum UserInterfaceStyle { LIGHT, DARK, UNSPECIFIED }
