/*
 * Splash events; the tests expect onADExposure, then one onADTick per second, then onADDismissed.
 */
package com.zh.pocket.ads.splash;

import com.zh.pocket.error.ADError;

public interface SplashADListener {

    void onADClicked();

    void onADDismissed();

    void onADExposure();

    void onADTick(long millisUntilFinished);

    void onFailed(ADError error);
}
