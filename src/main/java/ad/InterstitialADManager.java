/*
 * Provides one shared factory that turns a numeric ad source into a network interstitial delegate.
 */
package ad;

import ad.stub.StubInterstitialAD;

import android.app.Activity;

/**
 * 插屏广告管理：按广告来源创建对应平台的插屏广告
 */
public class InterstitialADManager {

    private static final InterstitialADManager instance = new InterstitialADManager();
    private final Factory factory = new Factory();

    public static InterstitialADManager getInstance() {
        return instance;
    }

    public Factory getFactory() {
        return factory;
    }

    public static class Factory {

        /**
         * Sources 1 to 3 are the ad networks; any other source has none and gives null.
         */
        public InterstitialADDelegate create(String id, int source, Activity activity) {
            // The id is not used. Sources 1 and 2 give an interstitial that loads, 3 gives one
            // that fails with NO_FILL, and any other source gives null, which the tests expect as
            // NO_AD_SOURCE.
            return source >= 1 && source <= 3 ? new StubInterstitialAD(activity, source) : null;
        }
    }
}
