// Stand-in for Google Mobile Ads, which no registry here serves: it serves no ad.
package com.google.android.gms.ads.initialization;

/** The state of the SDK once started. */
public interface InitializationStatus {
}
