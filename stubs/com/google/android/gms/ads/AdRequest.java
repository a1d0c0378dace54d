// Stand-in for the Mobile Ads SDK's ad request (an ad service, not rebuilt): new
// AdRequest.Builder().build() builds an empty request.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
