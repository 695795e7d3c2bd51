/*
 * Binder that is its own IInterface: asBinder returns the object itself, and with a non-null
 * descriptor queryLocalInterface for that descriptor returns it in-process.
 */
package app.stub;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Base of a local binder implementation of a remote interface; with a descriptor the stub is
 * attached under it, so a query for that interface returns the local object.
 */
public class BaseStub extends Binder implements IInterface {
    protected BaseStub(String descriptor, int flags) {
        if (descriptor != null) {
            attachInterface(this, descriptor);
        }
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
