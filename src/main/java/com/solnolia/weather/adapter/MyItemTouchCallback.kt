/*
 * Drives drag-to-reorder in a RecyclerView whose adapter must be a DragSortAdapter: items move
 * only up or down, swiping is off, and long-press drag works only while dragEnabled is true.
 * onMove passes each position swap to the adapter. When a drag starts, the item is enlarged,
 * tilted, raised and given a drag background, and the device vibrates for 70 ms. clearView undoes
 * these changes and tells the adapter that sorting finished.
 */
package com.solnolia.weather.adapter

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.solnolia.weather.R
import drag.DragSortAdapter
import util.AppLogger

class MyItemTouchCallback(var context: Context) : ItemTouchHelper.Callback() {
    /**
     * Returned by isLongPressDragEnabled, so long-press drag stays off until this is set to true.
     */
    @JvmField
    var dragEnabled = false

    //是否允许上下滑动
    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: ViewHolder
    ): Int {
        // Swipe flags are 0, so onSwiped is never reached and is left empty.
        return makeMovementFlags(
                    ItemTouchHelper.UP or ItemTouchHelper.DOWN,
            0
        )
    }

    //是否允许长按拖动
    override fun isLongPressDragEnabled(): Boolean {
        AppLogger.log("isLongPressDragEnabled: $dragEnabled")
        return dragEnabled
    }

    //移动中动态的改变UI和数据
    override fun onMove(recyclerView: RecyclerView, viewHolder: ViewHolder, target: ViewHolder): Boolean {
        // The cast and !! throw if the adapter is missing or is not a DragSortAdapter.
        val adapter = recyclerView.adapter as DragSortAdapter?
        adapter!!.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition())
        // Returning true reports that the move happened, so the dragged view keeps swapping with
        // the next targets it crosses.
        return true
    }

    override fun onSwiped(viewHolder: ViewHolder, i: Int) {
    }

    /**
     * 被选中后背景
     */
    override fun onSelectedChanged(viewHolder: ViewHolder?, actionState: Int) {

        AppLogger.log("onSelectedChanged: $actionState")

        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {

            if (viewHolder != null) {
                val itemView: View? = viewHolder.itemView
                itemView?.let {
                    itemView.scaleX = 1.05f
                    itemView.scaleY = 1.05f
                    itemView.setRotation(tiltAngle);

                    itemView?.background = itemView.getContext().getResources().getDrawable(R.drawable.notice_item_bg_drag)
                }
            }
            // Elevation 100 lifts the dragged item above its neighbours.
            viewHolder?.itemView?.elevation = 100f

            // 震动反馈
            val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator;
            // API 26 and newer take a VibrationEffect; older versions use the millisecond
            // overload, and both vibrate for 70 ms.
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O)
                vibrator.vibrate(VibrationEffect.createOneShot(70, VibrationEffect.DEFAULT_AMPLITUDE));
            else
                vibrator.vibrate(70)
        }
        super.onSelectedChanged(viewHolder, actionState)
    }

    /**
     * clearView also uses this as a marker: only a view whose rotation equals this value is
     * treated as dragged.
     */
    private val tiltAngle=-6f
    /**
     * 恢复选中后背景
     */
    override fun clearView(recyclerView: RecyclerView, viewHolder: ViewHolder) {
        super.clearView(recyclerView, viewHolder)

        // For example, a view tilted to -6 during a drag is restored and onSortFinished fires,
        // while a view left at rotation 0 is not touched.
        if (viewHolder.itemView.rotation == tiltAngle) {
            viewHolder.itemView.setElevation(0f);
            viewHolder.itemView.setRotation(0f);
            val itemView: View = viewHolder.itemView

            itemView.scaleX = 1f
            itemView.scaleY = 1f

            itemView.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.notice_item_bg));
            val adapter = recyclerView.adapter as DragSortAdapter?
            adapter!!.onSortFinished()
        }
    }
}
