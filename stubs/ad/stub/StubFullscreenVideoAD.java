package ad.stub;

import ad.FullscreenVideoADDelegate;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.zh.pocket.ads.fullscreen_video.FullscreenVideoADListener;

/**
 * Stand-in network video ad: loads at once, then "plays" in a dialog for 3 seconds; Skip before
 * the end skips the video, after it closes the ad.
 */
public class StubFullscreenVideoAD extends StubNetwork implements FullscreenVideoADDelegate {

    private FullscreenVideoADListener listener;
    private final Runnable complete = new Runnable() {
        @Override
        public void run() {
            listener.onVideoComplete();
        }
    };

    public StubFullscreenVideoAD(Activity activity, int source) {
        super(activity, source);
    }

    @Override
    public void setFullscreenVideoADListener(FullscreenVideoADListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAD(Boolean isTimeout) {
        if (noFill()) {
            listener.onFailed(NO_FILL);
            return;
        }
        listener.onPreload();
        listener.onADLoaded();
        listener.onVideoCached();
        listener.onSuccess();
    }

    @Override
    public void showAD(Activity activity) {
        showDialog(activity, placeholder(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onADClicked();
            }
        }, "Skip", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (handler.hasCallbacks(complete)) listener.onSkippedVideo();
                destroy();
            }
        }), new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                handler.removeCallbacks(complete);
                listener.onADClosed();
            }
        });
        listener.onADShow();
        listener.onADExposure();
        handler.postDelayed(complete, 3000);
    }
}
