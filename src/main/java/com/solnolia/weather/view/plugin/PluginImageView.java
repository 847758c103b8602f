/*
 * An image view that loads its drawable from a resource name, remembers that name, and reloads it
 * when refresh() is called. At construction it passes itself to IconRefreshable.register, so
 * refresh() can be reached before any name has been set.
 */
package com.solnolia.weather.view.plugin;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import resource.ResourceDrawables;

import plugin.IconRefreshable;

/**
 * 按资源名加载图片的 ImageView，刷新时按记录的资源名重新加载图片。
 */

public final class PluginImageView extends AppCompatImageView implements IconRefreshable {
    /**
     * Holds the name most recently given to setImageResourceName, and refresh() loads it again; it
     * stays null until the first call.
     */
    public String imageResourceName;

    public PluginImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Registration happens before any name is set, which is why refresh() has to tolerate a
        // null name.
        IconRefreshable.register(this);
    }

    @Override
    public void refresh() {
        // 未设置过资源名时不处理
        if (imageResourceName == null) return;
        Context theContext = getContext();
        Drawable drawable = ResourceDrawables.loadDrawable(theContext, imageResourceName);
        setImageDrawable(drawable);
    }

    public final void setImageResourceName(String iconDay) {
        // The name is stored before loading so that a later refresh() reloads the same resource.
        this.imageResourceName = iconDay;

        Context theContext = this.getContext();
        Drawable drawable = ResourceDrawables.loadDrawable(theContext, iconDay);
        setImageDrawable(drawable);
    }
}
