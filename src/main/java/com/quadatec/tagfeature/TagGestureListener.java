/*
 * Interface that joins GestureDetector's gesture and double-tap callbacks into one type, so one
 * object can serve as either listener. It redeclares the methods of both parent interfaces and
 * adds none of its own.
 */
package com.quadatec.tagfeature;

import android.view.GestureDetector;
import android.view.MotionEvent;

public interface TagGestureListener extends GestureDetector.OnGestureListener,
        GestureDetector.OnDoubleTapListener {
    public boolean onSingleTapConfirmed(MotionEvent e);

    public boolean onDoubleTap(MotionEvent e);

    public boolean onDoubleTapEvent(MotionEvent e);

    @Override
    boolean onSingleTapUp(MotionEvent motionEvent);

    @Override
     void onShowPress(MotionEvent motionEvent);

    @Override
    boolean onDown(MotionEvent motionEvent);

    @Override
     boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1);

    @Override
     void onLongPress(MotionEvent motionEvent);

    @Override
    boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1);
}
