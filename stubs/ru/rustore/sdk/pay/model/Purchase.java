// Stand-in for RuStore Pay's Purchase (the SDK is not served): only a test makes one (see PurchaseInteractor.addPurchaseForTest).
package ru.rustore.sdk.pay.model;

import java.util.Date;

public final class Purchase {
    private final String purchaseId, invoiceId, description, amountLabel, currency, developerPayload;
    private final OrderId orderId;
    private final int price;
    private final Date purchaseTime;
    private final ProductType purchaseType;
    private final SubscriptionPurchaseStatus status;

    public Purchase(String purchaseId, String invoiceId, OrderId orderId, String description, String amountLabel,
                    String currency, int price, Date purchaseTime, String developerPayload,
                    ProductType purchaseType, SubscriptionPurchaseStatus status) {
        this.purchaseId = purchaseId;
        this.invoiceId = invoiceId;
        this.orderId = orderId;
        this.description = description;
        this.amountLabel = amountLabel;
        this.currency = currency;
        this.price = price;
        this.purchaseTime = purchaseTime;
        this.developerPayload = developerPayload;
        this.purchaseType = purchaseType;
        this.status = status;
    }

    public String getPurchaseId() {
        return purchaseId;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public OrderId getOrderId() {
        return orderId;
    }

    public String getDescription() {
        return description;
    }

    public String getAmountLabel() {
        return amountLabel;
    }

    public String getCurrency() {
        return currency;
    }

    public int getPrice() {
        return price;
    }

    public Date getPurchaseTime() {
        return purchaseTime;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public ProductType getPurchaseType() {
        return purchaseType;
    }

    public SubscriptionPurchaseStatus getStatus() {
        return status;
    }
}
