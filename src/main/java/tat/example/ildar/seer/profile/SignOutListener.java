package tat.example.ildar.seer.profile;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import tat.example.ildar.seer.R;

/**
 * Resets the profile screen to the signed-out state when a sign-out Task completes.
 */
public final class SignOutListener implements OnCompleteListener {

    public final My_Profile_Activity activity;

    public SignOutListener(My_Profile_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(@NonNull Task task) {
        My_Profile_Activity activity = this.activity;

        // The sign-in view replaces the sign-out view, and all six counters read "0". The nickname
        // and status show the anonymous and not-signed-in texts, and the avatar returns to the
        // empty image.
        activity.signInView.setVisibility(View.VISIBLE);
        activity.signOutView.setVisibility(View.GONE);
        activity.firstCounterText.setText("0");
        activity.secondCounterText.setText("0");
        activity.thirdCounterText.setText("0");
        activity.fourthCounterText.setText("0");
        activity.fifthCounterText.setText("0");
        activity.sixthCounterText.setText("0");
        activity.nickNameText.setText(R.string.anonim_text);
        activity.signInStatusText.setText(activity.getResources().getString(R.string.status_not_sign_in));
        activity.signInStatusText.setTextColor(activity.getResources().getColor(R.color.colorNickName));
        activity.avatarImageView.setImageResource(R.drawable.empty_avatar);
        activity.signedIn = false;
        activity.showToast(activity.getResources().getString(R.string.toast_your_sign_out));
        activity.profileActionsView.setVisibility(View.GONE);
    }
}
