// Stand-in for the data-binding runtime (androidx.databinding), which no registry serves: the
// field ids of the adapters library; _all (0) stands for "every property changed".
package androidx.databinding.library.baseAdapters;

public class BR {
    public static final int _all = 0;
}
