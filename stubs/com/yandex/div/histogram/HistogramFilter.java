// Stand-in for DivKit's HistogramFilter (not served); Companion.b is the body of its ON filter (reports every histogram).
package com.yandex.div.histogram;

public interface HistogramFilter {
    boolean report(String histogramName);

    final class Companion {
        public static boolean b(String histogramName) {
            return true;
        }
    }
}
