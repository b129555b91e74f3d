/*
 * Five-star rating dialog. Each star gets a StarClickListener with its zero-based index, which
 * becomes rating; the cancel and OK buttons are wired to their listeners.
 */
package app.dialog;

import android.content.Context;
import android.widget.ImageView;

import net.syvitro.downloader.free.music.R;

public class RatingDialog extends BaseDialog {

    public int[] starIds = {R.id.star_1, R.id.star_2, R.id.star_3, R.id.star_4, R.id.star_5};
    public ImageView[] stars = new ImageView[5];
    /**
     * Zero-based star index, so 0 is both the default and the first star, and the top star is 4.
     */
    public int rating = 0;

    public RatingDialog(Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        for (int i = 0; i < 5; i++) {
            stars[i] = findViewById(starIds[i]);

            stars[i].setOnClickListener(new StarClickListener(this, i));
        }

        findViewById(R.id.negative).setOnClickListener(new RatingCancelListener(this));
        findViewById(R.id.positive).setOnClickListener(new RatingOkListener(this));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_parse;
    }
}
