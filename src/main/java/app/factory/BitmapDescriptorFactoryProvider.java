/*
 * Hands out a new BitmapDescriptorFactoryComponent on every get(); the holder class lazily creates
 * one shared provider.
 */
package app.factory;

import app.provider.InstanceProvider;

public final class BitmapDescriptorFactoryProvider implements InstanceProvider {
  public static final class BitmapDescriptorFactoryProviderHolder {
    public static final BitmapDescriptorFactoryProvider instance = new BitmapDescriptorFactoryProvider();
  }

  @Override
  public Object get() {
    return new BitmapDescriptorFactoryComponent();
  }
}
