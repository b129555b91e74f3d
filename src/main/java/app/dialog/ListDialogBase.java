/*
 * Bottom-sheet dialog that shows a list of T in a RecyclerView from the dialog_playing layout.
 * initViews finds the view and calls the subclass's loadItems, which fills it from items.
 */
package app.dialog;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;

import net.syvitro.downloader.free.music.R;

public abstract class ListDialogBase<T> extends BottomSheetDialogBase {
    public RecyclerView recyclerView;
    public ArrayList<T> items = null;

    public ListDialogBase(Context context) {
		super(context);
    }

	@Override
	public int getLayoutRes() {
		return R.layout.dialog_playing;
	}

	@Override
    public void initViews() {
        recyclerView=findViewById(R.id.recyclerView);

        loadItems();
    }

    public abstract void loadItems();

    public ListDialogBase setItems(ArrayList<T> items){
		this.items=items;
		return this;
	}

    @Override
    public void dismiss() {
		this.listener=null;
		if (recyclerView != null) {
			// Detaching the adapter on dismiss releases the list's hold on it.
			recyclerView.setAdapter(null);
		}
		super.dismiss();
    }
}
