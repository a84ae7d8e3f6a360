/*
 * Crops a bitmap to a centered square for Glide. The side of the square is the larger of the
 * requested width and height.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

public class CropSquareTransformation extends BaseTransformation {
    public int size;

    @Override
    public Bitmap transform(@NonNull Context context, @NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // For a 200x300 request the side is 300, so the result is a 300x300 center crop.
        this.size = Math.max(outWidth, outHeight);
        return TransformationUtils.centerCrop(pool, toTransform, this.size, this.size);
    }

    @Override
    public String getId() {
        // The id carries the side from the latest transform call and reads size=0 before the first
        // call.
        return "CropSquareTransformation(size=" + this.size + ")";
    }
}
