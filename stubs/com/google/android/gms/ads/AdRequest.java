// Stand-in for the ad service's AdRequest: no ad server is reachable here.
package com.google.android.gms.ads;

public class AdRequest {

    /**
     * Only build exists; the real builder also takes keywords and test devices.
     */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
