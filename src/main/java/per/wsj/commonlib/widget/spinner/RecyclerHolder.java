/*
 * A bare ViewHolder that only keeps the item view it was built with.
 */
package per.wsj.commonlib.widget.spinner;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerHolder extends RecyclerView.ViewHolder {
    public RecyclerHolder(View itemView) {
        super(itemView);
    }
}
