/*
 * Callback for a tap on a list or pager item, with the item and its position.
 */
package app.ui.adapter;

public interface ItemClickListener<T> {

    void onItemClick(T data, int position);

}
