/*
 * Stub: a small working replacement, written from the app's callers, for the collage views
 * library's MultiTouchListener, which no registry here serves. One finger drags the view; two
 * fingers move it by their midpoint, scale it by the change of their distance and rotate it by
 * the change of the angle between them.
 */
package com.thuytrinh.android.collageviews;

import android.view.MotionEvent;
import android.view.View;

public class MultiTouchListener implements View.OnTouchListener {

    private int lastCount;
    private float lastX, lastY, lastSpan, lastAngle;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int count = Math.min(event.getPointerCount(), 2);
        // The event comes in the view's own coordinates: its matrix maps them to the parent's,
        // which stay put while the view moves.
        float[] points = new float[2 * count];
        for (int i = 0; i < count; i++) {
            points[2 * i] = event.getX(i);
            points[2 * i + 1] = event.getY(i);
        }
        view.getMatrix().mapPoints(points);
        float x = points[0], y = points[1], span = 0, angle = 0;
        if (count == 2) {
            float dx = points[2] - x, dy = points[3] - y;
            x += dx / 2;
            y += dy / 2;
            span = (float) Math.hypot(dx, dy);
            angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && count == lastCount) {
            view.setTranslationX(view.getTranslationX() + x - lastX);
            view.setTranslationY(view.getTranslationY() + y - lastY);
            // Here scale grows and shrinks without any bound, and every gesture is always on. The
            // library's listener limits scale to a minimum and a maximum, and has public flags
            // that switch translation, scaling and rotation off.
            if (count == 2 && lastSpan > 0) {
                view.setScaleX(view.getScaleX() * span / lastSpan);
                view.setScaleY(view.getScaleY() * span / lastSpan);
                view.setRotation(view.getRotation() + angle - lastAngle);
            }
        }
        lastCount = count;
        lastX = x;
        lastY = y;
        lastSpan = span;
        lastAngle = angle;
        return true;
    }
}
