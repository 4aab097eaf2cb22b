/*
 * Holds what every banner ad shares, the unit id, the listener and a weakly held Activity, and
 * leaves loading and destroy to subclasses.
 */
package ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.zh.pocket.ads.banner.BannerADListener;

import java.lang.ref.WeakReference;

/**
 * Banner广告基类
 */
public abstract class AbstractBannerAD {

    /**
     * Held weakly so the ad does not keep the Activity alive; get() can return null once it is
     * gone.
     */
    public final WeakReference<Activity> activityRef;
    public final String adsenseId;
    public BannerADListener listener;

    public AbstractBannerAD(Activity activity, String id) {
        this.activityRef = new WeakReference<>(activity);
        this.adsenseId = id;
    }

    public void setBannerADListener(BannerADListener listener) {
        this.listener = listener;
    }

    public abstract void loadAD(ViewGroup container);

    public abstract void loadAD(ViewGroup container, Boolean isTimeout);

    public abstract void destroy();
}
