// Stand-in for the Mobile Ads SDK's initialization status (an ad service, not rebuilt).
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
