/*
 * Holds what every interstitial ad shares, the unit id, the listener and a weakly held Activity;
 * load, showAD, close and destroy are left to subclasses.
 */
package ad;

import android.app.Activity;

import com.zh.pocket.ads.interstitial.InterstitialADListener;

import java.lang.ref.WeakReference;

/**
 * 插屏广告基类
 */
public abstract class AbstractInterstitialAD {

    /**
     * Weak, so get() may return null once the Activity is gone.
     */
    protected final WeakReference<Activity> activityRef;
    protected final String adsenseId;
    protected InterstitialADListener listener;

    public AbstractInterstitialAD(Activity activity, String id) {
        this.activityRef = new WeakReference<>(activity);
        this.adsenseId = id;
    }

    public void setInterstitialADListener(InterstitialADListener listener) {
        this.listener = listener;
    }

    public abstract void load(Boolean isTimeout);

    public abstract void load();

    public abstract void showAD();

    public abstract void close();

    public abstract void destroy();
}
