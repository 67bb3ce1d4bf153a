// Stand-in for DivKit's ValueValidator (not served) as the exoplayer2/analytics validators implement it.
package com.yandex.div.internal.parser;

public interface ValueValidator<T> {
    boolean isValid(T value);
}
