/*
 * onItemMove can come many times during one drag; onSortFinished follows at the drop.
 */
package drag;

/**
 * A list that rows can be dragged in: each step moves a row, the drop ends the sort.
 */
public interface DragSortAdapter {
    void onItemMove(int fromPosition, int toPosition);

    void onSortFinished();
}
