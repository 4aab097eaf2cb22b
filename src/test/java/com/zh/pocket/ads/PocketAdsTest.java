/*
 * Runs each ad format end to end against a real local HTTP server from PocketAdServer and the
 * network classes in ad.stub, recording listener calls and comparing the lists. setUp starts the
 * server and points pocket.api.url at it. Each helper builds one ad with a recording proxy, starts
 * it and lets settle() drive the main looper until the asynchronous answer and its follow-up
 * events arrive. Several units share one server in a test, and stopping it partway makes every
 * later request fail to connect.
 */
package com.zh.pocket.ads;

import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ad.stub.PocketAdServer;
import ad.stub.StubNetwork;

import android.app.Activity;
import android.widget.FrameLayout;

import com.sun.net.httpserver.HttpServer;
import com.zh.pocket.ads.banner.BannerAD;
import com.zh.pocket.ads.banner.BannerADListener;
import com.zh.pocket.ads.fullscreen_video.FullscreenVideoAD;
import com.zh.pocket.ads.fullscreen_video.FullscreenVideoADListener;
import com.zh.pocket.ads.interstitial.InterstitialAD;
import com.zh.pocket.ads.interstitial.InterstitialADListener;
import com.zh.pocket.ads.splash.SplashAD;
import com.zh.pocket.ads.splash.SplashADListener;
import com.zh.pocket.error.ADError;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The four formats against the stand-in ad server and networks: "one" is served by network 1,
 * "fallback" by 3 (no fill) then 1, "no-fill" by 3 alone, "unserved" by a source no network has.
 */
@RunWith(RobolectricTestRunner.class)
public class PocketAdsTest {

    private HttpServer server;
    private Activity activity;
    private FrameLayout container;
    /**
     * Kept in fields so a test can show, close or destroy the ad that its helper built.
     */
    private InterstitialAD interstitialAD;
    private FullscreenVideoAD fullscreenVideoAD;

    @Before
    public void setUp() throws Exception {
        // Port "0" lets the system pick a free port, which is read back through
        // getAddress().getPort() below.
        server = PocketAdServer.start("0", "one=1", "fallback=3,1", "no-fill=3", "unserved=9");
        // This must be set before any ad is built, because ApiClient reads it on every request;
        // the trailing slash joins it to paths such as ad/info.
        System.setProperty("pocket.api.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void splashShowsTicksAndDismisses() throws Exception {
        // settle only runs tasks already due, so the list now holds onADExposure and the first
        // onADTick, and the ad is in the container.
        List<Object> events = splash("one");
        assertEquals(1, container.getChildCount());
        // The three seconds of clock time bring two more ticks and then onADDismissed, which takes
        // the view out again.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, container.getChildCount());
        assertEquals(asList("onADExposure", "onADTick", "onADTick", "onADTick", "onADDismissed"), events);
    }

    @Test
    public void splashFallsBackOnceOrReportsWhy() throws Exception {
        // Fallback is answered 3 first, which fails; no NO_FILL is expected, so that failure leads
        // to one more request with 3 reported, and the server's next choice, 1, is shown.
        assertEquals(asList("onADExposure", "onADTick"), splash("fallback"));
        // The server can only answer 3 here, yet a single NO_FILL is expected, so the retry
        // happens at most once.
        assertEquals(asList(StubNetwork.NO_FILL), splash("no-fill"));
        // Source 9 has no network, so the factory's null is expected to surface as NO_AD_SOURCE.
        assertEquals(asList(ADError.NO_AD_SOURCE), splash("unserved"));
        // An unlisted unit gets an empty body, which Gson parses to null; that null is expected as
        // REQUEST_FAILED.
        assertEquals(asList(ADError.REQUEST_FAILED), splash("unlisted"));
        // Once the server is stopped the connection fails, and that failure is expected as the
        // same REQUEST_FAILED.
        server.stop(0);
        assertEquals(asList(ADError.REQUEST_FAILED), splash("one"));
    }

    @Test
    public void bannerShowsInContainer() throws Exception {
        assertEquals(asList("onSuccess", "onADExposure"), banner("one", false));
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void bannerFallsBackOnceOrReportsWhy() throws Exception {
        assertEquals(asList("onSuccess", "onADExposure"), banner("fallback", false));
        assertEquals(asList(StubNetwork.NO_FILL), banner("no-fill", false));
        assertEquals(asList(ADError.NO_AD_SOURCE), banner("unserved", false));
        assertEquals(asList(ADError.REQUEST_FAILED), banner("unlisted", false));
        // destroy runs before any looper pass, so the answer comes after it, and no event at all
        // is expected; settle then waits its full 5 s.
        assertEquals(Collections.emptyList(), banner("one", true));
    }

    @Test
    public void interstitialLoadsShowsAndCloses() throws Exception {
        List<Object> events = interstitial("one");
        interstitialAD.showAD();
        // getLatestDialog returns the most recent dialog Robolectric recorded, which showAD is
        // expected to have opened.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        interstitialAD.close();
        // Dialog delivers its dismiss listener through a posted message, so the looper is idled
        // before onADClosed is checked.
        shadowOf(getMainLooper()).idle();
        assertEquals(asList("onADLoaded", "onSuccess", "onADExposure", "onADClosed"), events);
    }

    @Test
    public void interstitialFallsBackOnceOrReportsWhy() throws Exception {
        // Like splash, the first answer 3 fails and the single retry with source 1 loads without
        // reporting NO_FILL.
        assertEquals(asList("onADLoaded", "onSuccess"), interstitial("fallback"));
        assertEquals(asList(StubNetwork.NO_FILL), interstitial("no-fill"));
        assertEquals(asList(ADError.NO_AD_SOURCE), interstitial("unserved"));
        // After the stop, loads fail to connect and are expected to report REQUEST_FAILED.
        server.stop(0);
        assertEquals(asList(ADError.REQUEST_FAILED), interstitial("one"));
    }

    @Test
    public void fullscreenVideoLoadsShowsAndCompletes() throws Exception {
        List<Object> events = fullscreenVideo("one");
        fullscreenVideoAD.showAD(activity);
        // Three seconds of clock time let the completion posted with a 3000 ms delay run, so
        // onVideoComplete comes before destroy; destroy then dismisses the dialog, and idle()
        // delivers onADClosed.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        fullscreenVideoAD.destroy();
        shadowOf(getMainLooper()).idle();
        assertEquals(asList("onPreload", "onADLoaded", "onVideoCached", "onSuccess", "onADShow", "onADExposure",
                "onVideoComplete", "onADClosed"), events);
    }

    @Test
    public void fullscreenVideoFallsBackOnceOrReportsWhy() throws Exception {
        assertEquals(asList("onPreload", "onADLoaded", "onVideoCached", "onSuccess"), fullscreenVideo("fallback"));
        assertEquals(asList(StubNetwork.NO_FILL), fullscreenVideo("no-fill"));
        assertEquals(asList(ADError.NO_AD_SOURCE), fullscreenVideo("unserved"));
        // The unlisted unit's empty answer is expected as REQUEST_FAILED here too.
        assertEquals(asList(ADError.REQUEST_FAILED), fullscreenVideo("unlisted"));
    }

    /**
     * Each helper builds a fresh ad and a fresh list and returns once the list has settled; later
     * events keep going into that same list, which lets tests assert on them afterwards.
     */
    private List<Object> splash(String unit) throws InterruptedException {
        List<Object> events = new ArrayList<>();
        SplashAD splashAD = new SplashAD(activity, unit);
        splashAD.setSplashADListener(record(SplashADListener.class, events));
        splashAD.show(container);
        return settle(events);
    }

    private List<Object> banner(String unit, boolean destroy) throws InterruptedException {
        List<Object> events = new ArrayList<>();
        BannerAD bannerAD = new BannerAD(activity, unit);
        bannerAD.setBannerADListener(record(BannerADListener.class, events));
        bannerAD.loadAD(container);
        if (destroy) bannerAD.destroy();
        return settle(events);
    }

    private List<Object> interstitial(String unit) throws InterruptedException {
        List<Object> events = new ArrayList<>();
        interstitialAD = new InterstitialAD(activity, unit);
        interstitialAD.setInterstitialADListener(record(InterstitialADListener.class, events));
        interstitialAD.load();
        return settle(events);
    }

    private List<Object> fullscreenVideo(String unit) throws InterruptedException {
        List<Object> events = new ArrayList<>();
        fullscreenVideoAD = new FullscreenVideoAD(activity, unit);
        fullscreenVideoAD.setFullscreenVideoADListener(record(FullscreenVideoADListener.class, events));
        fullscreenVideoAD.loadAD();
        return settle(events);
    }

    /**
     * A listener that records each event in events: onFailed as its ADError, the others by name.
     */
    private static <T> T record(Class<T> type, final List<Object> events) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                // onFailed's only argument is the ADError itself, so lists hold the shared
                // constants; calls without parameters get args null, and only the onFailed branch
                // reads args.
                events.add(method.getName().equals("onFailed") ? args[0] : method.getName());
                return null;
            }
        }));
    }

    /**
     * Runs the main looper until the first event arrives (5 s at most), then 300 ms more for those
     * that would follow it.
     */
    private static List<Object> settle(List<Object> events) throws InterruptedException {
        // At 20 ms a pass, i < 250 caps the wait at about 5 s, and after < 15 adds 15 passes,
        // about 300 ms, once the list is non-empty. The sleep lets ApiClient's thread post its
        // answer, and idle() then runs only tasks already due without moving the clock, so delayed
        // ticks or the video's completion stay queued.
        for (int i = 0, after = 0; i < 250 && after < 15; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
            if (!events.isEmpty()) after++;
        }
        return events;
    }
}
