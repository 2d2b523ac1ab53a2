package com.quadatec.wowza.player.config;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.Chronometer;

/**
 * Elapsed time of the broadcast. The screen shows it when streaming begins and hides it when
 * streaming ends, so it counts from zero while visible and stops when hidden.
 */
public class TimerView extends Chronometer {

    private boolean mRunning = false;

    public TimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE && !mRunning) {
            setBase(SystemClock.elapsedRealtime());
            start();
            mRunning = true;
        } else if (visibility != VISIBLE && mRunning) {
            stop();
            mRunning = false;
        }
    }

    public boolean isRunning() {
        return mRunning;
    }
}
