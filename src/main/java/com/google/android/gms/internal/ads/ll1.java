/*
 * Pairs an en1 with a ry: every en1 method except c is forwarded to the wrapped delegate, c
 * returns the stored ry, and equality and hashing use both.
 */
package com.google.android.gms.internal.ads;

public final class ll1 implements en1 {
    public final en1 a;
    public final ry b;

    public ll1(en1 delegate, ry key) {
        this.a = delegate;
        this.b = key;
    }

    @Override
    public final int a() {
        return this.a.a();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ll1)) {
            return false;
        }
        ll1 other = (ll1) obj;
        return this.a.equals(other.a) && this.b.equals(other.b);
    }

    @Override
    public final int hashCode() {
        // Mixes both fields, as equals does: with b hashing to 1 and a to 2, the result is (1 +
        // 527) * 31 + 2 = 16370.
        return this.a.hashCode() + ((this.b.hashCode() + 527) * 31);
    }

    @Override
    public final u1_2 b(int i) {
        return this.a.b(i);
    }

    @Override
    public final ry c() {
        return this.b;
    }

    @Override
    public final int y(int i) {
        return this.a.y(i);
    }

    @Override
    public final int d() {
        return this.a.d();
    }
}
