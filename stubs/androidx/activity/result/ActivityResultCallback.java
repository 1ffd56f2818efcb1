package androidx.activity.result;

// Stand-in for the support library's activity result callback.
public interface ActivityResultCallback {
    void onActivityResult(Object result);
}
