// Stand-in for RuStore Pay's ProductType (the SDK is not served).
package ru.rustore.sdk.pay.model;

public enum ProductType {
    SUBSCRIPTION
}
