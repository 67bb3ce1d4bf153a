package com.google.android.exoplayer2.analytics;

import com.yandex.div.internal.parser.ValueValidator;

public final class r implements com.google.android.exoplayer2.util.r.a, ValueValidator {
    public final int b;

    public r(int i) {
        this.b = i;
    }

    // Analytics callback variant; always uses mode 0.
    public r(b.a event, String value) {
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
                double doubleValue = ((Double) obj).doubleValue();
                return doubleValue >= 0.0d && doubleValue <= 1.0d;
            default:
                return ((Long) obj).longValue() > 0;
        }
    }
}
