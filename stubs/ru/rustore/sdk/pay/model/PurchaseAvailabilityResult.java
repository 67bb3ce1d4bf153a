// Stand-in for RuStore Pay's PurchaseAvailabilityResult (the SDK is not served).
package ru.rustore.sdk.pay.model;

public abstract class PurchaseAvailabilityResult {
    public static final class Available extends PurchaseAvailabilityResult {
    }

    public static final class Unavailable extends PurchaseAvailabilityResult {
    }
}
