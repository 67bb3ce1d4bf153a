// Stand-in for RuStore Pay's PurchaseInteractor (the SDK is not served): answers unpaid (available, no purchases unless a test adds one).
package ru.rustore.sdk.pay;

import java.util.ArrayList;
import java.util.List;

import ru.rustore.sdk.core.tasks.g;
import ru.rustore.sdk.pay.model.ProductType;
import ru.rustore.sdk.pay.model.Purchase;
import ru.rustore.sdk.pay.model.PurchaseAvailabilityResult;
import ru.rustore.sdk.pay.model.SubscriptionPurchaseStatus;

public final class PurchaseInteractor {
    private static final List<Purchase> purchases = new ArrayList<>();

    public static void addPurchaseForTest(Purchase purchase) {
        purchases.add(purchase);
    }

    public static void clearPurchasesForTest() {
        purchases.clear();
    }

    public g<PurchaseAvailabilityResult> getPurchaseAvailability() {
        return new g<>(new PurchaseAvailabilityResult.Available(), null);
    }

    // getPurchases(productType, status) under its R8 name, as exoplayer2/text/cea/d calls it.
    public g<List<Purchase>> b(ProductType type, SubscriptionPurchaseStatus status) {
        List<Purchase> found = new ArrayList<>();
        for (Purchase p : purchases) {
            if (p.getPurchaseType() == type && p.getStatus() == status) found.add(p);
        }
        return new g<>(found, null);
    }
}
