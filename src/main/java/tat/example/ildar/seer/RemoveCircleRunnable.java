/*
 * Removes the pulsing selection circle from the map and clears the activity's reference to it.
 */
package tat.example.ildar.seer;

/** The marker sheet was hidden, so the selection circle goes. */
public final class RemoveCircleRunnable implements Runnable {
    public final Main_Activity activity;

    public RemoveCircleRunnable(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The null check makes repeated runs harmless. Nulling the field lets MarkerClickListener
        // skip its own removal on the next tap.
        if (activity.animatedCircle != null) {
            activity.animatedCircle.remove();
            activity.animatedCircle = null;
        }
    }
}
