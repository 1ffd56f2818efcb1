// Stand-in for the mobile ads SDK's full-screen content callback: k() dismissed, m() failed to show, o() shown.
package androidx.activity.result;

public class d_2 {
    public d_2(int n) {
    }

    public void k() {
    }

    public void m() {
    }

    public void o() {
    }
}
