/*
 * Runnable that chooses one of three UI actions by kind and casts target to match, so kind and
 * target type must agree or run throws ClassCastException. Kind 0 shows a text-to-speech warning
 * on a Main_Activity, kind 1 reveals that activity's hidden layout, and any other kind hides the
 * progress view of a CitiesCallback's task activity.
 */
package tat.example.ildar.seer;

import android.app.Dialog;
import android.view.View;

import tat.example.ildar.seer.cities.CitiesCallback;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                Main_Activity activity = (Main_Activity) target;
                // The warning appears only when a "voiceboolean" key exists in settings; the
                // stored value itself is never read.
                if (activity.settings.contains("voiceboolean")) {
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
                    builder.setTitle(R.string.standart_alert_title);
                    String text = activity.getResources().getString(R.string.not_tts_text);
                    // Sets the dialog message.
                    builder.setMessage(text);
                    builder.setPositiveButton(R.string.ok_button_text, new TtsAlertOkListener(activity))
                            .setNegativeButton(R.string.cancel_button_text, new DismissClickListener(activity));
                    // Creating and showing a dialog is skipped while the activity is finishing,
                    // since its window is being torn down.
                    if (!activity.isFinishing()) {
                        Dialog dialog = builder.create();
                        // Not cancelable, so the user can leave it only through the OK or cancel
                        // button.
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                }
                break;
            }
            case 1: {
                ((Main_Activity) target).hiddenLayout.setVisibility(View.VISIBLE);
                break;
            }
            default: {
                CitiesCallback callback = (CitiesCallback) target;
                // INVISIBLE hides the view but keeps its layout space, unlike GONE.
                callback.task.activity.progressView.setVisibility(View.INVISIBLE);
                break;
            }
        }
    }
}
