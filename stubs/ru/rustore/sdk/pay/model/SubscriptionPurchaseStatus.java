// Stand-in for RuStore Pay's SubscriptionPurchaseStatus (the SDK is not served).
package ru.rustore.sdk.pay.model;

public enum SubscriptionPurchaseStatus {
    ACTIVE
}
