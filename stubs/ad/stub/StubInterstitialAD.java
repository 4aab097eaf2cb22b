package ad.stub;

import ad.InterstitialADDelegate;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.zh.pocket.ads.interstitial.InterstitialADListener;

/**
 * Stand-in network interstitial: loads at once and shows in a dialog over the activity.
 */
public class StubInterstitialAD extends StubNetwork implements InterstitialADDelegate {

    private InterstitialADListener listener;

    public StubInterstitialAD(Activity activity, int source) {
        super(activity, source);
    }

    @Override
    public void setInterstitialADListener(InterstitialADListener listener) {
        this.listener = listener;
    }

    @Override
    public void load(Boolean isTimeout) {
        if (noFill()) {
            listener.onFailed(NO_FILL);
            return;
        }
        listener.onADLoaded();
        listener.onSuccess();
    }

    @Override
    public void showAD() {
        showDialog(activity, placeholder(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onADClicked();
            }
        }, "Close", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        }), new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                listener.onADClosed();
            }
        });
        listener.onADExposure();
    }

    @Override
    public void close() {
        destroy();
    }
}
