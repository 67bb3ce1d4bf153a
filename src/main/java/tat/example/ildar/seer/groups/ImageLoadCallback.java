package tat.example.ildar.seer.groups;

public final class ImageLoadCallback implements com.squareup.picasso.Callback {

    public final Group_Change_Activity activity;

    public ImageLoadCallback(final Group_Change_Activity activity) {
        this.activity = activity;
    }

    /**
     * Runs only after Picasso loads the group image. setZoomable(false) runs before update(),
     * and load errors do nothing.
     */
    @Override
    public final void onSuccess() {
        com.github.chrisbanes.photoview.PhotoViewAttacher attacher = new com.github.chrisbanes.photoview.PhotoViewAttacher(activity.groupImageView);
        attacher.setZoomable(false);
        attacher.update();
    }

    @Override
    public final void onError(Exception e) {
    }
}
