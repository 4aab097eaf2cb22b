/*
 * Provides one shared factory that turns a numeric ad source into a network splash ad, or null
 * where no network serves it.
 */
package ad;

import ad.stub.StubSplashAD;

import android.app.Activity;

/**
 * 开屏广告管理：按广告来源创建对应平台的开屏广告
 */
public class AdManager {

    private static final AdManager instance = new AdManager();
    private final Factory factory = new Factory();

    public static AdManager getInstance() {
        return instance;
    }

    public Factory getAdFactory() {
        return factory;
    }

    public static class Factory {

        /**
         * Sources 1 to 3 are the ad networks; any other source has none and gives null.
         */
        public PlatformSplashAD createSplashAD(String id, int source, Activity activity) {
            // The unit id plays no part in the choice; source 3 still builds an ad, which then
            // fails with NO_FILL, while 0 or 9 gives null.
            return source >= 1 && source <= 3 ? new StubSplashAD(activity, source) : null;
        }
    }
}
