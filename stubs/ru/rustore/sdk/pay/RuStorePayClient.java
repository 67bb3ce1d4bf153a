// Stand-in for RuStore Pay's RuStorePayClient (the SDK is not served): getInstance also sets up the internal component di.a.u3.
package ru.rustore.sdk.pay;

import ru.rustore.sdk.pay.internal.di.a;

public abstract class RuStorePayClient {
    public static RuStorePayClient getInstance() {
        if (a.u3 == null) a.u3 = new a();
        return a.u3.l3.getValue();
    }

    public abstract PurchaseInteractor getPurchaseInteractor();
}
