// Stand-in for GPUImage 1.x's GPUImageFilter (jp.co.cyberagent.android.gpuimage): an image filter, applied here on the CPU.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

public class GPUImageFilter {

    /**
     * The filtered copy of the bitmap; the plain filter changes nothing.
     */
    public Bitmap apply(Bitmap source) {
        return source.copy(source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888, true);
    }
}
