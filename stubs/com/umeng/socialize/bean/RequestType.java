// Stand-in for the legacy Umeng social SDK 4.x (not served by any registry): service request type.
package com.umeng.socialize.bean;

public enum RequestType { SOCIAL, ANALYTICS }
