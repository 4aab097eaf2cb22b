/*
 * What a network interstitial must offer: a listener, a load with a timeout flag, showing, closing
 * and destroy.
 */
package ad;

import com.zh.pocket.ads.interstitial.InterstitialADListener;

/**
 * 广告平台的插屏广告
 */
public interface InterstitialADDelegate {

    void setInterstitialADListener(InterstitialADListener listener);

    void load(Boolean isTimeout);

    void showAD();

    void close();

    void destroy();
}
