/*
 * Each run builds a new LaunchTask for the activity and starts it through the static
 * LaunchTask.launch.
 */
package tat.example.ildar.seer;

public final class LaunchRunnable implements Runnable {
    public final Main_Activity activity;

    public LaunchRunnable(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Main_Activity.LaunchTask.launch(activity.new LaunchTask());
    }
}
