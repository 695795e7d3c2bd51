package components;

import javax.inject.Provider;

/**
 * The provider a {@link Connection} holds until the real one is set: it has no value.
 */
public final class EmptyProvider implements Provider<Object> {
    public static final EmptyProvider INSTANCE = new EmptyProvider();

    private EmptyProvider() {
    }

    @Override
    public Object get() {
        return null;
    }
}
