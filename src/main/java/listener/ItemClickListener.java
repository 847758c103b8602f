/*
 * The row's position comes from the RecyclerView the adapter holds, so v must be a direct child
 * row. Before the adapter is attached, the tap does nothing.
 */
package listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import per.wsj.commonlib.widget.spinner.CommonAdapter;

/**
 * A tapped row scrolls fully into view.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final CommonAdapter<?> adapter;

    public ItemClickListener(CommonAdapter<?> adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        RecyclerView recyclerView = adapter.recyclerView;
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(recyclerView.getChildAdapterPosition(v));
        }
    }
}
