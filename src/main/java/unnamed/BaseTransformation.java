/*
 * Adapts Glide's Transformation contract. The final transform checks the requested size and turns
 * Target.SIZE_ORIGINAL into the source bitmap's own size. It then takes the bitmap pool from Glide
 * and hands the application context to the subclass's transform. getId drives updateDiskCacheKey,
 * equals and hashCode, so instances of one class with equal ids count as the same transformation
 * and share cached results.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.util.Util;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * A Glide bitmap transformation that gets the Context along with the pool: subclasses give the
 * transformed bitmap and an id, and the id is the disk cache key and the identity of the
 * transformation.
 */
public abstract class BaseTransformation implements Transformation<Bitmap> {

    @NonNull
    @Override
    public final Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource,
                                            int outWidth, int outHeight) {
        if (!Util.isValidDimensions(outWidth, outHeight)) {
            throw new IllegalArgumentException("Cannot apply transformation on width: " + outWidth
                    + " or height: " + outHeight + " less than or equal to zero and not Target.SIZE_ORIGINAL");
        }
        BitmapPool pool = Glide.get(context).getBitmapPool();
        Bitmap toTransform = resource.get();
        // SIZE_ORIGINAL becomes the source's real size: a 400x300 bitmap asked at SIZE_ORIGINAL on
        // both axes is transformed at 400x300. Other sizes pass through unchanged.
        int targetWidth = outWidth == com.bumptech.glide.request.target.Target.SIZE_ORIGINAL ? toTransform.getWidth() : outWidth;
        int targetHeight = outHeight == com.bumptech.glide.request.target.Target.SIZE_ORIGINAL ? toTransform.getHeight() : outHeight;
        Bitmap transformed = transform(context.getApplicationContext(), pool, toTransform, targetWidth, targetHeight);
        // When the subclass hands back the same bitmap, the incoming resource is returned as is,
        // instead of being wrapped in a second pooled resource.
        if (toTransform.equals(transformed)) {
            return resource;
        }
        return BitmapResource.obtain(transformed, pool);
    }

    public abstract Bitmap transform(@NonNull Context context, @NonNull BitmapPool pool,
                                     @NonNull Bitmap toTransform, int outWidth, int outHeight);

    public abstract String getId();

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The id is hashed as UTF-8 bytes, so any change to what getId returns gives a new cache
        // key, and earlier disk entries no longer match.
        messageDigest.update(getId().getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        // Classes are compared exactly, not with instanceof, so two different subclasses stay
        // unequal even when their ids match.
        return o != null && o.getClass() == getClass() && getId().equals(((BaseTransformation) o).getId());
    }

    @Override
    public int hashCode() {
        return getId().hashCode();
    }
}
