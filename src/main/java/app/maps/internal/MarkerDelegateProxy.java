/*
 * Binder proxy for the marker delegate, passing the binder, its interface descriptor and 3 to
 * BaseProxy.
 */
package app.maps.internal;

import android.os.IBinder;

import app.proxy.BaseProxy;

public final class MarkerDelegateProxy extends BaseProxy implements MarkerDelegate {
  public MarkerDelegateProxy(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.maps.model.internal.IMarkerDelegate", 3);
  }
}
