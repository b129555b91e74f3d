/*
 * Static helpers that load an image URL into an ImageView with Glide. Each builds its own
 * RequestOptions: a plain center crop, left-rounded corners with a placeholder, a circle, a
 * placeholder with automatic disk caching, or a blur. Every variant center-crops first, so the
 * transforms work on an image already fitted to the view.
 */
package app.util;

import android.content.Context;
import android.widget.ImageView;

import app.ads.util.DisplayUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class ImageLoader {

    public static void loadImage(Context context, String url, ImageView imageView) {
        // dontAnimate shows the loaded image without Glide's default transition.
        Glide.with(context).load(url).apply(new RequestOptions().centerCrop().dontAnimate()).into(imageView);
    }

    public static void loadRoundedImage(Context context, String url, ImageView imageView, int placeholderResId) {
        // A radius of 3dp is converted to pixels for this display. The flags round the top-left
        // and bottom-left corners and keep the right corners square.
        RoundedCornersTransform transform = new RoundedCornersTransform(context, DisplayUtil.dpToPx(context, 3.0F));
        transform.setRoundedCorners(true, false, true, false);
        Glide.with(context).load(url).apply(new RequestOptions().placeholder(placeholderResId).centerCrop().transform(transform)).into(imageView);
    }

    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        // The circle is cut from the center-cropped image, so a non-square source loses its edges.
        Glide.with(context).load(url).apply(new RequestOptions().centerCrop().dontAnimate().transform(new CircleCrop())).into(imageView);
    }

    public static void loadImageWithPlaceholder(Context context, String url, ImageView imageView, int placeholderResId) {
        // AUTOMATIC lets Glide choose what to cache on disk based on where the image comes from.
        Glide.with(context).load(url).apply(new RequestOptions().placeholder(placeholderResId).centerCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(imageView);
    }

    public static void loadBlurredImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(new RequestOptions().centerCrop().dontAnimate().transform(new BlurTransformation())).into(imageView);
    }
}
