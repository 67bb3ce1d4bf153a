// Stand-in for RuStore Pay's RuStorePaymentException and the subclasses the app names (the SDK is not served).
package ru.rustore.sdk.pay.model;

public abstract class RuStorePaymentException extends RuntimeException {
    RuStorePaymentException(String message, Throwable cause) {
        super(message, cause);
    }

    public static final class ProductPurchaseException extends RuStorePaymentException {
        public ProductPurchaseException(String message) {
            super(message, null);
        }
    }

    public static final class ProductPurchaseCancelled extends RuStorePaymentException {
        public ProductPurchaseCancelled() {
            super(null, null);
        }
    }

    public static final class RuStorePayClientNotCreated extends RuStorePaymentException {
        // The Kotlin default-arguments form that exoplayer2/text/cea/d calls (mask and marker unused).
        public RuStorePayClientNotCreated(String message, Throwable cause, int mask, Object marker) {
            super(message, cause);
        }
    }
}
