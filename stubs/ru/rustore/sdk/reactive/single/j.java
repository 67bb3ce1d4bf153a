// Stand-in for RuStore reactive's SingleEmitter (R8 name j; the SDK is not served): b is onError.
package ru.rustore.sdk.reactive.single;

public interface j<T> {
    void onSuccess(T value);

    void b(Throwable error);
}
