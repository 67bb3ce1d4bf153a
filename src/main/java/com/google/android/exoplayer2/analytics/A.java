/*
 * Holds a mode number that picks the rule isValid applies to a boxed number, and also serves as a
 * listener callback and a release hook. The static helper joins two strings into a request URL.
 */
package com.google.android.exoplayer2.analytics;

import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.mobile.ads.impl.S3;
import com.yandex.mobile.ads.impl.ug0;

public final class A implements com.google.android.exoplayer2.util.r.a, ValueValidator, ug0 {
    public final int b;

    public A(int mode) {
        this.b = mode;
    }

    // Analytics callback variant; always uses mode 0.
    public A(b.a event, com.google.android.exoplayer2.y0 value) {
        this.b = 0;
    }

    // Appends both parts and passes the joined text to the target builder.
    public static void a(StringBuilder builder, String prefix, String suffix, okhttp3.Request.Builder target) {
        builder.append(prefix);
        builder.append(suffix);
        // The builder is not cleared first, so any text already in it stays ahead of prefix in the
        // URL.
        target.url(builder.toString());
    }

    @Override
    public final void release() {
        S3.a();
    }

    @Override
    public final void invoke(Object obj) {
        ((b) obj).getClass();
    }

    @Override
    public final boolean isValid(Object obj) {
        switch (this.b) {
            case 1:
                // Mode 1 accepts a Long of 0 or more, so 0 passes and -1 fails.
                return ((Long) obj).longValue() >= 0;
            case 2:
                return ((Long) obj).longValue() >= 0;
            default:
                // Every other mode, including 0 from the callback constructor, needs a Double in
                // the closed range 0 to 1: 1.0 passes and 1.01 fails.
                double doubleValue = ((Double) obj).doubleValue();
                return doubleValue >= 0.0d && doubleValue <= 1.0d;
        }
    }
}
