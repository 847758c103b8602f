/*
 * RecyclerView subclass built from layout XML through its two-argument constructor; its
 * dispatchTouchEvent hands every event to RecyclerView's own dispatch and returns that result.
 */
package com.solnolia.weather.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solnolia.weather.adapter.MyItemTouchCallback;

public final class MyRecyclerView extends RecyclerView {

    public final void setItemTouchCallback(MyItemTouchCallback itemTouchCallback) {
    }

    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
        ev.getAction();
        return super.dispatchTouchEvent(ev);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
