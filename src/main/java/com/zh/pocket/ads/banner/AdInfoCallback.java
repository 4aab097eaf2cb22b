/*
 * Handles the ad/info response for one BannerAD load. On a usable response it stores the returned
 * source on the banner, asks the BannerADManager factory for a delegate for that source and the
 * banner's activity, and loads that delegate into the container. Delegate events go to the
 * banner's listener as it is when each event arrives, so after destroy sets it to null they reach
 * no one. The banner's fallbackUsed flag is shared with every callback, so the first delegate
 * failure starts one new BannerAD.loadAD and later failures go to the listener.
 */
package com.zh.pocket.ads.banner;

import ad.BannerADDelegate;
import ad.BannerADManager;

import android.util.Log;
import android.view.ViewGroup;

import com.zh.pocket.api.RequestCallback;
import com.zh.pocket.api.bean.AdInfoResponseBean;
import com.zh.pocket.error.ADError;

/**
 * Banner广告信息请求回调
 */
public class AdInfoCallback implements RequestCallback<AdInfoResponseBean> {

    private final ViewGroup container;
    private final BannerAD banner;
    private final Boolean isTimeout;

    /**
     * isTimeout is kept only to be passed back to banner.loadAD on the single fallback retry.
     */
    public AdInfoCallback(BannerAD banner, ViewGroup container, Boolean isTimeout) {
        this.banner = banner;
        this.container = container;
        this.isTimeout = isTimeout;
    }

    @Override
    public void onSuccess(AdInfoResponseBean adInfoBean) {
        // A null body or a missing activity ends the load as REQUEST_FAILED, with no delegate
        // built and no retry.
        if (adInfoBean == null || banner.activityRef.get() == null) {
            if (banner.listener != null) {
                banner.listener.onFailed(ADError.REQUEST_FAILED);
            }
        } else {
            // The source is stored before the delegate is built, so a fallback loadAD sends this
            // source in its request instead of -1.
            banner.setSource(adInfoBean.getSource());

            BannerADDelegate delegate = BannerADManager.getInstance().getFactory()
                    .create(banner.adsenseId, adInfoBean.getSource(), banner.activityRef.get());
            // A null delegate means the factory has nothing for this source; this is reported as
            // NO_AD_SOURCE and does not use the fallback.
            if (delegate != null) {
                delegate.setBannerADListener(new BannerADListener() {
                    @Override
                    public void onADClicked() {
                        if (banner.listener != null) banner.listener.onADClicked();
                    }

                    @Override
                    public void onADClosed() {
                        if (banner.listener != null) banner.listener.onADClosed();
                    }

                    @Override
                    public void onADExposure() {
                        if (banner.listener != null) banner.listener.onADExposure();
                    }

                    @Override
                    public void onFailed(ADError error) {
                        // The first failure triggers one retry with the same arguments;
                        // every later failure goes to the listener.
                        if (!banner.isFallbackUsed()) {
                            Log.d("PocketSdk", "Banner广告加载失败，加载第二家广告（正常展示广告可忽略）。具体加载失败原因：" + error.toString());
                            banner.setFallbackUsed(true);
                            banner.loadAD(container, isTimeout);//失败调用下一家
                        } else {
                            if (banner.listener != null) banner.listener.onFailed(error);
                        }
                    }

                    @Override
                    public void onSuccess() {
                        if (banner.listener != null) banner.listener.onSuccess();
                    }
                });
                delegate.loadAD(container);
            } else {
                if (banner.listener != null) banner.listener.onFailed(ADError.NO_AD_SOURCE);
            }
        }
    }

    /**
     * The ad/info request itself failed; this is reported as REQUEST_FAILED and leaves
     * fallbackUsed unchanged.
     */
    @Override
    public void onFailure(Throwable throwable) {
        if (banner.listener != null) {
            banner.listener.onFailed(ADError.REQUEST_FAILED);
        }
    }
}
