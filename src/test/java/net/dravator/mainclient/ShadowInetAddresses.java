package net.dravator.mainclient;

import android.net.InetAddresses;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host part: on Android, InetAddresses.isNumericAddress is true only for an address literal (IPv4 dotted quad
 * or IPv6), while Robolectric's answers true for a host name too. The OSS SDK asks it of its endpoint's host, so
 * the host answers as Android does.
 */
@Implements(InetAddresses.class)
public class ShadowInetAddresses {

    @Implementation
    protected static boolean isNumericAddress(String address) {
        return address.matches("\\d{1,3}(\\.\\d{1,3}){3}") || address.contains(":") && address.matches("[0-9a-fA-F:.%]+");
    }
}
