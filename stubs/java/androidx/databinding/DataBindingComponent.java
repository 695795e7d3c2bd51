// Stands in for the data-binding runtime (androidx.databinding), which no registry serves: the
// type of the component that the bindings are built with. The app has no adapters that need one,
// so it has no members and the bindings are always given null.
package androidx.databinding;

public interface DataBindingComponent {
}
