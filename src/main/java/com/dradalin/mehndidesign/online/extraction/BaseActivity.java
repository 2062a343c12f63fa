/*
 * Base activity that lays an offline strip over each subclass layout and animates it in and out as
 * connectivity broadcasts arrive. onCreate registers NetworkReceiver, and setContentView(int)
 * inflates activity_no_internet and adds it over the content. The receiver acts only while an
 * activity of this package is on top of the task list. It checks the active network and calls
 * showOfflineStrip or hideOfflineStrip, which use isAlreadyShown and the overlay content's
 * visibility so that each change animates once. Those two methods read offlineView, which only
 * setContentView(int) assigns, so subclasses must set their layout through that overload.
 */
package com.dradalin.mehndidesign.online.extraction;

import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dradalin.mehndidesign.R;

import java.util.List;

public abstract class BaseActivity extends AppCompatActivity {

    private TextView tvOffline1;
    private View offlineView;

    private NetworkReceiver receiver;
    /**
     * True from a show until the next hide; checked together with the overlay content's
     * visibility.
     */
    private boolean isAlreadyShown = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // check network connectivity
        receiver = new NetworkReceiver();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Each instance registers its own receiver and removes it in onDestroy.
        registerReceiver(receiver, filter);

    }

    @Override
    public void setContentView(int layoutResID) {
        // Only this overload adds the overlay; a layout set through setContentView(View) gets no
        // strip and leaves offlineView null.
        super.setContentView(layoutResID);
        // Inflated with no parent, so its root takes the layout params given in setView.
        offlineView = LayoutInflater.from(this).inflate(R.layout.activity_no_internet, null, false);
        setView(offlineView);
    }

    private void setView(View view) {
        tvOffline1 = view.findViewById(R.id.tvOffline1);

        // The overlay spans the whole content area. It is added last, so it draws above the layout.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ViewGroup contentView = findViewById(android.R.id.content);

        contentView.addView(view, params);
    }

    private void hideOfflineStrip() {
        // On a connected broadcast at launch isAlreadyShown is still false, so nothing runs.
        if (isAlreadyShown && offlineView.findViewById(R.id.content).getVisibility() == View.VISIBLE) {
            isAlreadyShown = false;

            //hide view
            ValueAnimator animator = ValueAnimator.ofInt(tvOffline1.getMeasuredHeight(), 0);
            animator.setDuration(800);

            animator.addUpdateListener(valueAnimator -> {
                Integer value = (Integer) valueAnimator.getAnimatedValue();

                tvOffline1.getLayoutParams().height = value;
                tvOffline1.requestLayout();

                if (value == 0) {
                    offlineView.findViewById(R.id.content).setVisibility(View.INVISIBLE);
                }
            });
            animator.start();

            // Padding is cleared immediately, not when the animation ends.
            offlineView.findViewById(R.id.content).setPadding(0, 0, 0, 0);

            // Rebuilds the activity, giving it a fresh layout and overlay and a new receiver
            // registration.
            recreate();
        }
    }

    private void showOfflineStrip(){
        // Both conditions must hold, so overlay content that is in any state but INVISIBLE, such
        // as GONE, never shows the strip.
        if (!isAlreadyShown && offlineView.findViewById(R.id.content).getVisibility() == View.INVISIBLE) {
            isAlreadyShown = true;

            //show view
            ValueAnimator animator = ValueAnimator.ofInt(0, getResources().getDimensionPixelSize(R.dimen.offlineStripSize));
            animator.setDuration(800);

            animator.addUpdateListener(valueAnimator -> {
                tvOffline1.getLayoutParams().height = (Integer) valueAnimator.getAnimatedValue();
                tvOffline1.requestLayout();
            });
            animator.start();

            // The content becomes visible at once while the strip is still growing.
            offlineView.findViewById(R.id.content).setVisibility(View.VISIBLE);

            // getDimension returns float pixels, and the cast truncates, for example 4.7 to 4.
            int padding = (int) getResources().getDimension(R.dimen.offline_border);
            offlineView.findViewById(R.id.content).setPadding(padding, padding, padding, padding);
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    public class NetworkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts are ignored while another package's activity is on top, so the strip
            // keeps its last state.
            if (isAppForground(context)) {

                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
                // A null manager or missing active network counts as offline and shows the strip.
                boolean connected = (cm != null && cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected());
                if (connected) {
                    hideOfflineStrip();
                } else {
                    showOfflineStrip();
                }
            }
        }

        private boolean isAppForground(Context context) {
            ActivityManager am = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> runningTasks = null;
            if (am != null) {
                // Asks only for the single most recent task, whose top activity decides the
                // result.
                runningTasks = am.getRunningTasks(1);
            }
            if (runningTasks != null && !runningTasks.isEmpty()) {
                ComponentName topActivity = runningTasks.get(0).topActivity;
                if (topActivity != null && topActivity.getPackageName().equals(context.getPackageName())) {
                    return true;
                } else {
                    return false;
                }
            }
            // With no manager or no task list, the app is treated as not in the foreground.
            return false;
        }
    }
}
