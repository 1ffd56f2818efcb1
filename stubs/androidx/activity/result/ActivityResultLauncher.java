// Stand-in for the support library's activity result launcher.
package androidx.activity.result;

public interface ActivityResultLauncher<I> {
    void launch(I input);
}
