/*
 * Returning false leaves the long press unconsumed, so the platform goes on with its own
 * long-press handling.
 */
package listener;

import android.view.View;

import per.wsj.commonlib.widget.spinner.CommonAdapter;

/**
 * A long press is left to the row's other handlers.
 */
public final class ItemLongClickListener implements View.OnLongClickListener {
    public final CommonAdapter<?> adapter;

    public ItemLongClickListener(CommonAdapter<?> adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
