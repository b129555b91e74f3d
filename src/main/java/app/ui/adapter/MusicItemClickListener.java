/*
 * Item click listener that also has a callback for a tap on a music entry.
 */
package app.ui.adapter;

public interface MusicItemClickListener<T> extends ItemClickListener<T> {

    void onMusicClick(T data, int position);

}
