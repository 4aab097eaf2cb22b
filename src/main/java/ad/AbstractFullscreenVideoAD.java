/*
 * Holds what every full-screen video ad shares, the unit id, the listener and a weakly held
 * Activity; loading, showing over a given Activity and destroy are left to subclasses.
 */
package ad;

import android.app.Activity;

import com.zh.pocket.ads.fullscreen_video.FullscreenVideoADListener;

import java.lang.ref.WeakReference;

/**
 * 全屏视频广告基类
 */
public abstract class AbstractFullscreenVideoAD {

    /**
     * Weak, so it does not keep the Activity alive; get() may return null after it is gone.
     */
    protected final WeakReference<Activity> activityRef;
    protected final String adsenseId;
    protected FullscreenVideoADListener listener;

    public AbstractFullscreenVideoAD(Activity activity, String id) {
        this.activityRef = new WeakReference<>(activity);
        this.adsenseId = id;
    }

    public void setFullscreenVideoADListener(FullscreenVideoADListener listener) {
        this.listener = listener;
    }

    public abstract void loadAD();

    public abstract void loadAD(Boolean isTimeout);

    public abstract void showAD(Activity activity);

    public abstract void destroy();
}
