// Stand-in for RuStore core's OnSuccessListener (R8 name e; the SDK is not served).
package ru.rustore.sdk.core.tasks;

public interface e<T> {
    void onSuccess(T result);
}
