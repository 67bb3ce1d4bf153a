package tat.example.ildar.seer.groups;

public final class ImageLoadCallback implements com.squareup.picasso.Callback {

    public final Group_Change_Activity activity;

    public ImageLoadCallback(final Group_Change_Activity activity) {
        this.activity = activity;
    }

    /**
     * Runs only after Picasso loads the group image. v is set to false before the two f() calls,
     * and load errors do nothing.
     */
    @Override
    public final void onSuccess() {
        com.github.chrisbanes.photoview.k attacher = new com.github.chrisbanes.photoview.k(activity.groupImageView);
        attacher.v = false;
        attacher.f();
        attacher.f();
    }

    @Override
    public final void onError() {
    }
}
