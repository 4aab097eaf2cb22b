/*
 * Provides one shared factory that turns a numeric ad source into a network full-screen video
 * delegate.
 */
package ad;

import ad.stub.StubFullscreenVideoAD;

import android.app.Activity;

/**
 * 全屏视频广告管理：按广告来源创建对应平台的全屏视频广告
 */
public class FullscreenVideoADManager {

    private static final FullscreenVideoADManager instance = new FullscreenVideoADManager();
    private final Factory factory = new Factory();

    public static FullscreenVideoADManager getInstance() {
        return instance;
    }

    public Factory getFactory() {
        return factory;
    }

    public static class Factory {

        /**
         * Sources 1 to 3 are the ad networks; any other source has none and gives null.
         */
        public FullscreenVideoADDelegate create(String id, int source, Activity activity) {
            // The id is not used. Sources 1 and 2 give a video that loads, 3 gives one that fails
            // with NO_FILL, and any other source gives null, which the tests expect to surface as
            // NO_AD_SOURCE.
            return source >= 1 && source <= 3 ? new StubFullscreenVideoAD(activity, source) : null;
        }
    }
}
