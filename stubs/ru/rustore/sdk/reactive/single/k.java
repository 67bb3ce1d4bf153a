// Stand-in for RuStore reactive's create-emitter (R8 name k; the SDK is not served): passes the first outcome to the observer.
package ru.rustore.sdk.reactive.single;

import ru.rustore.sdk.reactive.core.g;

public final class k<T> implements j<T>, g {
    private final r<T> observer;
    private boolean done;

    public k(r<T> observer) {
        this.observer = observer;
    }

    @Override
    public void onSuccess(T value) {
        if (!done) {
            done = true;
            observer.onSuccess(value);
        }
    }

    @Override
    public void b(Throwable error) {
        if (!done) {
            done = true;
            observer.d(error);
        }
    }
}
