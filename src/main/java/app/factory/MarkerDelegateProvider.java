/*
 * Hands out a new MarkerDelegateComponent on every get(); the holder class lazily creates one
 * shared provider.
 */
package app.factory;

import app.provider.InstanceProvider;

public final class MarkerDelegateProvider implements InstanceProvider {
  public static final class MarkerDelegateProviderHolder {
    public static final MarkerDelegateProvider instance = new MarkerDelegateProvider();
  }

  @Override
  public Object get() {
    return new MarkerDelegateComponent();
  }
}
