// Stands in for the data-binding runtime (androidx.databinding), which no registry serves: a
// boolean whose listeners hear (property 0) each time it takes a new value.
package androidx.databinding;

/**
 * Unlike the library's, not Parcelable; no no-argument constructor.
 */
public class ObservableBoolean extends BaseObservable {

    private boolean state;

    public ObservableBoolean(boolean initial) {
        state = initial;
    }

    public boolean get() {
        return state;
    }

    public void set(boolean next) {
        if (next == state) {
            return;
        }
        state = next;
        notifyPropertyChanged(0);
    }
}
