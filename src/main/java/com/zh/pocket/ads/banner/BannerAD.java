/*
 * Loads a banner by asking ApiClient's ad/info endpoint which source to use, then passes the
 * response to AdInfoCallback, which builds and runs the delegate and may call loadAD once more on
 * failure. AdInfoCallback writes source and fallbackUsed and loadAD reads source, so a retry
 * request carries the source returned the first time.
 */
package com.zh.pocket.ads.banner;

import ad.AbstractBannerAD;
import ad.ApiClient;

import android.app.Activity;
import android.view.ViewGroup;

import com.zh.pocket.api.bean.AdInfoRequestBean;

/**
 * Banner广告加载
 */
public class BannerAD extends AbstractBannerAD {

    /**
     * 接口返回的广告来源，未请求前为-1
     */
    private int source = -1;
    // 加载失败时只回退加载一次第二家广告
    private boolean fallbackUsed = false;

    public BannerAD(Activity activity, String id) {
        super(activity, id);
    }

    void setSource(int source) {
        this.source = source;
    }

    boolean isFallbackUsed() {
        return fallbackUsed;
    }

    void setFallbackUsed(boolean fallbackUsed) {
        this.fallbackUsed = fallbackUsed;
    }

    @Override
    public void loadAD(ViewGroup container) {
        loadAD(container, false);
    }

    @Override
    public void loadAD(ViewGroup container, Boolean isTimeout) {
        AdInfoRequestBean adInfoRequestBean = new AdInfoRequestBean();
        adInfoRequestBean.setAdsense_id(adsenseId);
        adInfoRequestBean.setSource(source);
        ApiClient.getInstance().request("ad/info", adInfoRequestBean, new AdInfoCallback(this, container, isTimeout));
    }

    /**
     * After this, responses and ad events that still come reach no listener.
     */
    @Override
    public void destroy() {
        // The listener is cleared first because callbacks read it at event time, so responses
        // still in flight are dropped.
        listener = null;
        activityRef.clear();
    }

}
