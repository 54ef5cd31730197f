/*
 * Stand-in for cn.iwgang:countdownview, which no registry here serves: a text view that counts
 * down to zero as hh:mm:ss and tells its listener when it ends. Only the members the app calls.
 */
package cn.iwgang.countdownview;

import android.content.Context;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class CountdownView extends AppCompatTextView {
    private long endAt;
    private OnCountdownEndListener listener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = Math.max(0, endAt - SystemClock.elapsedRealtime());
            show(left);
            if (left == 0) {
                if (listener != null) listener.onEnd(CountdownView.this);
            } else {
                postDelayed(this, Math.min(1000, left));
            }
        }
    };

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start(long millisecond) {
        removeCallbacks(tick);
        endAt = SystemClock.elapsedRealtime() + millisecond;
        tick.run();
    }

    public void stop() {
        removeCallbacks(tick);
    }

    private void show(long millis) {
        long seconds = (millis + 999) / 1000;
        setText(String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        this.listener = listener;
    }

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }
}
