/*
 * Full-screen video events; the tests expect a load to give onPreload, onADLoaded, onVideoCached
 * and onSuccess, and a show to give onADShow and then onADExposure.
 */
package com.zh.pocket.ads.fullscreen_video;

import com.zh.pocket.error.ADError;

public interface FullscreenVideoADListener {

    void onADClicked();

    void onADClosed();

    void onADExposure();

    void onADLoaded();

    void onADShow();

    void onFailed(ADError error);

    void onPreload();

    void onSkippedVideo();

    void onSuccess();

    void onVideoCached();

    void onVideoComplete();
}
