package components;

import javax.inject.Provider;

/**
 * A provider that is set later, once: until then {@link #provider} is {@link EmptyProvider#INSTANCE}
 * and {@link #handler} waits to be handed the provider that is set (DispatchRunnable kind 1).
 */
public class Connection {
    public volatile Object provider = EmptyProvider.INSTANCE;
    public Handler handler;

    /** Hears of the provider once it is set. */
    public interface Handler {
        void handle(Provider<Object> provider);
    }
}
