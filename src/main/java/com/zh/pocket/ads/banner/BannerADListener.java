/*
 * Banner events; on a fill the tests expect onSuccess, then onADExposure.
 */
package com.zh.pocket.ads.banner;

import com.zh.pocket.error.ADError;

public interface BannerADListener {

    void onADClicked();

    void onADClosed();

    void onADExposure();

    void onFailed(ADError error);

    void onSuccess();
}
