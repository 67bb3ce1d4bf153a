package ru.rustore.sdk.reactive.single;

import ru.rustore.sdk.reactive.core.g;

public interface r<T> {
    void onSuccess(T value);
    void d(Throwable error);
    void b(g disposable);
}
