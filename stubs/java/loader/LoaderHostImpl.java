// Stand-in for androidx.loader's package-private LoaderManagerImpl: the loaders of one host, kept by
// androidx's own LoaderManager (public API) in the host's ViewModelStore.
package loader;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.loader.app.LoaderManager;

import java.io.FileDescriptor;
import java.io.PrintWriter;

final class LoaderHostImpl extends LoaderHost {

    private final LoaderManager loaderManager;

    LoaderHostImpl(LifecycleOwner host, ViewModelStore viewModelStore) {
        this.loaderManager = LoaderManager.getInstance(new Host(host, viewModelStore));
    }

    @Deprecated
    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        loaderManager.dump(prefix, fd, writer, args);
    }

    /** The host's lifecycle together with the store the loaders are kept in. */
    private static final class Host implements LifecycleOwner, ViewModelStoreOwner {
        private final LifecycleOwner owner;
        private final ViewModelStore store;

        Host(LifecycleOwner owner, ViewModelStore store) {
            this.owner = owner;
            this.store = store;
        }

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return owner.getLifecycle();
        }

        @NonNull
        @Override
        public ViewModelStore getViewModelStore() {
            return store;
        }
    }
}
