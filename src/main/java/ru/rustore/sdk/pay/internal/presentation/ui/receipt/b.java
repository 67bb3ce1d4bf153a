package ru.rustore.sdk.pay.internal.presentation.ui.receipt;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import tat.example.ildar.seer.R;
import tat.example.ildar.seer.profile.ActivityClickListener;
import tat.example.ildar.seer.profile.Other_Profile_Activity;

/** Kind 4: the report button opens the two-item dialog (0 report, 1 block or unblock). */
public final class b implements View.OnClickListener {
    public final int kind;
    public final Other_Profile_Activity activity;

    public b(int kind, Other_Profile_Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.playClickSound();
        String[] items = {activity.getString(R.string.report_user_text),
                activity.getString(activity.isBlocked ? R.string.unblock_user_text : R.string.block_user_text)};
        new AlertDialog.Builder(activity).setItems(items, new ActivityClickListener(activity)).show();
    }
}
