/*
 * Checks MultiTouchListener on a plain 100x100 view laid out at the top-left of a 400x400 parent,
 * where one two-finger move translates, scales and rotates the view together. The event helper
 * builds multi-pointer MotionEvents that the parent dispatches to the view's touch listener.
 */
package com.fennolor.childrensherwaniphotosuit;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.thuytrinh.android.collageviews.MultiTouchListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MultiTouchListenerTest {

    /**
     * xy holds one x,y pair per pointer, with pointer ids 0, 1, and so on; every other event field
     * is zero except the x and y precision of 1.
     */
    private static MotionEvent event(int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void twoFingersMoveScaleAndRotate() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        View view = new View(RuntimeEnvironment.getApplication());
        view.setOnTouchListener(new MultiTouchListener());
        // Measure and layout give the view real bounds, so the parent finds it under the first
        // finger at (30,50).
        parent.addView(view, new FrameLayout.LayoutParams(100, 100));
        parent.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 400, 400);

        // Two fingers 40 apart, level, turn to 80 apart, upright, while their midpoint goes from
        // (50, 50) to (80, 60): the view moves with the midpoint, doubles its size and turns a quarter.
        parent.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 30, 50));
        parent.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 30, 50, 70, 50));
        // The vector between the fingers goes from (40,0) to (0,80). Its length ratio is 80/40 = 2
        // and its angle goes from 0 to 90 degrees, which is clockwise on screen since y grows
        // downward.
        parent.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 80, 20, 80, 100));
        assertEquals(30, view.getTranslationX(), 0.01);
        assertEquals(10, view.getTranslationY(), 0.01);
        assertEquals(2, view.getScaleX(), 0.01);
        assertEquals(2, view.getScaleY(), 0.01);
        assertEquals(90, view.getRotation(), 0.01);
    }
}
