// Stand-in for the Audience Network SDK, which no registry here serves: only the members this app calls.
package com.facebook.ads;

public class AdSettings {

    /**
     * Empty here; the real addTestDevice registers this hash so that the device gets test ads.
     */
    public static void addTestDevice(String deviceIdHash) {
    }
}
