/*
 * Stores the remote binder, the descriptor and the flags for subclasses, which are the only
 * classes able to construct it. asBinder returns the remote binder itself, so the proxy is known
 * by the remote object.
 */
package app.proxy;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Base of a binder proxy to a remote interface: holds the remote binder and the interface
 * descriptor that its transactions are written under.
 */
public class BaseProxy implements IInterface {
    protected final IBinder remote;
    protected final String descriptor;
    protected final int flags;

    protected BaseProxy(IBinder remote, String descriptor, int flags) {
        this.remote = remote;
        this.descriptor = descriptor;
        this.flags = flags;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
