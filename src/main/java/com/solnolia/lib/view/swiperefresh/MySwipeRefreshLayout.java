/*
 * A FrameLayout that does pull-to-refresh itself. It takes over a downward drag once the content
 * cannot scroll further up, moves a spinner with the finger, and starts refreshing when the finger
 * is lifted past a threshold. The refreshing flag is shared by the touch code and setRefreshing,
 * and while it is true no new pull is taken until the owner calls setRefreshing(false). The
 * spinner is added in the constructor, before any children come from XML.
 */
package com.solnolia.lib.view.swiperefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull to refresh: dragging down from the top of the content past a threshold shows the spinner
 * (a MyCircleImageView) and calls the refresh listener; setRefreshing(false) hides it again.
 */
public class MySwipeRefreshLayout extends FrameLayout {

    /** Marks a listener of refresh states. */
    public interface RefreshStateListener {
    }

    public final MyCircleImageView spinner;
    public SwipeRefreshLayout.OnRefreshListener onRefreshListener;
    public boolean refreshing;
    /**
     * The smallest movement in pixels that counts as a drag, taken from the system's scaled touch
     * slop.
     */
    private final int touchSlop;
    /**
     * The pull distance in pixels that starts a refresh, 64dp, which is 192 pixels at density 3.
     */
    private final float threshold;
    /**
     * The Y of the last ACTION_DOWN; both touch methods measure the pull from it.
     */
    private float downY;
    private boolean dragging;

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = 64 * getResources().getDisplayMetrics().density;
        spinner = new MyCircleImageView(context);
        CircularProgressDrawable progress = new CircularProgressDrawable(context);
        progress.setStyle(CircularProgressDrawable.DEFAULT);
        spinner.setImageDrawable(progress);
        spinner.setVisibility(GONE);
        // The spinner is a 40dp square pinned to the top centre.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        addView(spinner, new LayoutParams(size, size, Gravity.CENTER_HORIZONTAL | Gravity.TOP));
    }

    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        if (refreshing) {
            spinner.setVisibility(VISIBLE);
            // Raised above the content so the content does not draw over it.
            spinner.bringToFront();
            // One full turn every 800 ms around the spinner's centre, repeated until
            // setRefreshing(false) clears the animation.
            RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(800);
            rotate.setRepeatCount(Animation.INFINITE);
            spinner.startAnimation(rotate);
        } else {
            spinner.clearAnimation();
            spinner.setVisibility(GONE);
            // Resetting the translation puts the spinner back at the top for the next pull.
            spinner.setTranslationY(0);
        }
    }

    private boolean contentAtTop() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // A child other than the spinner that can still scroll toward the top keeps the drag
            // for the content.
            if (child != spinner && child.canScrollVertically(-1)) return false;
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While the layout is disabled or refreshing, no gesture is taken from the children.
        if (!isEnabled() || refreshing) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Recomputed on each move, so the drag is taken as soon as the finger is more than
                // the slop below the down point and the content is at its top.
                dragging = event.getY() - downY > touchSlop && contentAtTop();
                break;
        }
        // Returning true takes the rest of the gesture: the child gets ACTION_CANCEL and later
        // events come to onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Distance from the down point, which is negative when the finger is above it.
        float pulled = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claims the gesture when no child took the down, so the later moves also come
                // here.
                return isEnabled() && !refreshing;
            case MotionEvent.ACTION_MOVE:
                spinner.setVisibility(VISIBLE);
                // Half the pull, capped at 1.5 thresholds: with a 192-pixel threshold, a 100-pixel
                // pull moves the spinner 50 pixels, and any pull beyond 288 stops it at 144.
                spinner.setTranslationY(Math.min(pulled, threshold * 1.5f) / 2);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Only a lift past the threshold refreshes, while a cancel or a short pull hides
                // the spinner; with a 192-pixel threshold, a lift at 200 refreshes and a lift at
                // 150 does not.
                if (pulled > threshold && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    setRefreshing(true);
                    // The spinner keeps turning after the listener returns, until
                    // setRefreshing(false) is called.
                    if (onRefreshListener != null) onRefreshListener.onRefresh();
                } else {
                    setRefreshing(false);
                }
                return true;
        }
        // Any other action, such as a second pointer, goes to FrameLayout's default handling.
        return super.onTouchEvent(event);
    }
}
