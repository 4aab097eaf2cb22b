/*
 * What a network banner must offer: it takes a listener, then loads into a container and reports
 * through that listener.
 */
package ad;

import android.view.ViewGroup;

import com.zh.pocket.ads.banner.BannerADListener;

/**
 * 广告平台的 Banner 广告
 */
public interface BannerADDelegate {

    void setBannerADListener(BannerADListener listener);

    void loadAD(ViewGroup container);
}
