package app.maps.internal;

import android.os.IInterface;

/**
 * Remote bitmap descriptor factory of the maps service
 * (com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate).
 */
public interface BitmapDescriptorFactoryDelegate extends IInterface {
}
