/*
 * Runs one of three UI actions on the main activity, picked by type. Type 0 records the current
 * state as the last state, and type 1 shows the no-internet dialog. Any other value marks startup
 * checks as done and may show one prompt chosen by launch count. Each dialog branch checks
 * isFinishing and calls prepareForDialog before building, so no dialog is started for a closing
 * activity.
 */
package tat.example.ildar.seer;

import androidx.appcompat.app.AlertDialog;

public final class DialogDisplayRunnable implements Runnable {
    public final Main_Activity activity;
    public final int type;

    public DialogDisplayRunnable(Main_Activity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: activity.playClickSound();
                activity.lastState = activity.currentState;
                break;
            case 1: if (!activity.isFinishing()) {
                    activity.prepareForDialog();

                    // The flag is set before the dialog is shown, and this code never clears it.
                    activity.noInternetDialogShown = true;
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
                    dialogBuilder.setTitle(R.string.standart_alert_title);
                    String dialogMessage = activity.getResources().getString(R.string.not_internet_alert);
                    dialogBuilder.setMessage(dialogMessage);
                    dialogBuilder
                            .setPositiveButton(R.string.ok_button_text,
                                    new InternetSettingsClickListener(activity))
                            .setNegativeButton(R.string.cancel_button_text,
                                    new NoInternetCancelClickListener(activity));

                    AlertDialog alertReportDialog = dialogBuilder.create();
                    alertReportDialog.show();
                }
                break;
            // startupChecksDone is set before any prompt, so it is true even when no dialog
            // appears or showing one fails.
            default: activity.startupChecksDone = true;
                if (!activity.toldFriends) {
                    // The tell-friends prompt fires on launches 8, 18, 28 and so on up to 78,
                    // eight values ten apart. For example, launchCount 38 shows it and 40 does
                    // not. This set, launch 4 and launches 5/15/25/35 share no value, so at most
                    // one prompt appears per run.
                    if (
                            activity.launchCount == 78 | activity.launchCount == 8 |
                                    activity.launchCount == 18 | activity.launchCount == 28 | activity.launchCount == 38 |
                                    activity.launchCount == 48 | activity.launchCount == 58 | activity.launchCount == 68) {
                        // BadTokenException is thrown when the activity's window is no longer
                        // valid. It is caught and ignored, so the prompt is just skipped.
                        try {
                            if (!activity.isFinishing()) {
                                activity.prepareForDialog();

                                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
                                dialogBuilder.setTitle(R.string.title_tell);
                                String dialogMessage = activity.getResources().getString(R.string.tell_alert_text);
                                dialogBuilder.setMessage(dialogMessage);
                                dialogBuilder
                                        .setPositiveButton(R.string.title_tell,
                                                new TellClickListener(activity))
                                        .setNegativeButton(R.string.cancel_button_text, new DismissClickListener(activity));
                                // A second isFinishing check right before create keeps the dialog
                                // from showing if the activity began finishing while the builder
                                // was set up.
                                if (!activity.isFinishing()) {
                                    AlertDialog alertReportDialog = dialogBuilder.create();

                                    // A non-cancelable dialog ignores the back key and outside
                                    // touches, so only its two buttons close it.
                                    alertReportDialog.setCancelable(false);
                                    alertReportDialog.show();
                                }
                            }
                        } catch (android.view.WindowManager.BadTokenException ignored) {
                        }
                    }
                }
                // The first like-app prompt shows only on launch 4, whatever toldFriends or
                // likeAppEnabled hold. Yes goes to LikeAppYesClickListener, and No plays the sound
                // and closes the dialog.
                if (activity.launchCount == 4) {
                    try {
                        if (!activity.isFinishing()) {
                            activity.prepareForDialog();

                            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
                            dialogBuilder.setTitle(R.string.like_app_title);
                            dialogBuilder.setMessage(R.string.first_like_app_message);
                            dialogBuilder
                                    .setPositiveButton(R.string.yes,
                                            new LikeAppYesClickListener(activity))
                                    .setNegativeButton(R.string.no,
                                            new DismissClickListener(activity));

                            dialogBuilder.setCancelable(false);
                            AlertDialog alertReportDialog = dialogBuilder.create();
                            alertReportDialog.show();
                        }
                    } catch (android.view.WindowManager.BadTokenException ignored) {
                    }
                }
                if (activity.likeAppEnabled && !activity.likedApp) {
                    // The repeat like-app prompt fires on launches 5, 15, 25 and 35 while it is
                    // enabled and the app is not yet liked. OK goes to MultiActionClickListener
                    // type 0 and Cancel to ReportDialogClickListener type 0, which save
                    // likeappsuccessful as true or false.
                    if (activity.launchCount == 35 | activity.launchCount == 5 |
                            activity.launchCount == 15 | activity.launchCount == 25) {
                        try {
                            if (!activity.isFinishing()) {
                                activity.prepareForDialog();

                                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
                                dialogBuilder.setTitle(R.string.like_app_title);
                                dialogBuilder.setMessage(R.string.like_app_message);
                                dialogBuilder
                                        .setPositiveButton(R.string.ok_button_text,
                                                new MultiActionClickListener(activity, 0))
                                        .setNegativeButton(R.string.cancel_button_text,
                                                new ReportDialogClickListener(activity, 0));
                                dialogBuilder.setCancelable(false);
                                AlertDialog alertReportDialog = dialogBuilder.create();
                                alertReportDialog.show();
                            }
                        } catch (android.view.WindowManager.BadTokenException ignored) {
                        }
                    }
                }
                break;
        }
    }
}
