package ad.stub;

import ad.PlatformSplashAD;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;

import com.zh.pocket.ads.splash.SplashADListener;

/**
 * Stand-in network splash ad: shows in the container, counts down 3 seconds, then leaves it.
 */
public class StubSplashAD extends StubNetwork implements PlatformSplashAD {

    private SplashADListener listener;

    public StubSplashAD(Activity activity, int source) {
        super(activity, source);
    }

    @Override
    public void setSplashADListener(SplashADListener listener) {
        this.listener = listener;
    }

    @Override
    public void show(final ViewGroup container) {
        if (noFill()) {
            listener.onFailed(NO_FILL);
            return;
        }
        final View ad = placeholder(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onADClicked();
            }
        }, null, null);
        container.addView(ad);
        listener.onADExposure();
        new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                listener.onADTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                container.removeView(ad);
                listener.onADDismissed();
            }
        }.start();
    }
}
