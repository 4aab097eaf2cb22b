/*
 * What a network splash ad must offer: a listener, then show into a container.
 */
package ad;

import android.view.ViewGroup;

import com.zh.pocket.ads.splash.SplashADListener;

/**
 * 广告平台的开屏广告
 */
public interface PlatformSplashAD {

    void setSplashADListener(SplashADListener listener);

    void show(ViewGroup container);
}
