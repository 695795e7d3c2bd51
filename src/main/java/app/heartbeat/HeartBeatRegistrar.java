/*
 * Builds a HeartBeatController from a component container, supplying the Context and the set of
 * HeartBeatSubscriber instances.
 */
package app.heartbeat;

import android.content.Context;

import components.ComponentAccess;
import components.ComponentContainer;
import components.ComponentFactory;

public final class HeartBeatRegistrar implements ComponentFactory {
    public static final HeartBeatRegistrar instance = new HeartBeatRegistrar();

    @Override
    public final Object create(ComponentContainer componentContainer) {
        // The container is cast to ComponentAccess, which throws if it is another type.
        ComponentAccess access = (ComponentAccess) componentContainer;
        return new HeartBeatController(access.get(Context.class), access.getSet(HeartBeatSubscriber.class));
    }
}
