/*
 * What a network full-screen video must offer: a listener, a load with a timeout flag, showing
 * over an Activity, and destroy to end it.
 */
package ad;

import android.app.Activity;

import com.zh.pocket.ads.fullscreen_video.FullscreenVideoADListener;

/**
 * 广告平台的全屏视频广告
 */
public interface FullscreenVideoADDelegate {

    void setFullscreenVideoADListener(FullscreenVideoADListener listener);

    void loadAD(Boolean isTimeout);

    void showAD(Activity activity);

    void destroy();
}
