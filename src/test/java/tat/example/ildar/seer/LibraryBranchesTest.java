/*
 * Calls the bundled library classes directly and checks their branches: which numeric range each
 * validator accepts for each constructor argument, the request and string builders, and runnables
 * whose int argument picks the action they run. It also checks frame timing taken from the default
 * display and a single source delivering success or error. Callbacks write into got, so the order
 * in which they fire is what the assertions compare.
 */
package tat.example.ildar.seer;

import static org.junit.Assert.*;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.view.WindowManager;

import com.google.android.exoplayer2.analytics.A;
import com.google.android.exoplayer2.analytics.j;
import com.google.android.exoplayer2.analytics.n;
import com.google.android.exoplayer2.analytics.r;
import com.google.android.exoplayer2.analytics.z;
import com.google.android.exoplayer2.audio.DefaultAudioSink;
import com.google.android.exoplayer2.audio.F;
import com.google.android.exoplayer2.audio.l;
import com.google.android.exoplayer2.audio.o;
import com.google.android.exoplayer2.audio.t;
import com.google.android.exoplayer2.decoder.g;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;
import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.mobile.ads.impl.ac3;
import com.yandex.mobile.ads.impl.e80;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import kotlin.Unit;
import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibraryBranchesTest {
    /**
     * Records callback arguments in the order they arrive, and is cleared before the final
     * reactive check.
     */
    final List<Object> got = new ArrayList<>();

    /** Long rule: is 0 valid (>= 0) or not (> 0); -1 never is. Double rule: [0, 1], or (0, ...) when open. */
    static void longs(ValueValidator<Object> v, boolean zero) {
        assertEquals(zero, v.isValid(0L));
        assertTrue(v.isValid(5L));
        assertFalse(v.isValid(-1L));
    }

    static void unit(ValueValidator<Object> v, boolean open) {
        assertEquals(!open, v.isValid(0.0));
        assertTrue(v.isValid(1.0));
        assertEquals(open, v.isValid(1.5));
        assertFalse(v.isValid(-0.1));
    }

    @Test
    public void validatorRanges() {
        // Each line pairs a constructor argument with the rule it must apply. For example, r(0)
        // refuses 0 while r(1) accepts it, and n(2) accepts 1.5 while the other double rules do
        // not.
        unit(new A(0), false);
        longs(new A(1), true);
        longs(new A(2), true);
        longs(new j(3), true);
        unit(new j(4), false);
        longs(new j(0), true);
        longs(new n(1), true);
        unit(new n(2), true);
        longs(new n(0), true);
        longs(new r(0), false);
        longs(new r(1), true);
        unit(new r(2), false);
        longs(new z(1), true);
        unit(new z(2), false);
        longs(new z(0), true);
    }

    @Test
    public void libraryBranches() throws Exception {
        Request.Builder b = new Request.Builder();
        // The base URL and "a.php" are joined into the builder's URL with nothing added between
        // them.
        A.a(new StringBuilder(), "http://127.0.0.1/", "a.php", b);
        assertEquals("http://127.0.0.1/a.php", b.build().url().toString());
        assertEquals("xab!", j.a(new StringBuilder("x"), "ab", '!'));
        assertTrue(new j(0).report("Div.Parsing"));
        AudioTrack track = new AudioTrack.Builder().setAudioFormat(new AudioFormat.Builder().setSampleRate(44100)
                .setEncoding(AudioFormat.ENCODING_PCM_16BIT).setChannelMask(AudioFormat.CHANNEL_OUT_MONO).build()).setBufferSizeInBytes(4096).build();
        com.google.android.exoplayer2.util.f released = new com.google.android.exoplayer2.util.f();
        // These static fields are set before run(). Afterwards released.a is true and h0 is null.
        DefaultAudioSink.i0 = 1;
        DefaultAudioSink.h0 = Executors.newSingleThreadExecutor();
        new F(track, 0, released).run();
        assertTrue(released.a);
        assertNull(DefaultAudioSink.h0);
        com.google.android.exoplayer2.util.A network = new com.google.android.exoplayer2.util.A();
        network.b = 4;
        // With index 1, the value 4 from network.b reaches the listener, and that is why got
        // starts with 4.
        new F(network, 1, (com.google.android.exoplayer2.util.A.a) got::add).run();
        TaskCompletionSource<String> token = new TaskCompletionSource<>();
        new F(FirebaseMessaging.getInstance(), 2, token).run();
        // With index 2, the token task completes with the same value FirebaseMessaging.a()
        // returns.
        assertEquals(FirebaseMessaging.getInstance().a(), token.getTask().getResult());

        t.a dispatcher = new t.a(new t() {
            public void r(Exception e) { got.add("r"); }
            public void e(g c) { got.add("e"); }
            public void c(g c) { got.add("c"); }
        });
        ac3 ads = new ac3() {
            public void b(String s) { got.add(s); }
            public void d(e80 v) { got.add(v); }
        };
        e80 value = new e80();
        new l(dispatcher, new Exception(), 0).run();
        new l(ads, "s", 1).run();
        new com.google.android.exoplayer2.audio.n(dispatcher, 0, new g()).run();
        new o(dispatcher, 0, new g()).run();
        new o(ads, 1, value).run();
        // The index passed to each runnable picks which callback it calls, and the list records
        // the calls in the order run.
        assertEquals(List.of(4, "r", "s", "e", "c", value), got);

        com.google.android.exoplayer2.video.o frames = new com.google.android.exoplayer2.video.o();
        com.google.android.exoplayer2.text.cea.d cea = new com.google.android.exoplayer2.text.cea.d(frames);
        // The values asserted below come from the default display's timing.
        cea.a(((WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay());
        assertEquals(16666666, frames.k);
        assertEquals(13333332, frames.l);
        cea.a(null);
        // A null display sets l to Long.MIN_VALUE + 1.
        assertEquals(Long.MIN_VALUE + 1, frames.l);

        ru.rustore.sdk.reactive.single.r<String> observer = new ru.rustore.sdk.reactive.single.r<String>() {
            public void onSuccess(String v) { got.add(v); }
            public void d(Throwable e) { got.add(e.getMessage()); }
            public void b(ru.rustore.sdk.reactive.core.g d) { got.add("sub"); }
        };
        got.clear();
        // Every subscription reports "sub" before its outcome. A success reports "ok", and an
        // exception thrown inside the source arrives as an error carrying its message "err".
        new ru.rustore.sdk.reactive.single.c<String>(e -> { e.onSuccess("ok"); return Unit.INSTANCE; }).a(observer);
        new ru.rustore.sdk.reactive.single.c<String>(e -> { throw new IllegalStateException("err"); }).a(observer);
        assertEquals(List.of("sub", "ok", "sub", "err"), got);
    }
}
