package net.dravator.mainclient.app.utils;

public class OaidHelper {
    public zzmark.M66 MdidSdkHelper;
}
