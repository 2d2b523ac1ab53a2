// Stand-in for card-stack-view v1 (com.yuyakaido.android:card-stack-view), which the registry does not serve.
package com.yuyakaido.android.cardstackview.internal;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Holds one card's view inside the stack; callers animate it with ObjectAnimators.
 */
public class CardContainerView extends FrameLayout {

    public CardContainerView(Context context) {
        super(context);
    }
}
