/*
 * Holds a mode number that picks the sign or range rule isValid applies, and also acts as a
 * listener callback and a restorer that passes a Bundle to a static parser.
 */
package com.google.android.exoplayer2.analytics;

import android.os.Bundle;

import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.mobile.ads.impl.ag1;
import com.yandex.mobile.ads.impl.dq;
import com.yandex.mobile.ads.impl.eq;

public final class z implements com.google.android.exoplayer2.util.r.a, ValueValidator, dq {
    public final int b;

    public z(int i) {
        this.b = i;
    }

    // Analytics callback variant; always uses mode 0.
    public z(b.a event, boolean value) {
        this.b = 0;
    }


    @Override
    public final void invoke(Object obj) {
        ((b) obj).getClass();
    }

    @Override
    public final boolean isValid(Object obj) {
        switch (this.b) {
            case 1:
                return ((Long) obj).longValue() >= 0;
            case 2:
                // Mode 2 needs a Double in [0, 1]. Mode 1 and every other mode accept any Long of
                // 0 or more.
                double doubleValue = ((Double) obj).doubleValue();
                return doubleValue >= 0.0d && doubleValue <= 1.0d;
            default:
                return ((Long) obj).longValue() >= 0;
        }
    }


    @Override
    public final eq fromBundle_2(Bundle bundle) {
        // The bundle goes straight to the parser, which builds the result.
        return ag1.a(bundle);
    }
}
