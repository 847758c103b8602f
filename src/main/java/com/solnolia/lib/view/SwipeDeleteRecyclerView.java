/*
 * Turns a RecyclerView whose rows can slide left to reveal a trailing menu view into a
 * swipe-to-open list. On each press, onInterceptTouchEvent finds the row under the finger, closes
 * any other open row and measures the row's menu. Once the gesture is judged horizontal it claims
 * the stream; onTouchEvent then scrolls that row's content by hand and, on release, hands the
 * final settle to the Scroller that computeScroll plays back. The fields carry state between these
 * calls within one gesture, and the StateCallback is told when row touch handling should be
 * switched off or back on.
 */
package com.solnolia.lib.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.observer.MainNavListener;

import util.AppLogger;

public class SwipeDeleteRecyclerView extends RecyclerView {

    /**
     * Minimum horizontal travel in pixels before a move counts as a swipe, taken from the
     * platform's scaled touch slop.
     */
    public int touchSlop;
    /**
     * Child index (not adapter position) of the row under the last press, or -1 when the press hit
     * no visible row; -1 makes onTouchEvent fall back to default scrolling.
     */
    public int touchedPosition;
    public Scroller scroller;
    /**
     * The row being swiped or last pressed; it is also the only view computeScroll animates, so it
     * must be set before any settle animation starts.
     */
    public ViewGroup currentItem;
    public VelocityTracker velocityTracker;
    public float lastX, downX, downY;
    /**
     * Width of the row's second child, which is how far the row may open; -1 when the row does not
     * have exactly two children, which turns off dragging and settling for it.
     */
    public int menuWidth;
    /**
     * isDragging is set once a move is judged horizontal and cleared on release; isSameItemOpen
     * marks a press on the row that is already open, which keeps row touch disabled during a
     * non-horizontal move.
     */
    public boolean isDragging, isSameItemOpen = false;
    /**
     * Reused for every hit test so a press does not allocate a new Rect.
     */
    public Rect touchRect;

    public SwipeDeleteRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    /**
     * Clears the tracker, returns it to the pool and nulls the field, so the next event obtains a
     * fresh one; a second call does nothing because of the null check.
     */
    public final void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Applies each Scroller step to currentItem and requests another frame until the animation
     * ends.
     */
    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            currentItem.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
    }

    /**
     * Decides whether to take the touch stream from child rows. Returns true only when a press
     * closes another open row or a move turns horizontal; otherwise it defers to RecyclerView so
     * vertical scrolling keeps working.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new press stops any settle animation in progress, leaving the row where it is
                // so the finger can pick it up from there.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                lastX = downX = x;
                downY = y;
                Rect frame = touchRect;
                if (frame == null) {
                    touchRect = frame = new Rect();
                }
                int touchedPosition = -1;
                // Walks children from last to first so that, where views overlap, the one drawn on
                // top wins the hit test; invisible rows are skipped.
                for (int i = getChildCount() - 1; i >= 0; i--) {
                    final View child = getChildAt(i);
                    if (child.getVisibility() == View.VISIBLE) {
                        child.getHitRect(frame);
                        if (frame.contains(x, y)) {
                            touchedPosition = i;
                            break;
                        }
                    }
                }
                this.touchedPosition = touchedPosition;
                // Pressing a row switches row touch handling off through the callback, which must
                // be set and be a MainNavListener before any touch, since the cast runs on every
                // press.
                if (touchedPosition != -1) {
                    ((MainNavListener) stateCallback).setItemTouchEnabled(false);
                    AppLogger.log("dragEnable : false");
                    ViewGroup lastItem = currentItem;
                    currentItem = (ViewGroup) getChildAt(this.touchedPosition);
                    // True only for a second press on the same row while it is still scrolled
                    // open.
                    isSameItemOpen = currentItem == lastItem && currentItem.getScrollX() != 0;
                    // If a different row was left open, it snaps shut and the press is
                    // intercepted, so this gesture only closes the old menu instead of also
                    // reaching the new row.
                    if (lastItem != null && currentItem != lastItem) {
                        if (lastItem.getScrollX() != 0) {
                            lastItem.scrollTo(0, 0);
                            AppLogger.log("onInterceptTouchEvent() -> ACTION_DOWN 拦截事件-关闭已打开的menu");
                            return true;
                        }
                    }

                    // Expects the row layout as content plus menu; the menu's current width is the
                    // full open distance.
                    if (currentItem.getChildCount() == 2) {
                        menuWidth = currentItem.getChildAt(1).getWidth();
                    } else {
                        menuWidth = -1;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Velocity in pixels per second.
                velocityTracker.computeCurrentVelocity(1000);
                float xV = velocityTracker.getXVelocity();
                float yV = velocityTracker.getYVelocity();
                // Intercepts when either the horizontal speed passes 600 px/s and beats the
                // vertical speed, or the finger has moved at least touchSlop sideways and more
                // sideways than vertically. With touchSlop 16, a move of 20 px across and 5 px
                // down intercepts; 10 across and 30 down does not.
                if (!(Math.abs(xV) > 600 && Math.abs(xV) > Math.abs(yV)) &&
                        !(Math.abs(x - downX) >= touchSlop && (Math.abs(x - downX) > Math.abs(y - downY)))) {
                    // A vertical or undecided move gives row touch back, except when the press
                    // landed on the already-open row.
                    if (!isSameItemOpen) {
                        AppLogger.log("dragEnable : true");
                        ((MainNavListener) stateCallback).setItemTouchEnabled(true);
                    }
                    break;
                }
                AppLogger.log("onInterceptTouchEvent() -> ACTION_MOVE true");
                isDragging = true;
                AppLogger.log("dragEnable : false");
                ((MainNavListener) stateCallback).setItemTouchEnabled(false);
                // From here the rest of the gesture goes to onTouchEvent with isDragging set.
                return true;
            case MotionEvent.ACTION_UP:
                recycleVelocityTracker();
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    /**
     * Runs the swipe once intercepted. Without an active drag on a hit row it closes the current
     * row if open and lets RecyclerView handle the event; otherwise it consumes every event.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isDragging || touchedPosition == -1) {
            if (currentItem != null && currentItem.getScrollX() != 0) {
                currentItem.scrollTo(0, 0);
            }

            recycleVelocityTracker();
            return super.onTouchEvent(event);
        }

        float x = event.getX();

        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (menuWidth != -1) {
                    // Positive dx means the finger moved left, which opens the row further.
                    float dx = lastX - x;
                    // A step is applied only if the result stays within (0, menuWidth]. With
                    // menuWidth 200 and scrollX 150, dx 30 moves to 180, while dx 60 would reach
                    // 210 and is dropped whole rather than clamped.
                    if (currentItem.getScrollX() + dx <= menuWidth && currentItem.getScrollX() + dx > 0) {
                        currentItem.scrollBy((int) dx, 0);
                    }
                    // lastX advances even when the step was dropped, so the rejected movement is
                    // not replayed later.
                    lastX = x;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (menuWidth != -1) {
                    // Chooses where the row settles: a leftward fling under -600 px/s opens it, a
                    // rightward fling of at least 600 px/s closes it, and otherwise it opens when
                    // at least half the menu is showing and closes when less is.
                    int actionXDistance = currentItem.getScrollX();
                    velocityTracker.computeCurrentVelocity(1000);
                    float xV = velocityTracker.getXVelocity();
                    if (xV < -600) {
                        // Duration in ms is remaining distance over fling speed: with menuWidth
                        // 200, scrollX 80 and xV -1200, 120 px at 1200 px/s gives 100 ms.
                        int duration = (int) (1000f * Math.abs((menuWidth - actionXDistance) / velocityTracker.getXVelocity()));
                        scroller.startScroll(actionXDistance, 0, menuWidth - actionXDistance, 0, Math.abs(duration));
                    } else if (xV >= 600) {
                        // Non-fling settles take one millisecond per pixel, so closing from
                        // scrollX 80 takes 80 ms.
                        scroller.startScroll(actionXDistance, 0, -actionXDistance, 0, Math.abs(actionXDistance));
                    } else if (actionXDistance >= menuWidth / 2) {
                        scroller.startScroll(actionXDistance, 0, menuWidth - actionXDistance, 0, Math.abs(menuWidth - actionXDistance));
                    } else {
                        scroller.startScroll(actionXDistance, 0, -actionXDistance, 0, Math.abs(actionXDistance));
                    }
                    // Starts the frame loop that drives computeScroll.
                    invalidate();
                }
                // Resets per-gesture state so the next press starts clean.
                menuWidth = -1;
                isDragging = false;
                touchedPosition = -1;
                recycleVelocityTracker();
                break;
        }
        return true;
    }

    /**
     * Receives whether rows should react to their own touches: false when a row is pressed or a
     * horizontal drag starts, true when a move stays vertical.
     */
    public interface StateCallback {
        void setItemTouchEnabled(boolean enabled);

    }

    public StateCallback stateCallback;

    public void setStateCallback(StateCallback stateCallback) {
        this.stateCallback = stateCallback;
    }
}
