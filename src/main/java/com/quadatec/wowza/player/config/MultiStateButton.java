package com.quadatec.wowza.player.config;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * Image button with an on and an off state, such as the torch. The state is shown through the
 * view's selected state, so a selector drawable (state_selected) gives each state its image.
 */
public class MultiStateButton extends AppCompatImageButton {

    private boolean mState = false;

    public MultiStateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setState(boolean on) {
        mState = on;
        setSelected(on);
    }

    /** Switches to the other state and returns the new one. */
    public boolean toggleState() {
        setState(!mState);
        return mState;
    }
}
