// Stand-in for the ad service's AdListener: no ad server is reachable here.
package com.google.android.gms.ads;

/**
 * Only onAdClosed exists here; the real listener also has load, failure and open callbacks.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }
}
