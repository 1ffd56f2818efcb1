// Stand-in for the support library's activity result callback.
package androidx.activity.result;

public interface ActivityResultCallback {
    void onActivityResult(Object result);
}
