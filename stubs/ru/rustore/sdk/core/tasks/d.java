// Stand-in for RuStore core's OnFailureListener (R8 name d; the SDK is not served).
package ru.rustore.sdk.core.tasks;

public interface d {
    void onFailure(Throwable error);
}
