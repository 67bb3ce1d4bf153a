// Stand-in for RuStore Pay's OrderId (the SDK is not served).
package ru.rustore.sdk.pay.model;

public final class OrderId {
    private final String value;

    public OrderId(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }
}
