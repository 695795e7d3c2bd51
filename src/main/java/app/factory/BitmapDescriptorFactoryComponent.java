package app.factory;

import app.maps.internal.BitmapDescriptorFactoryStub;

/**
 * The local bitmap descriptor factory delegate that {@link BitmapDescriptorFactoryProvider} hands out.
 */
public final class BitmapDescriptorFactoryComponent extends BitmapDescriptorFactoryStub {
}
