/*
 * Provides one shared factory that turns a numeric ad source into a network banner delegate.
 */
package ad;

import ad.stub.StubBannerAD;

import android.app.Activity;

/**
 * Banner广告管理：按广告来源创建对应平台的 Banner 广告
 */
public class BannerADManager {

    private static final BannerADManager instance = new BannerADManager();
    private final Factory factory = new Factory();

    public static BannerADManager getInstance() {
        return instance;
    }

    public Factory getFactory() {
        return factory;
    }

    public static class Factory {

        /**
         * Sources 1 to 3 are the ad networks; any other source has none and gives null.
         */
        public BannerADDelegate create(String id, int source, Activity activity) {
            // The id is not used. Source 1 or 2 gives a banner that fills, 3 gives one that fails
            // with NO_FILL, and any other source gives null, which the tests expect to surface as
            // NO_AD_SOURCE.
            return source >= 1 && source <= 3 ? new StubBannerAD(activity, source) : null;
        }
    }
}
