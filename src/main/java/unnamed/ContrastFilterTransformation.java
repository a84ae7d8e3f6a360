/*
 * Image transformation backed by a GPUImage contrast filter; the contrast passed in, 1.0 by
 * default, is set on the filter once, at construction.
 */
package unnamed;

import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;

public class ContrastFilterTransformation extends GpuFilterTransformation {

    /**
     * Assigning this after construction changes only getDescription, not the filter.
     */
    public float contrast;

    public ContrastFilterTransformation() {
        this(1.0f);
    }

    @Override
    public String getDescription() {
        return "ContrastFilterTransformation(contrast=" + contrast + ")";
    }

    public ContrastFilterTransformation(float contrast) {
        super(new GPUImageContrastFilter());
        this.contrast = contrast;
        ((GPUImageContrastFilter) getFilter()).setContrast(this.contrast);
    }
}
