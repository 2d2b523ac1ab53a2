// Stand-in for card-stack-view v1 (com.yuyakaido.android:card-stack-view), which the registry does not serve.
package com.yuyakaido.android.cardstackview;

/**
 * Direction in which a card left the stack. Callers compare {@code toString()} with "Left" and "Right".
 */
public enum SwipeDirection {
    Left, Right, Top, Bottom
}
