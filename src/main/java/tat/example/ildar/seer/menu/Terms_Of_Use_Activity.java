/*
 * Shows the terms-of-use layout and reads the private "mysettings" preferences to decide whether
 * the accept button appears. Clicks on that button go to a MultiActionClickListener built with
 * this activity, action 1 and the button itself.
 */
package tat.example.ildar.seer.menu;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import tat.example.ildar.seer.R;
import tat.example.ildar.seer.groups.MultiActionClickListener;

/** The terms of use; the accept button stores termsofuse = 1 in "mysettings" and is gone once accepted. */
public class Terms_Of_Use_Activity extends AppCompatActivity {
    public SharedPreferences preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.terms_of_use_activity);
        preferences = getSharedPreferences("mysettings", Context.MODE_PRIVATE);
        Button acceptButton = findViewById(R.id.acceptButton);
        // A missing key reads as 0, so any stored value other than 1 leaves the button visible.
        if (preferences.getInt("termsofuse", 0) == 1)
            acceptButton.setVisibility(View.GONE);
        acceptButton.setOnClickListener(new MultiActionClickListener(this, 1, acceptButton));
    }
}
