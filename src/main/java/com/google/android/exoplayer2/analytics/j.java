/*
 * Holds a mode number that selects the numeric rule isValid uses, and also acts as a listener
 * callback, a histogram name filter that defers to a shared companion check, and a task failure
 * handler. The static helper appends text and one character, then returns the builder's full
 * content.
 */
package com.google.android.exoplayer2.analytics;

import android.util.Log;

import com.yandex.div.histogram.HistogramFilter;
import com.yandex.div.internal.parser.ValueValidator;

public final class j implements com.google.android.exoplayer2.util.r.a, HistogramFilter, ValueValidator, ru.rustore.sdk.core.tasks.d {
    public final int b;

    public j(int i) {
        this.b = i;
    }

    // Analytics callback variant; always uses mode 0.
    public j(b.a event, int value) {
        this.b = 0;
    }

    // Appends the text and a trailing character, returning the builder's content.
    public static String a(StringBuilder builder, String text, char suffix) {
        builder.append(text);
        builder.append(suffix);
        // The returned string includes whatever the builder already held before the call.
        return builder.toString();
    }


    @Override
    public final void invoke(Object obj) {
        ((b) obj).getClass();
    }

    @Override
    public final boolean isValid(Object obj) {
        switch (this.b) {
            case 3:
                return ((Long) obj).longValue() >= 0;
            case 4:
                // Mode 4 needs a Double from 0 to 1 inclusive, so 0.5 passes and -0.1 fails.
                double doubleValue = ((Double) obj).doubleValue();
                return doubleValue >= 0.0d && doubleValue <= 1.0d;
            // Every mode other than 3 and 4, including 0 from the callback constructor, uses the
            // same rule as mode 3: a Long of 0 or more.
            default:
                return ((Long) obj).longValue() >= 0;
        }
    }

    @Override
    public final boolean report(String str) {
        return HistogramFilter.Companion.b(str);
    }


    @Override
    public final void onFailure(Throwable th) {
        // The failure is only logged at debug level and is not rethrown.
        Log.d("rupay", String.valueOf(th));
    }
}
