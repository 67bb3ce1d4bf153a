/*
 * Holds a mode number that picks the sign rule isValid applies after casting the value, and also
 * serves as a listener callback and a payment task failure handler that logs the error.
 */
package com.google.android.exoplayer2.analytics;

import android.util.Log;

import com.google.android.exoplayer2.PlaybackException;
import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.mobile.ads.impl.cr;

import ru.rustore.sdk.pay.model.RuStorePaymentException;

public final class n implements com.google.android.exoplayer2.util.r.a, ValueValidator, cr, ru.rustore.sdk.core.tasks.d {
    public final int b;

    public n(int i) {
        this.b = i;
    }

    // Analytics callback variant; always uses mode 0.
    public n(b.a event, PlaybackException error) {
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
                // Mode 2 is strict: the Double must be above zero, so 0.0 fails and 0.0001 passes.
                return ((Double) obj).doubleValue() > 0.0d;
            default:
                // All other modes, including 0 from the callback constructor, accept a Long of 0
                // or more.
                return ((Long) obj).longValue() >= 0;
        }
    }


    @Override
    public final void onFailure(Throwable error) {
        // String.valueOf turns a null error into the text null, so logging does not throw.
        Log.d("rupay", String.valueOf(error));
        if (!(error instanceof RuStorePaymentException.ProductPurchaseException)) {
            // The result of this check is not used.
            boolean cancelled = error instanceof RuStorePaymentException.ProductPurchaseCancelled;
        }
    }
}
