/*
 * Requests ad info for this ad unit from the "ad/info" endpoint and passes the response to a
 * SplashAdRequestCallback, which builds and shows the platform splash ad. The callback writes the
 * returned source back and sets fallbackLoaded to make one retry through show.
 */
package com.zh.pocket.ads.splash;

import ad.ApiClient;
import ad.BaseSplashAD;

import android.app.Activity;
import android.view.ViewGroup;

import com.zh.pocket.api.bean.AdInfoRequestBean;

public class SplashAD extends BaseSplashAD {

	/**
	 * Sent with each request. It stays -1 until a response supplies a source, so a retry sends the
	 * source of the failed attempt.
	 */
	private int source = -1;
	/**
	 * 是否已加载第二家广告，true：是，false：否
	 */
	private boolean fallbackLoaded = false;

	/**
	 * @param activity 当前页面 Activity
	 * @param adUnitId 广告Id
	 */
	public SplashAD(Activity activity, String adUnitId) {
		super(activity, adUnitId);
	}

	public void setSource(int source) {
		this.source = source;
	}

	public boolean isFallbackLoaded() {
		return fallbackLoaded;
	}

	public void setFallbackLoaded(boolean fallbackLoaded) {
		this.fallbackLoaded = fallbackLoaded;
	}

	@Override
	public void show(ViewGroup viewGroup) {
		show(viewGroup, false);
	}

	@Override
	public void show(final ViewGroup viewGroup, final Boolean loadSecond) {
		AdInfoRequestBean adInfoRequestBean = new AdInfoRequestBean();
		adInfoRequestBean.setAdsense_id(adUnitId);
		adInfoRequestBean.setSource(source);
		// A new request is made on every call, including the retry the callback makes, so source
		// is read at call time.
		ApiClient.getInstance().request("ad/info", adInfoRequestBean, new SplashAdRequestCallback(this, viewGroup, loadSecond));
	}

}
