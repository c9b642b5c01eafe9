// Stand-in for the GPU, a device the host (Robolectric) lacks: GPUImage draws its filters with
// OpenGL ES through EGL, which cannot run here. This shadow answers that OpenGL ES 2 is supported
// and hands every image back unchanged instead of filtering it on the GPU; everything else of the
// app (filter choice, parameters, lists, the bitmap handed on) runs for real.
package cn.torrivex.photo_frame.stubs;

import android.content.Context;
import android.graphics.Bitmap;
import java.util.List;
import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GPUImage.class)
public class ShadowGPUImage {
    private Bitmap image;

    @Implementation
    protected boolean supportsOpenGLES2(Context context) {
        return true;
    }

    @Implementation
    protected void setImage(Bitmap bitmap) {
        image = bitmap;
    }

    @Implementation
    protected Bitmap getBitmapWithFilterApplied() {
        return image;
    }

    @Implementation
    protected Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        return bitmap;
    }

    /**
     * The recycle flag is ignored, so the input bitmap is never recycled, whereas GPUImage
     * recycles it when the flag is true.
     */
    @Implementation
    protected Bitmap getBitmapWithFilterApplied(Bitmap bitmap, boolean recycle) {
        return bitmap;
    }

    @Implementation
    protected static void getBitmapForMultipleFilters(
            Bitmap bitmap, List<GPUImageFilter> filters, GPUImage.ResponseListener<Bitmap> listener) {
        for (GPUImageFilter ignored : filters) {
            listener.response(bitmap);
        }
    }
}
