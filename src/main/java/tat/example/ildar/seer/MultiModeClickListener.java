/*
 * Handles a click in one of three modes, all on the same target. Mode 0 shows Main_Activity's
 * pageThree. Mode 1 steps the activity's energy save mode, applies it and stores it, then calls
 * refreshUi. Any other mode passes the target and the clicked view to s11.a.
 */
package tat.example.ildar.seer;

import android.view.KeyEvent;
import android.view.View;

import com.yandex.mobile.ads.impl.s11;

public final class MultiModeClickListener implements View.OnClickListener {
    public final int mode;
    public final KeyEvent.Callback target;

    public MultiModeClickListener(KeyEvent.Callback activity, int i) {
        this.mode = i;
        this.target = activity;
    }


    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                Main_Activity mainActivity = (Main_Activity) target;
                mainActivity.clickFeedback();
                mainActivity.showPage(mainActivity.pageThree);
                return;
            case 1:
                Main_Activity mainActivity2 = (Main_Activity) target;
                mainActivity2.clickFeedback();
                try {
                    // Energy save mode cycles 3 → 1 → 2 → 3. A value outside 1..3 is left
                    // unchanged. Each step stores the new value under "energysaveint", also
                    // before the map is ready.
                    int i3 = mainActivity2.energySaveMode;
                    if (i3 == 3) {
                        mainActivity2.energySaveMode = 1;
                        // Only the steps into modes 1 and 2 set the map type, and both set the
                        // same value; the step into mode 3 leaves the map type alone.
                        if (mainActivity2.googleMap != null)
                            mainActivity2.googleMap.setMapType(1);
                        mainActivity2.applyEnergyModeOne();
                        mainActivity2.saveIntPreference(1, "energysaveint");
                    } else if (i3 == 1) {
                        mainActivity2.energySaveMode = 2;
                        if (mainActivity2.googleMap != null)
                            mainActivity2.googleMap.setMapType(1);
                        mainActivity2.applyEnergyModeTwo();
                        mainActivity2.saveIntPreference(2, "energysaveint");
                    } else if (i3 == 2) {
                        mainActivity2.energySaveMode = 3;
                        mainActivity2.applyEnergyModeThree();
                        mainActivity2.saveIntPreference(3, "energysaveint");
                    }
                } catch (NullPointerException unused) {
                }
                mainActivity2.refreshUi();
                return;
            default:
                // A mode other than 0 or 1 needs an s11 target, or the cast throws
                // ClassCastException.
                s11.a((s11) target, view);
                return;
        }
    }
}
