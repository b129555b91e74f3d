/*
 * Glide bitmap transformation that center-crops a loaded bitmap to the output aspect ratio and
 * rounds the chosen corners. Corner flags are set with setRoundedCorners after construction.
 * transform computes a crop size, scales the radius into crop pixels, draws through a shader onto
 * a pooled bitmap, and then fills back the corners meant to stay square.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

public class RoundedCornersTransform implements Transformation<Bitmap> {

    /**
     * Taken from Glide's shared instance and used both to get the output bitmap and to wrap the
     * result.
     */
    public BitmapPool bitmapPool;
    /**
     * Given in output pixels and scaled into crop pixels inside transform.
     */
    public float radius;

    // A corner whose flag is false is drawn square.
    public boolean roundTopLeft;
    public boolean roundTopRight;
    public boolean roundBottomLeft;
    public boolean roundBottomRight;

    /**
     * Initialize bitmap pool and radius
     */
    public RoundedCornersTransform(Context context, float radius) {
        this.bitmapPool = Glide.get(context).getBitmapPool();
        this.radius = radius;
    }

    /**
     * The argument order is top-left, top-right, bottom-left, bottom-right.
     */
    public void setRoundedCorners(boolean roundTopLeft, boolean roundTopRight, boolean roundBottomLeft, boolean roundBottomRight) {
        this.roundTopLeft = roundTopLeft;
        this.roundTopRight = roundTopRight;
        this.roundBottomLeft = roundBottomLeft;
        this.roundBottomRight = roundBottomRight;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }

    /**
     * Center-crops the bitmap to the output aspect ratio and rounds its corners.
     */
    @Override
    public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();

        int sourceWidth, sourceHeight;
        // For wide output the crop keeps the full source width. For example, a 1000x800 source and
        // 400x200 output give a 1000x500 crop. With a 1000x400 source, 500 exceeds 400, so the
        // crop falls back to full height and becomes 800x400.
        if (outWidth > outHeight) {
            float ratio = outHeight / (float) outWidth;
            sourceWidth = source.getWidth();
            sourceHeight = (int) (source.getWidth() * ratio);

            if (sourceHeight > source.getHeight()) {
                sourceHeight = source.getHeight();
                sourceWidth = (int) (source.getHeight() * (outWidth / (float) outHeight));
            }
        } else if (outWidth < outHeight) {
            // For tall output the crop mirrors this and keeps the full source height. For example,
            // an 800x1000 source and 200x400 output give a 500x1000 crop.
            float ratio = outWidth / (float) outHeight;
            sourceWidth = (int) (source.getHeight() * ratio);
            sourceHeight = source.getHeight();
            if (sourceWidth > source.getWidth()) {
                sourceWidth = source.getWidth();
                sourceHeight = (int) (source.getWidth() * (outHeight / (float) outWidth));
            }
        } else {
            // Square output uses the source's shorter side for both sides.
            sourceWidth = Math.min(source.getWidth(), source.getHeight());
            sourceHeight = sourceWidth;
        }

        // Converts the radius to crop pixels. For example, a 500-high crop shown 200 high scales a
        // radius of 6 to 15.
        radius *= sourceHeight / (float) outHeight;

        // Cropping.
        Bitmap mutableBitmap = bitmapPool.get(sourceWidth, sourceHeight, Bitmap.Config.ARGB_8888);
        // When the pool yields nothing, a new ARGB_8888 bitmap of the crop size is allocated.
        if (mutableBitmap == null) {
            mutableBitmap = Bitmap.createBitmap(sourceWidth, sourceHeight, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(mutableBitmap);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source,
                Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        // These offsets center the crop. For example, a 1000x800 source with a 1000x500 crop gives
        // x 0 and y 150.
        int x = (source.getWidth() - sourceWidth) / 2;
        int y = (source.getHeight() - sourceHeight) / 2;

        // Shifting the shader by the negative offsets moves the middle band onto the canvas. A
        // zero offset needs no matrix.
        if (x != 0 || y != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-x, -y);
            shader.setLocalMatrix(matrix);
        }

        paint.setShader(shader);
        paint.setAntiAlias(true);

        RectF rect = new RectF(0.0f, 0.0f, canvas.getWidth(), canvas.getHeight());
        // The whole crop is drawn as one rounded rectangle, so pixels outside the rounded corners
        // are left undrawn.
        canvas.drawRoundRect(rect, radius, radius, paint);
        // Each corner meant to stay square is repainted with a radius-by-radius square from the
        // same shader, which covers the curve.
        if (!this.roundTopLeft)
            canvas.drawRect(0, 0, radius, radius, paint);

        if (!this.roundTopRight)
            canvas.drawRect(canvas.getWidth() - radius, 0, canvas.getWidth(), radius, paint);

        if (!this.roundBottomLeft)
            canvas.drawRect(0, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);

        if (!this.roundBottomRight)
            canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius, canvas.getWidth(), canvas.getHeight(), paint);

        // Wrapping the bitmap with the pool lets Glide return it to that pool when the resource is
        // released.
        return BitmapResource.obtain(mutableBitmap, bitmapPool);
    }
}
