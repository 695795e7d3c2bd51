// Stand-in for the data-binding runtime (androidx.databinding), which no registry serves: the
// component handed to every binding. This app declares no instance binding adapters, so it holds
// no getters.
package androidx.databinding;

public interface DataBindingComponent {
}
