package androidx.activity.result;

// Stand-in for the support library's activity result launcher.
public interface ActivityResultLauncher<I> {
    void launch(I input);
}
