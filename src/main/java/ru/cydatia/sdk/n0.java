/*
 * Runnable holding a q0; running it only reads that object's l field and does nothing more with
 * it.
 */
package ru.cydatia.sdk;

public final class n0 implements Runnable {
    public final q0 b;

    public n0(q0 b, String s) {
        this.b = b;
    }

    @Override
    public final void run() {
        // Throws if l is null.
        b.l.getClass();
    }
}
