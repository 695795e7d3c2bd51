// Stand-in for com.google.firebase.components.Lazy (Firebase is not served here): asks the wrapped
// provider once, on the first get(), and hands out that same value afterwards.
package components;

import javax.inject.Provider;

/**
 * Can only wrap a provider, while Firebase's Lazy can also be built around a value that is already
 * made.
 */
public class LazyProvider<T> implements Provider<T> {
    private Provider<T> provider;
    private volatile T instance;

    public LazyProvider(Provider<T> provider) {
        this.provider = provider;
    }

    @Override
    public T get() {
        T result = instance;
        if (result == null) {
            synchronized (this) {
                result = instance;
                if (result == null) {
                    result = provider.get();
                    instance = result;
                    provider = null;
                }
            }
        }
        return result;
    }
}
