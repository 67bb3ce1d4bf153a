/*
 * Builds the user count text on the UI thread, from a label plus the count received by
 * UcResponseCallback.
 */
package tat.example.ildar.seer;

/** Shows the user count ("uc") after the label. */
public final class UcUpdateRunnable implements Runnable {
    public final UcResponseCallback callback;
    public final String uc;

    public UcUpdateRunnable(UcResponseCallback callback, String uc) {
        this.callback = callback;
        this.uc = uc;
    }

    @Override
    public final void run() {
        Main_Activity activity = callback.owner.activity;
        // With a label L and uc "12", the text is L + " 12". It is kept in userCountText and shown
        // in extraLabel.
        activity.userCountText = activity.getString(R.string.user_count_text) + " " + uc;
        activity.extraLabel.setText(activity.userCountText);
    }
}
