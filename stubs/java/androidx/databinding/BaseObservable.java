// Stands in for the data-binding runtime (androidx.databinding), which no registry serves. The
// base of the bindings and of ObservableBoolean: keeps who listens and tells them, through
// databinding-common's CallbackRegistry, which property (a BR id, 0 for all) changed.
package androidx.databinding;

/**
 * The library's BaseObservable also has notifyChange, which reports every property at once; this
 * stub offers only notifyPropertyChanged.
 */
public class BaseObservable implements Observable {

    private static final CallbackRegistry.NotifierCallback<OnPropertyChangedCallback, Observable, Void> TELL =
            new CallbackRegistry.NotifierCallback<OnPropertyChangedCallback, Observable, Void>() {
                @Override
                public void onNotifyCallback(OnPropertyChangedCallback listener, Observable source, int property,
                        Void none) {
                    listener.onPropertyChanged(source, property);
                }
            };

    private final CallbackRegistry<OnPropertyChangedCallback, Observable, Void> listeners =
            new CallbackRegistry<>(TELL);

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback listener) {
        listeners.add(listener);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback listener) {
        listeners.remove(listener);
    }

    public void notifyPropertyChanged(int property) {
        listeners.notifyCallbacks(this, property, null);
    }
}
