// Stands in for the data-binding runtime (androidx.databinding), which no registry serves: the
// one property id the bindings read from the adapters library, 0 meaning "all of them".
package androidx.databinding.library.baseAdapters;

public class BR {
    public static final int _all = 0;
}
