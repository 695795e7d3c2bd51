/*
 * Binder proxy for the bitmap descriptor factory delegate, passing the binder, its interface
 * descriptor and 3 to BaseProxy.
 */
package app.maps.internal;

import android.os.IBinder;

import app.proxy.BaseProxy;

public final class BitmapDescriptorFactoryProxy extends BaseProxy implements BitmapDescriptorFactoryDelegate {
  public BitmapDescriptorFactoryProxy(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate", 3);
  }
}
