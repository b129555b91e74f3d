package app.util;

import android.content.Context;
import android.widget.ImageView;

import app.ads.DisplayUtil;

import d.b.a.c_2;
import d.b.a.c.b.s;
import d.b.a.c.d.a.i_2;
import d.b.a.g.f_2;

import java.lang.ref.WeakReference;

/**
 * Static helpers that load a URL into an ImageView; they differ only in the options chain passed
 * before the target.
 */
public class ImageLoader {

    public static void loadImage(Context context, String url, ImageView imageView) {
        WeakReference<Context> referenceB = new WeakReference<>(context);
        Context contextRef = referenceB.get();
        c_2.e(contextRef).a(url).a(new f_2().c().b()).a(new WeakReference<>(imageView).get());
    }

    public static void loadRoundedImage(Context context, String url, ImageView imageView, int placeholderResId) {
        WeakReference<Context> referenceB = new WeakReference<>(context);
        Context contextRef = referenceB.get();
        // The radius is 3 dp converted to pixels, and the flags round only the top-left and
        // bottom-left corners.
        RoundedCornersTransform transform = new RoundedCornersTransform(context, DisplayUtil.dpToPx(context, 3.0F));
        transform.setRoundedCorners(true, false, true, false);
        // The placeholder resource id is set on the options before the corner transform.
        c_2.e(contextRef).a(url).a(new f_2().b(placeholderResId).c().a(transform)).a(new WeakReference<>(imageView).get());
    }

    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        WeakReference<Context> referenceB = new WeakReference<>(context);
        Context contextRef = referenceB.get();
        c_2.e(contextRef).a(url).a(new f_2().c().b().a(new i_2())).a(new WeakReference<>(imageView).get());
    }

    public static void loadImageWithPlaceholder(Context context, String url, ImageView imageView, int placeholderResId) {
        WeakReference<Context> referenceB = new WeakReference<>(context);
        Context contextRef = referenceB.get();
        c_2.e(contextRef).a(url).a(new f_2().b(placeholderResId).c().b().a(s.e)).a(new WeakReference<>(imageView).get());
    }

    public static void loadBlurredImage(Context context, String url, ImageView imageView) {
        WeakReference<Context> referenceB = new WeakReference<>(context);
        Context contextRef = referenceB.get();
        c_2.e(contextRef).a(url).a(new f_2().c().b().a(new f.a.a.a.b_2())).a(new WeakReference<>(imageView).get());
    }
}
