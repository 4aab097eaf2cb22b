/*
 * Holds what every splash ad shares, the unit id, the listener and a weakly held Activity;
 * subclasses decide how show places the ad in the given group.
 */
package ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.zh.pocket.ads.splash.SplashADListener;

import java.lang.ref.WeakReference;

/**
 * 开屏广告基类
 */
public abstract class BaseSplashAD {

    /**
     * Weak, so the ad does not keep the Activity alive, and get() may return null later.
     */
    public final WeakReference<Activity> activityReference;
    public final String adUnitId;
    public SplashADListener splashADListener;

    public BaseSplashAD(Activity activity, String adUnitId) {
        this.activityReference = new WeakReference<>(activity);
        this.adUnitId = adUnitId;
    }

    public void setSplashADListener(SplashADListener splashADListener) {
        this.splashADListener = splashADListener;
    }

    public abstract void show(ViewGroup viewGroup);

    public abstract void show(ViewGroup viewGroup, Boolean loadSecond);
}
