/*
 * Interstitial events; a load is expected to give onADLoaded then onSuccess, and a show
 * onADExposure.
 */
package com.zh.pocket.ads.interstitial;

import com.zh.pocket.error.ADError;

public interface InterstitialADListener {

    void onADClicked();

    void onADClosed();

    void onADExposure();

    void onADLoaded();

    void onFailed(ADError error);

    void onSuccess();
}
