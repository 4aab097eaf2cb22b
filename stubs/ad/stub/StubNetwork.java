package ad.stub;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zh.pocket.error.ADError;

/**
 * Stand-in for the ad networks behind sources 1 to 3, not a real network SDK: 1 and 2 serve a
 * plain placeholder ad (a solid coloured view with the word "Ad", blue for 1, green for 2); 3 has
 * no fill and fails every request with NO_FILL.
 */
public abstract class StubNetwork {

    public static final ADError NO_FILL = new ADError(3001, "stand-in network 3: no fill");

    final Activity activity;
    final int source;
    final Handler handler = new Handler(Looper.getMainLooper());
    Dialog dialog;

    StubNetwork(Activity activity, int source) {
        this.activity = activity;
        this.source = source;
    }

    boolean noFill() {
        return source == 3;
    }

    /**
     * The placeholder ad; a click on "Ad" goes to onAd, and the button, when named, to onButton.
     */
    View placeholder(View.OnClickListener onAd, String button, View.OnClickListener onButton) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setBackgroundColor(source == 1 ? 0xFF1565C0 : 0xFF2E7D32);
        TextView ad = new TextView(activity);
        ad.setText("Ad");
        ad.setTextColor(Color.WHITE);
        ad.setTextSize(24);
        ad.setGravity(Gravity.CENTER);
        ad.setMinHeight(200);
        ad.setOnClickListener(onAd);
        layout.addView(ad, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        if (button != null) {
            Button close = new Button(activity);
            close.setText(button);
            close.setOnClickListener(onButton);
            layout.addView(close);
        }
        return layout;
    }

    void showDialog(Activity owner, View content, DialogInterface.OnDismissListener onDismiss) {
        dialog = new Dialog(owner);
        dialog.setContentView(content);
        dialog.setOnDismissListener(onDismiss);
        dialog.show();
    }

    public void destroy() {
        if (dialog != null) dialog.dismiss();
    }
}
