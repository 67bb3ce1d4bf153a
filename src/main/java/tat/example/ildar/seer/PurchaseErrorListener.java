/*
 * Failure listener for a RuStore task that flags the main activity's subscription as missing on
 * any error, without inspecting the throwable.
 */
package tat.example.ildar.seer;

public final class PurchaseErrorListener implements ru.rustore.sdk.core.tasks.d {
    public final Main_Activity activity;

    public PurchaseErrorListener(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Throwable result) {
        activity.subscriptionMissing = true;
    }
}
