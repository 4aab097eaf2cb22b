/*
 * Turns an ad-info response into a platform splash ad, made by the AdManager factory for the
 * returned source and shown in the container. Clicks, dismissal, exposure and ticks are forwarded
 * to the SplashAD's listener, which is read at each event and may be null. The first platform
 * failure sets fallbackLoaded and calls SplashAD.show again, and a later failure goes to the
 * listener. A failed request, a null response or a null activity reports REQUEST_FAILED, and a
 * missing platform ad reports NO_AD_SOURCE.
 */
package com.zh.pocket.ads.splash;

import ad.AdManager;
import ad.PlatformSplashAD;

import android.util.Log;
import android.view.ViewGroup;

import com.zh.pocket.api.RequestCallback;
import com.zh.pocket.api.bean.AdInfoResponseBean;
import com.zh.pocket.error.ADError;

public class SplashAdRequestCallback implements RequestCallback<AdInfoResponseBean> {

    private final SplashAD splashAD;
    private final ViewGroup container;
    private final Boolean loadSecond;

    public SplashAdRequestCallback(SplashAD splashAD, ViewGroup container, Boolean loadSecond) {
        this.splashAD = splashAD;
        this.container = container;
        this.loadSecond = loadSecond;
    }

    @Override
    public void onSuccess(AdInfoResponseBean bean) {
        // Both the response and the activity are needed, because the factory takes the activity.
        // If the reference yields null, this counts as a failed request.
        if (bean != null && splashAD.activityReference.get() != null) {
            // Stored before creating the ad, so a fallback show() sends this source in its
            // request.
            splashAD.setSource(bean.getSource());
            PlatformSplashAD platformSplashAD = AdManager.getInstance().getAdFactory().createSplashAD(splashAD.adUnitId, bean.getSource(), splashAD.activityReference.get());
            // A null from the factory means no ad can be shown for this source, and no retry is
            // attempted.
            if (platformSplashAD != null) {
                platformSplashAD.setSplashADListener(new SplashADListener() {
                    @Override
                    public void onADClicked() {
                        SplashADListener listener = splashAD.splashADListener;
                        if (listener != null) {
                            listener.onADClicked();
                        }
                    }

                    @Override
                    public void onADDismissed() {
                        SplashADListener listener = splashAD.splashADListener;
                        if (listener != null) {
                            listener.onADDismissed();
                        }
                    }

                    @Override
                    public void onADExposure() {
                        SplashADListener listener = splashAD.splashADListener;
                        if (listener != null) {
                            listener.onADExposure();
                        }
                    }

                    @Override
                    public void onADTick(long millisUntilFinished) {
                        SplashADListener listener = splashAD.splashADListener;
                        if (listener != null) {
                            listener.onADTick(millisUntilFinished);
                        }
                    }

                    @Override
                    public void onFailed(ADError error) {
                        // This allows one retry per SplashAD. For example, the first failure
                        // re-requests ad info, and if that ad fails too, the error reaches the
                        // listener.
                        if (!splashAD.isFallbackLoaded()) {
                            Log.d("PocketSdk", "开屏广告加载失败，加载第二家广告（正常展示广告可忽略）。具体加载失败原因：" + error.toString());
                            // Set before show() so that a failure of the retried ad takes the else
                            // branch rather than looping.
                            splashAD.setFallbackLoaded(true);
                            // 加载第二家广告
                            splashAD.show(container, loadSecond);
                        } else {
                            SplashADListener listener = splashAD.splashADListener;
                            if (listener != null) {
                                listener.onFailed(error);
                            }
                        }
                    }
                });
                // The listener is attached first so that events raised during show are forwarded.
                platformSplashAD.show(container);
            } else {
                SplashADListener listener = splashAD.splashADListener;
                if (listener != null) {
                    listener.onFailed(ADError.NO_AD_SOURCE);
                }
            }
        } else {
            SplashADListener listener = splashAD.splashADListener;
            if (listener != null) {
                listener.onFailed(ADError.REQUEST_FAILED);
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        // This is a transport-level failure. It reports the same error as a null response and does
        // not use the fallback retry.
        SplashADListener listener = splashAD.splashADListener;
        if (listener != null) {
            listener.onFailed(ADError.REQUEST_FAILED);
        }
    }
}
