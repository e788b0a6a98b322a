/*
 * Stand-in for Google's mobile ads SDK, which is not served here: only the members that AdMob
 * calls. A request for one ad; no ad network is asked, so its test devices are not kept.
 */
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
