/*
 * Adapts one wrapped object to several callback interfaces. The display callback sets frame timing
 * on a video frame release helper, invoke passes a change to a static handler along with the
 * wrapped object, and onSuccess handles a purchase-availability result for the main activity. Each
 * method casts the shared field b to the type it expects, so an instance works only for the
 * callbacks that match the object it was built with.
 */
package com.google.android.exoplayer2.text.cea;

import android.util.Log;
import android.view.Display;

import com.google.android.exoplayer2.decoder.h;
import com.google.android.exoplayer2.util.s;
import com.google.android.exoplayer2.video.o;
import com.yandex.mobile.ads.impl.ak0;
import com.yandex.mobile.ads.impl.o72;
import com.yandex.mobile.ads.impl.y72;
import com.yandex.mobile.ads.impl.y91;

import java.util.List;

import ru.rustore.sdk.core.tasks.g;
import ru.rustore.sdk.pay.model.ProductType;
import ru.rustore.sdk.pay.model.Purchase;
import ru.rustore.sdk.pay.model.PurchaseAvailabilityResult;
import ru.rustore.sdk.pay.model.RuStorePaymentException;
import ru.rustore.sdk.pay.model.SubscriptionPurchaseStatus;

import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.PurchaseErrorListener;

public final class d implements h.a, o.b.a, y91, ru.rustore.sdk.core.tasks.e {

    /**
     * Target of every callback; its runtime type decides which methods can run without a
     * ClassCastException.
     */
    public final Object b;

    public d(Object obj) {
        this.b = obj;
    }

    public void a(Display display) {
        ((o) this.b).getClass();
        if (display != null) {
            // Frame period in nanoseconds: a 60 Hz display gives 1e9 / 60, truncated to 16666666.
            long refreshRate = (long) (1000000000.0d / ((double) display.getRefreshRate()));
            o videoFrameReleaseHelper = (o) this.b;
            videoFrameReleaseHelper.k = refreshRate;
            // 80 percent of the period, so 16666666 becomes 13333333.
            videoFrameReleaseHelper.l = (refreshRate * 80) / 100;
            return;
        }
        s.f("VideoFrameReleaseHelper", "Unable to query display refresh rate");
        o videoFrameReleaseHelper2 = (o) this.b;
        // With no display, both timings are set to one above Long.MIN_VALUE, which marks them as
        // unknown.
        videoFrameReleaseHelper2.k = -9223372036854775807L;
        videoFrameReleaseHelper2.l = -9223372036854775807L;
    }

    @Override
    public void invoke(Object change) {
        ak0.h((o72) this.b, (y72) change);
    }

    @Override
    public void onSuccess(Object obj) {
        try {
            Main_Activity activity = (Main_Activity) this.b;
            PurchaseAvailabilityResult purchaseAvailabilityResult = (PurchaseAvailabilityResult) obj;
            int i = Main_Activity.launchCount;
            activity.getClass();
            // Results that are neither Available nor Unavailable fall through and change nothing.
            if (purchaseAvailabilityResult instanceof PurchaseAvailabilityResult.Available) {

                Log.d("rupay", "yyes");
                Log.d("rupay", "\u0438\u0441 \u0430\u0432\u044d\u043b\u0438\u0431\u044d\u043b\u044d\u0442\u0438");
                ru.rustore.sdk.pay.internal.di.a payComponent = ru.rustore.sdk.pay.internal.di.a.u3;
                // The pay component singleton must already exist. If it does not, the
                // client-not-created exception is thrown, and the catch below rethrows it
                // unchanged.
                if (payComponent != null) {
                    g<List<Purchase>> subscriptions = ((ru.rustore.sdk.pay.e) payComponent.l3.getValue()).a_4
                            .b(ProductType.SUBSCRIPTION, SubscriptionPurchaseStatus.ACTIVE);
                    // The success and failure listeners are attached in two separate calls on the
                    // same task, each passing null for the other role.
                    subscriptions.a(new tat.example.ildar.seer.ResultHandler(activity), null);
                    subscriptions.a(null, new PurchaseErrorListener(activity));
                } else {
                    throw new RuStorePaymentException.RuStorePayClientNotCreated("To get an instance of the RuStorePayClient, you must first initialize it", null, 2, null);
                }
                Log.d("rupay", "\u0440\u0435\u0437\u0430\u043b\u0442");
            } else if (purchaseAvailabilityResult instanceof PurchaseAvailabilityResult.Unavailable) {
                Log.d("rupay", "noo");
                // Records that in-app payment cannot be used, so the activity can check it later.
                activity.ruStorePayUnavailable = true;
            }
        } catch (Throwable throwable) {
            // Rethrows the original throwable, checked or not, without wrapping it.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
