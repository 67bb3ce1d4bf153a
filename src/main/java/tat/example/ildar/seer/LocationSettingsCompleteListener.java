/*
 * Receives the result of a location settings check. If the settings already satisfy the request,
 * location updates start on the activity. If the user can fix them, the system resolution dialog
 * opens, and every other outcome is ignored.
 */
package tat.example.ildar.seer;

import android.content.IntentSender;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class LocationSettingsCompleteListener implements OnCompleteListener<LocationSettingsResponse> {
    public final Main_Activity activity;

    public LocationSettingsCompleteListener(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(@NonNull Task<LocationSettingsResponse> task) {
        try {
            // getResult rethrows a failed task's ApiException, so a failure goes to the catch. A
            // null response starts nothing.
            LocationSettingsResponse response = task.getResult(ApiException.class);
            if (response != null) {
                activity.startLocationUpdates();
            }
        } catch (ApiException exception) {
            switch (exception.getStatusCode()) {
                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED: {
                    try {
                        // The cast throws ClassCastException if the exception is not resolvable;
                        // it is caught along with a failed intent send. The outcome reaches the
                        // activity's onActivityResult with request code 1.
                        ResolvableApiException resolvableApiException = (ResolvableApiException) exception;
                        resolvableApiException
                                .startResolutionForResult(activity, 1);
                    } catch (IntentSender.SendIntentException | ClassCastException e) {
                        // Ignore the error.
                    }
                    break;
                }
            }
        }
    }
}
