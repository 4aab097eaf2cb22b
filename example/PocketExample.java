/*
 * Puts the four ad formats on one Robolectric Activity and prints every listener call in the order
 * it happens. run() gives each ad its unit id and a printing proxy from print(), then starts every
 * load. It runs the main looper so the answers posted back to it are delivered, and only then
 * shows, closes and destroys. runMainLooper pairs real sleeps, which give request threads time to
 * answer, with advances of the looper's clock, because posted and delayed tasks run only when the
 * looper is idled.
 */
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.FrameLayout;

import com.zh.pocket.ads.banner.BannerAD;
import com.zh.pocket.ads.banner.BannerADListener;
import com.zh.pocket.ads.fullscreen_video.FullscreenVideoAD;
import com.zh.pocket.ads.fullscreen_video.FullscreenVideoADListener;
import com.zh.pocket.ads.interstitial.InterstitialAD;
import com.zh.pocket.ads.interstitial.InterstitialADListener;
import com.zh.pocket.ads.splash.SplashAD;
import com.zh.pocket.ads.splash.SplashADListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.Duration;

/**
 * The app's part, under Robolectric: the four formats on an Activity, each listener event printed.
 * Not a test; see README.md for the units the stand-in server is to list.
 */
@RunWith(RobolectricTestRunner.class)
public class PocketExample {

    @Test
    public void run() throws InterruptedException {
        // setup() takes the Activity through create, start and resume, so it can hold a content
        // view and own dialogs.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);

        SplashAD splashAD = new SplashAD(activity, "splash-1");
        splashAD.setSplashADListener(print("splash", SplashADListener.class));
        splashAD.show(container);
        BannerAD bannerAD = new BannerAD(activity, "banner-1");
        bannerAD.setBannerADListener(print("banner", BannerADListener.class));
        bannerAD.loadAD(container);
        InterstitialAD interstitialAD = new InterstitialAD(activity, "interstitial-1");
        interstitialAD.setInterstitialADListener(print("interstitial", InterstitialADListener.class));
        interstitialAD.load();
        FullscreenVideoAD fullscreenVideoAD = new FullscreenVideoAD(activity, "video-1");
        fullscreenVideoAD.setFullscreenVideoADListener(print("fullscreen video", FullscreenVideoADListener.class));
        fullscreenVideoAD.loadAD();
        // Loads end only once their answers are handled on the main thread, so the looper runs
        // before the interstitial and the video are shown.
        runMainLooper(4);

        interstitialAD.showAD();
        interstitialAD.close();
        fullscreenVideoAD.showAD(activity);
        // This run covers the video's timed playback, which the tests expect to complete within 3
        // seconds.
        runMainLooper(4);
        fullscreenVideoAD.destroy();
        bannerAD.destroy();
        runMainLooper(1);
    }

    /**
     * The app's main thread: runs its looper for that many seconds of its clock.
     */
    private static void runMainLooper(int seconds) throws InterruptedException {
        // Each pass sleeps 50 ms for threads other than main and moves the clock 100 ms, so
        // seconds=4 makes 40 passes: 4 s of looper time and about 2 s of real waiting.
        for (int i = 0; i < seconds * 10; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * Each call on the proxy prints the format, the method name and the first argument if there is
     * one, for example "banner: onFailed ADError{code=1002, ...}". args is null for methods
     * without parameters, and returning null fits because these methods are void.
     */
    private static <T> T print(final String format, Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                System.out.println(format + ": " + method.getName() + (args == null ? "" : " " + args[0]));
                return null;
            }
        }));
    }
}
