// Stand-in for RuStore reactive's Disposable (R8 name g; the SDK is not served).
package ru.rustore.sdk.reactive.core;

public interface g {
}
