package app.maps.internal;

import android.os.IInterface;

/**
 * Remote marker interface of the maps service (com.google.android.gms.maps.model.internal.IMarkerDelegate).
 */
public interface MarkerDelegate extends IInterface {
}
