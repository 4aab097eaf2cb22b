/*
 * Loads and shows a fullscreen video ad in two steps: an ad/info request picks a source, then the
 * FullscreenVideoADManager factory builds a delegate for that source and the current activity. The
 * delegate loads the ad, and showAD and destroy act on it through this object. Delegate events go
 * to whatever listener is set when each event arrives. The returned source, the delegate and the
 * one-shot fallbackUsed flag are kept in fields, so a failed delegate load triggers one new
 * request that carries the previous source.
 */
package com.zh.pocket.ads.fullscreen_video;

import ad.AbstractFullscreenVideoAD;
import ad.ApiClient;
import ad.FullscreenVideoADDelegate;
import ad.FullscreenVideoADManager;

import android.app.Activity;
import android.util.Log;

import com.zh.pocket.api.RequestCallback;
import com.zh.pocket.api.bean.AdInfoRequestBean;
import com.zh.pocket.api.bean.AdInfoResponseBean;
import com.zh.pocket.error.ADError;

/**
 * 全屏视频广告加载
 */
public class FullscreenVideoAD extends AbstractFullscreenVideoAD {

    /**
     * 接口返回的广告来源，未请求前为-1
     */
    private int source = -1;
    /**
     * Null until a response yields a delegate; showAD and destroy do nothing while it is null.
     */
    private FullscreenVideoADDelegate adDelegate;
    // 加载失败时只回退加载一次第二家广告
    private boolean fallbackUsed = false;

    public FullscreenVideoAD(Activity activity, String id) {
        super(activity, id);
    }


    @Override
    public void loadAD() {
        loadAD(false);
    }

    @Override
    public void loadAD(Boolean isTimeout) {
        AdInfoRequestBean adInfoRequestBean = new AdInfoRequestBean();
        adInfoRequestBean.setAdsense_id(adsenseId);
        // 全屏
        adInfoRequestBean.setSource(source);
        ApiClient.getInstance().request("ad/info", adInfoRequestBean, new RequestCallback<AdInfoResponseBean>() {
            @Override
            public void onSuccess(AdInfoResponseBean adInfoBean) {
                // A missing body or a released activity is reported as REQUEST_FAILED, with no
                // delegate built and no retry.
                if (adInfoBean == null || activityRef.get() == null) {
                    if (listener != null) {
                        listener.onFailed(ADError.REQUEST_FAILED);
                    }
                } else {
                    source = adInfoBean.getSource();
                    // The field is overwritten on each successful response, so showAD and destroy
                    // act only on the newest delegate.
                    adDelegate = FullscreenVideoADManager.getInstance().getFactory()
                            .create(adsenseId, adInfoBean.getSource(), activityRef.get());
                    if (adDelegate != null) {
                        adDelegate.setFullscreenVideoADListener(new FullscreenVideoADListener() {
                            @Override
                            public void onADClicked() {
                                if (listener != null) {
                                    listener.onADClicked();
                                }
                            }

                            @Override
                            public void onADClosed() {
                                if (listener != null) {
                                    listener.onADClosed();
                                }
                            }

                            @Override
                            public void onADExposure() {
                                if (listener != null) {
                                    listener.onADExposure();
                                }
                            }

                            @Override
                            public void onADLoaded() {
                                if (listener != null) {
                                    listener.onADLoaded();
                                }
                            }

                            @Override
                            public void onADShow() {
                                if (listener != null) listener.onADShow();
                            }

                            @Override
                            public void onFailed(ADError error) {
                                // Only the first delegate failure retries: loadAD() starts a new
                                // ad/info request with isTimeout false, and the next failure goes
                                // straight to the listener. Only this class sets fallbackUsed, and
                                // only to true, so later loads on the same object get no retry.
                                if (!fallbackUsed) {
                                    Log.d("PocketSdk", "全屏视频广告加载失败，加载第二家广告（正常展示广告可忽略）。具体加载失败原因：" + error.toString());
                                    fallbackUsed = true;
                                    loadAD();//失败调用下一家
                                } else {
                                    if (listener != null) listener.onFailed(error);
                                }

                            }

                            @Override
                            public void onPreload() {
                                if (listener != null) listener.onPreload();
                            }

                            @Override
                            public void onSkippedVideo() {
                                if (listener != null) listener.onSkippedVideo();
                            }

                            @Override
                            public void onSuccess() {
                                if (listener != null) listener.onSuccess();
                            }

                            @Override
                            public void onVideoCached() {
                                if (listener != null) listener.onVideoCached();
                            }

                            @Override
                            public void onVideoComplete() {
                                if (listener != null) listener.onVideoComplete();

                            }
                        });
                        // Passes on the caller's isTimeout; a retry reaches this call with false
                        // because it comes through loadAD().
                        adDelegate.loadAD(isTimeout);
                    } else {
                        if (listener != null) {
                            listener.onFailed(ADError.NO_AD_SOURCE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (listener != null) {
                    listener.onFailed(ADError.REQUEST_FAILED);
                }
            }
        });
    }

    @Override
    public void showAD(Activity activity) {
        // Before the ad/info response has produced a delegate this call does nothing, so it must
        // follow a successful load.
        if (adDelegate != null) {
            adDelegate.showAD(activity);
        }
    }

    @Override
    public void destroy() {
        // Only the delegate is released; listener and activityRef are left as they are.
        if (adDelegate != null) {
            adDelegate.destroy();
        }
    }
}
