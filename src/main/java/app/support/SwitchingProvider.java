/*
 * Acts as a Provider whose get builds one of three results chosen by id. For id 0 it builds a new
 * AssetPackManager from a context and a config, and for id 1 it wraps a manager with a lazy form
 * of the second provider. Any other id fetches a service, sets two extraction service components
 * of the app's package to state 4, then returns the service. The two fields take on different
 * roles per id through unchecked casts.
 */
package app.support;

import android.content.ComponentName;
import android.content.Context;

import internal.Lazy;
import internal.LazyProviders;
import internal.PackageComponents;
import internal.Provider;

import java.util.Objects;

public final class SwitchingProvider implements Provider {

    public final int id;
    public final Provider<Context> firstProvider;
    public final Provider<AssetPackConfig> secondProvider;

    @SuppressWarnings("unchecked")
    public SwitchingProvider(Provider firstProvider, Provider secondProvider, int id) {
        this.id = id;
        // Both branches assign the same way. Only get distinguishes the ids.
        switch (id) {
            case 0:
                this.firstProvider = (Provider<Context>) firstProvider;
                this.secondProvider = (Provider<AssetPackConfig>) secondProvider;
                break;
            default:
                this.firstProvider = (Provider<Context>) firstProvider;
                this.secondProvider = (Provider<AssetPackConfig>) secondProvider;
        }
    }

    @Override
    public final Object get() {
        switch (id) {
            case 0:
                // For id 0 the first provider must be a ContextProvider, since it is read through
                // getContext rather than get.
                Context context = ((ContextProvider) firstProvider).getContext();
                AssetPackConfig assetPackConfig = secondProvider.get();
                return new AssetPackManager(context, assetPackConfig);
            case 1:
                Object manager = firstProvider.get();
                Lazy lazyConfig = LazyProviders.lazy(secondProvider);
                return new AssetPackManagerWrapper((AssetPackManager) manager, lazyConfig);
            default:
                Object service = firstProvider.get();
                // For ids other than 0 and 1 the second provider is cast through Object to
                // ContextProvider, whatever its declared type.
                Context context0 = ((ContextProvider) (Object) secondProvider).getContext();
                AssetPackService assetPackService = (AssetPackService) service;
                // The component changes happen before the null check. A null service still changes
                // both components and then throws NullPointerException.
                PackageComponents.setComponentState(context0.getPackageManager(),
                        new ComponentName(
                                context0.getPackageName(),
                                "com.google.android.play.core.assetpacks.AssetPackExtractionService"),
                        4);

                PackageComponents.setComponentState(context0.getPackageManager(),
                        new ComponentName(
                                context0.getPackageName(),
                                "com.google.android.play.core.assetpacks.ExtractionForegroundService"),
                        4);

                Objects.requireNonNull(assetPackService, "Cannot return null from a non-@Nullable @Provides method");
                return assetPackService;
        }
    }
}
