package ad.stub;

import ad.BannerADDelegate;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.zh.pocket.ads.banner.BannerADListener;

/**
 * Stand-in network banner: shows in the container until its Close button is pressed.
 */
public class StubBannerAD extends StubNetwork implements BannerADDelegate {

    private BannerADListener listener;

    public StubBannerAD(Activity activity, int source) {
        super(activity, source);
    }

    @Override
    public void setBannerADListener(BannerADListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAD(final ViewGroup container) {
        if (noFill()) {
            listener.onFailed(NO_FILL);
            return;
        }
        container.addView(placeholder(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onADClicked();
            }
        }, "Close", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                container.removeView((View) v.getParent());
                listener.onADClosed();
            }
        }));
        listener.onSuccess();
        listener.onADExposure();
    }
}
