/*
 * Shows one of two Main_Activity toasts, chosen by mode: mode 0 uses
 * toast_not_create_marker_longaway and any other mode uses request_volume_turn_up. The string is
 * read from resources when it runs, not when the runnable is built.
 */
package tat.example.ildar.seer;

public final class ToastRunnable implements Runnable {
    public final int mode;
    public final Main_Activity activity;

    public ToastRunnable(final Main_Activity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void run() {
        Main_Activity mainActivity = this.activity;
        switch (mode) {
            case 0:
                mainActivity.showToast(mainActivity.getResources().getString(R.string.toast_not_create_marker_longaway));
                return;
            default:
                mainActivity.showToast(mainActivity.getResources().getString(R.string.request_volume_turn_up));
                return;
        }
    }
}
