// Stand-in for PhotoView's PhotoViewAttacher (not served): no pinch zoom here; update() fits the image in its view.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public final class PhotoViewAttacher {
    public final ImageView imageView;
    public boolean zoomable = true;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        update();
    }

    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
        update();
    }

    /**
     * zoomable is stored but ignored, and update() only sets FIT_CENTER, unlike PhotoView, whose
     * update() recomputes its zoom matrix.
     */
    public void update() {
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }
}
