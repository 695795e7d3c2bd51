package app.factory;

import app.maps.internal.MarkerDelegateStub;

/**
 * The local marker delegate that {@link MarkerDelegateProvider} hands out.
 */
public final class MarkerDelegateComponent extends MarkerDelegateStub {
}
