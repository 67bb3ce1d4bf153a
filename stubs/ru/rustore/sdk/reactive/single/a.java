// Stand-in for RuStore reactive's Single (R8 name a; the SDK is not served): a(observer) is subscribeActual.
package ru.rustore.sdk.reactive.single;

public abstract class a<T> {
    public abstract void a(r<T> observer);
}
