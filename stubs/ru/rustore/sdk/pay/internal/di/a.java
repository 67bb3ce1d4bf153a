// Stand-in for RuStore Pay's internal component (R8 name a): u3 is set by RuStorePayClient.getInstance(), l3 holds the client.
package ru.rustore.sdk.pay.internal.di;

import kotlin.Lazy;
import kotlin.LazyKt;
import ru.rustore.sdk.pay.e;

public final class a {
    public static a u3;
    public final Lazy<e> l3 = LazyKt.lazy(e::new);
}
