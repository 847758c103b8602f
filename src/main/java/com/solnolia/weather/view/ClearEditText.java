/*
 * Edit text that shows a clear icon in its right compound-drawable slot while it has focus and
 * holds text, and empties itself when a release lands on that icon. It registers itself as its own
 * focus listener and text watcher, and every show or hide in this class goes through
 * setClearIconVisible, which the noClearIcon flag can block.
 */
package com.solnolia.weather.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.solnolia.weather.R;

public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {

    public Drawable clearIcon;
    public boolean focused;
    public boolean noClearIcon;

    public ClearEditText(Context context, AttributeSet set) {
        super(context, set, android.R.attr.editTextStyle);
        // A right drawable given in XML becomes the icon; otherwise the app's default clear
        // drawable is loaded.
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(R.drawable.ic_edit_clear);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // intrinsic size here.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        setClearIconVisible(false);
        // A focus listener set later by other code would replace this one and stop the focus-based
        // toggling.
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        focused = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0 ? true : false);
        } else {
            setClearIconVisible(false);
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if (focused) {
            // Only while focused; setText("") from a clear tap comes back through here and hides
            // the icon, because the length is then 0.
            setClearIconVisible(charSequence.length() > 0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // A release counts as a clear tap when x lies in the icon's column.
        // For example, with width 300, total right padding 60 and right padding 10, x must be
        // between 240 and 290. The event still goes to super.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            // Taps count only while the icon is shown, since hiding it puts null in this slot.
            if (getCompoundDrawables()[2] != null) {
                boolean isClear = motionEvent.getX() > ((float) (getWidth() - getTotalPaddingRight())) && motionEvent.getX() < ((float) (getWidth() - getPaddingRight()));
                if (isClear) {
                    setText("");
                }
            }
        }
        return super.onTouchEvent(motionEvent);
    }

    public void setClearIconVisible(boolean visible) {
        if ( !noClearIcon) {
            // A disabled field never shows the icon; the other three drawables are kept as they
            // are.
            Drawable drawable = (visible && isEnabled()) ? clearIcon : null;
            setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], drawable, getCompoundDrawables()[3]);
        }
    }

    public void setNoClearIcon(boolean noClearIcon) {
        // Only stores the flag: the icon's current state is left as it is, and while the flag is
        // true setClearIconVisible changes nothing.
        this.noClearIcon = noClearIcon;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

}
