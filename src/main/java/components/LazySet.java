package components;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Provider;

/**
 * A set filled from providers: until {@link #values} exists the providers wait in
 * {@link #pending}; after that each new provider's value goes straight in (DispatchRunnable kind 2).
 */
public class LazySet<T> {
    public volatile Set<T> values;
    public final Set<Provider<T>> pending = ConcurrentHashMap.newKeySet();
}
