package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * A transformation that runs the bitmap through one GPUImage filter; subclasses name the filter
 * and its settings in getDescription, which is also the id.
 */
public abstract class GpuFilterTransformation extends BaseTransformation {

    public final GPUImageFilter filter;

    public GpuFilterTransformation(GPUImageFilter filter) {
        this.filter = filter;
    }

    public GPUImageFilter getFilter() {
        return filter;
    }

    public abstract String getDescription();

    @Override
    public Bitmap transform(@NonNull Context context, @NonNull BitmapPool pool,
                            @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return filter.apply(toTransform);
    }

    @Override
    public String getId() {
        return getDescription();
    }
}
