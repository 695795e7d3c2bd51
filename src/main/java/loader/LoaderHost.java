package loader;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.LifecycleOwner;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * This is the host for all loaders.
 */
public abstract class LoaderHost {

    /**
     * The host type must both be an LifecycleOwner and own a ViewModelStore; its store is handed to the
     * implementation.
     */
    public static <T extends LifecycleOwner & ViewModelStoreOwner> LoaderHost create(T host) {
        return new LoaderHostImpl(host, host.getViewModelStore());
    }

    public interface DataCallback<D> {}

    @Deprecated
    public abstract void dump(String prefix, FileDescriptor fd, PrintWriter writer,
            String[] args);

}
