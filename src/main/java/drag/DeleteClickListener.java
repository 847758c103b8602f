/*
 * The position is read at click time, so a row moved since binding reports where it is now.
 * RecyclerView gives -1 (NO_POSITION) while the position is unsettled, and that value is passed on
 * as is. With no deleteListener the click does nothing.
 */
package drag;

import android.view.View;

import com.solnolia.weather.adapter.CityManagerAdapter;

/**
 * A row's delete button: reports the row's position to the adapter's delete listener.
 */
public final class DeleteClickListener implements View.OnClickListener {
    public final CityManagerAdapter adapter;
    public final CityManagerAdapter.ViewHolder holder;
    public final int type;

    public DeleteClickListener(CityManagerAdapter adapter, CityManagerAdapter.ViewHolder holder, int type) {
        this.adapter = adapter;
        this.holder = holder;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        if (adapter.deleteListener != null) {
            adapter.deleteListener.onItemDelete(holder.getAdapterPosition());
        }
    }
}
