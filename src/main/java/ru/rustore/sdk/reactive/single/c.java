/*
 * Single source built from a callback: on subscription it wraps the emitter in a k observer,
 * registers that observer as the emitter's disposable, then passes the observer to the callback.
 */
package ru.rustore.sdk.reactive.single;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class c<T> extends a<T> {
    public final Function1<j<T>, Unit> a;

    public c(Function1<? super j<T>, Unit> onSubscribeAction) {
        this.a = (Function1<j<T>, Unit>) onSubscribeAction;
    }

    @Override
    public final void a(r<T> emitter) {
        k observer = new k(emitter);
        // Registering before invoking the action means the emitter holds the observer before any
        // value or error can arrive.
        emitter.b(observer);
        try {
            a.invoke(observer);
        } catch (Throwable error) {
            observer.b(error);
        }
    }
}
