// Stand-in for the ad SDK (an ad service, not rebuilt here): the type of an ad handed to an AdListener.
package com.google.ads;

public interface Ad {
}
