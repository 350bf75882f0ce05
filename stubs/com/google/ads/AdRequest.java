// Stand-in for the ad SDK (an ad service, not rebuilt here): a request for an ad.
package com.google.ads;

public class AdRequest {
    /** Why no ad came; the stand-in never fails a request, so it names no reason. */
    public enum ErrorCode {
    }
}
