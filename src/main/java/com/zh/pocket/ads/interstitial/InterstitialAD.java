/*
 * Loads an interstitial ad by first asking the ad/info endpoint for a source, then building an
 * InterstitialADDelegate for it through the manager's factory and loading it. Once that delegate
 * exists, showAD, close and destroy are passed on to it. The source, delegate and fallbackUsed
 * fields persist across calls, so one failed delegate load repeats load() once, and that request
 * carries the source just returned. Delegate events go to the listener as it is when each event
 * arrives.
 */
package com.zh.pocket.ads.interstitial;

import ad.AbstractInterstitialAD;
import ad.ApiClient;
import ad.InterstitialADDelegate;
import ad.InterstitialADManager;

import android.app.Activity;
import android.util.Log;

import com.zh.pocket.api.RequestCallback;
import com.zh.pocket.api.bean.AdInfoRequestBean;
import com.zh.pocket.api.bean.AdInfoResponseBean;
import com.zh.pocket.error.ADError;

/**
 * 插屏加载广告
 */
public class InterstitialAD extends AbstractInterstitialAD {

    /**
     * 接口返回的广告来源，未请求前为-1
     */
    private int source = -1;
    private InterstitialADDelegate adDelegate;
    // 加载失败时只回退加载一次第二家广告
    private boolean fallbackUsed = false;

    public InterstitialAD(Activity activity, String id) {
        super(activity, id);
    }

    @Override
    public void load(final Boolean isTimeout) {
        AdInfoRequestBean adInfoRequestBean = new AdInfoRequestBean();
        adInfoRequestBean.setAdsense_id(adsenseId);
        //插屏广告
        adInfoRequestBean.setSource(source);
        ApiClient.getInstance().request("ad/info", adInfoRequestBean, new RequestCallback<AdInfoResponseBean>() {
            @Override
            public void onSuccess(AdInfoResponseBean adInfoBean) {
                // No body or no activity ends the load as REQUEST_FAILED, with no delegate built
                // and no retry.
                if (adInfoBean == null || activityRef.get() == null) {
                    if (listener != null) listener.onFailed(ADError.REQUEST_FAILED);
                } else {
                    source = adInfoBean.getSource();
                    adDelegate = InterstitialADManager.getInstance().getFactory()
                            .create(adsenseId, adInfoBean.getSource(), activityRef.get());
                    if (adDelegate != null) {
                        adDelegate.setInterstitialADListener(new InterstitialADListener() {
                            @Override
                            public void onADClicked() {
                                if (listener != null) listener.onADClicked();

                            }

                            @Override
                            public void onADClosed() {
                                if (listener != null) listener.onADClosed();

                            }

                            @Override
                            public void onADExposure() {
                                if (listener != null) listener.onADExposure();

                            }

                            @Override
                            public void onADLoaded() {
                                if (listener != null) listener.onADLoaded();

                            }

                            @Override
                            public void onFailed(ADError error) {
                                // The flag is set before load() so that the retry's own failure
                                // goes to the listener instead of looping. It stays true for the
                                // life of the object.
                                if (!fallbackUsed) {
                                    Log.d("PocketSdk", "插屏广告加载失败，加载第二家广告（正常展示广告可忽略）。具体加载失败原因：" + error.toString());
                                    fallbackUsed = true;
                                    load();
                                } else {
                                    if (listener != null) listener.onFailed(error);
                                }

                            }

                            @Override
                            public void onSuccess() {
                                if (listener != null) listener.onSuccess();
                            }
                        });
                        // Reached only with a delegate whose listener is already attached; a retry
                        // through load() passes false here.
                        adDelegate.load(isTimeout);
                    } else {
                        // The factory had no delegate for this source, so this is reported as
                        // NO_AD_SOURCE with no retry.
                        if (listener != null) listener.onFailed(ADError.NO_AD_SOURCE);
                    }

                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (listener != null) listener.onFailed(ADError.REQUEST_FAILED);
            }
        });
    }

    @Override
    public void load() {
        load(false);
    }

    @Override
    public void showAD() {
        // Before a delegate exists, showAD, close and destroy have no effect.
        if (adDelegate != null) adDelegate.showAD();
    }

    @Override
    public void close() {
        if (adDelegate != null) adDelegate.close();
    }

    @Override
    public void destroy() {
        if (adDelegate != null) adDelegate.destroy();
    }
}
