// Stand-in for RuStore Pay's client implementation (R8 name e) with its purchase interactor in a_4, as exoplayer2/text/cea/d reads it.
package ru.rustore.sdk.pay;

public final class e extends RuStorePayClient {
    public final PurchaseInteractor a_4 = new PurchaseInteractor();

    @Override
    public PurchaseInteractor getPurchaseInteractor() {
        return a_4;
    }
}
