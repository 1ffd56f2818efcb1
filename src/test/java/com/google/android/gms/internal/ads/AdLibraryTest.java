/*
 * Checks, under Robolectric, that mapper's calls return what a fake remote binder replies, that
 * ll1 answers through its en1 and compares by its ry, and that oo0 takes its fields from a JSON
 * reader. The fake binder answers calls 4, 23 and 16 with a string, a float and the current
 * extras. For any other call it logs the call number and then its binder arguments in got. JUnit
 * builds a new instance per test, so extras and got start empty each time.
 */
package com.google.android.gms.internal.ads;

import static org.junit.Assert.*;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.util.JsonReader;
import java.io.StringReader;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import wrapper.ObjectWrapper;

@RunWith(RobolectricTestRunner.class)
public class AdLibraryTest {
    Bundle extras;
    final ArrayList<Object> got = new ArrayList<>();
    // The remote side answers by call number.
    final ll mapper = new ll(new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            data.enforceInterface("com.google.android.gms.ads.internal.mediation.client.IUnifiedNativeAdMapper");
            // Must come before the value, since the caller reads the exception header first.
            reply.writeNoException();
            if (code == 4) {
                reply.writeString("body");
            } else if (code == 23) {
                reply.writeFloat(4.5f);
            } else if (code == 16) {
                // While extras is null this writes only a 0 flag; otherwise it writes 1 and then
                // the bundle.
                reply.writeTypedObject(extras, 0);
            } else {
                got.add(code);
                // Reads every remaining argument as a binder, so a null argument is logged as
                // null.
                while (data.dataAvail() > 0) {
                    got.add(data.readStrongBinder());
                }
            }
            return true;
        }
    });

    @Test
    public void callsReturnRemoteReply() {
        assertEquals("body", mapper.v());
        assertEquals(4.5f, mapper.b(), 0f);
        assertNull(mapper.e());
        // Set after the first e() call; the binder reads the field on each call, so the next reply
        // carries it.
        extras = new Bundle();
        extras.putString("k", "v");
        assertEquals("v", mapper.e().getString("k"));
    }

    @Test
    public void oneWayCallSendsArgsInOrder() {
        ObjectWrapper x = new ObjectWrapper("x"), z = new ObjectWrapper("z");
        mapper.G1(x, null, z);
        assertEquals(Arrays.asList(21, x, null, z), got);
    }

    @Test
    public void ll1ForwardsAndKeysOnRy() {
        en1 d = new en1() {
            public int a() { return 7; }
            public u1_2 b(int i) { return null; }
            public ry c() { return null; }
            public int y(int i) { return i + 1; }
            public int d() { return 0; }
        };
        ry k = new ry();
        ll1 one = new ll1(d, k);
        assertEquals(7, one.a());
        assertEquals(3, one.y(2));
        assertSame(k, one.c());
        assertEquals(one, new ll1(d, k));
        assertEquals(one.hashCode(), new ll1(d, k).hashCode());
        assertNotEquals(one, new ll1(d, new ry()));
    }

    static oo0 read(String json) throws Exception {
        return new oo0(new JsonReader(new StringReader(json)));
    }

    @Test
    public void oo0ReadsItsKeysOrNull() throws Exception {
        String json = "{\"ad_html\":\"<p>\",\"ad_base_url\":\"base\",\"ad_json\":{\"a\":[1,2.5,\"x\",null,{\"b\":true}],\"c\":{}},\"e\":null}";
        oo0 ad = read(json);
        assertEquals("<p>", ad.a);
        assertEquals("base", ad.b);
        assertEquals(json, ad.d.toString());
        assertTrue(ad.c.getJSONArray("a").getJSONObject(4).getBoolean("b"));
        // Here ad_json is text rather than an object, and no other keys are given, so a, b and c
        // are expected to stay null.
        oo0 bare = read("{\"ad_json\":\"text\"}");
        assertNull(bare.a);
        assertNull(bare.b);
        assertNull(bare.c);
    }
}
