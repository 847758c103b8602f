/*
 * Abstract RecyclerView adapter base that tracks the RecyclerView it is attached to and installs
 * click and long-click listeners on each bound item view. The recyclerView field is set on attach
 * and reset on detach, so it is null while the adapter is detached.
 */
package per.wsj.commonlib.widget.spinner;

import listener.ItemClickListener;
import listener.ItemLongClickListener;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class CommonAdapter<T> extends RecyclerView.Adapter {

    public RecyclerView recyclerView;

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        throw null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder must be a RecyclerHolder, or the cast throws ClassCastException.
        RecyclerHolder itemHolder = (RecyclerHolder) holder;
        // New listeners are created on every bind and replace the ones set when the view showed an
        // earlier position.
        itemHolder.itemView.setOnClickListener(new ItemClickListener(this));
        itemHolder.itemView.setOnLongClickListener(new ItemLongClickListener(this));
        throw null;
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }
}
