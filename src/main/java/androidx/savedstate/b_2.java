/*
 * Restores and saves the state of a SavedStateRegistry for one SavedStateRegistryOwner, keeping
 * all of it in a nested Bundle under one fixed key. a(Bundle) reads that nested bundle on restore,
 * and b(Bundle) writes it back on save.
 */
package androidx.savedstate;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import java.util.Map;

public final class b_2
{
    public final SavedStateRegistryOwner a;
    public final SavedStateRegistry b;
    
    public b_2(final SavedStateRegistryOwner owner) {
        this.a = owner;
        this.b = new SavedStateRegistry();
    }
    
    public void a(final Bundle bundle) {
        final Lifecycle lifecycle = this.a.getLifecycle();
        // Restore is allowed only while the owner's lifecycle registry still reports INITIALIZED.
        // A later call throws before anything is handed to the lifecycle.
        if (((LifecycleRegistry) lifecycle).b != Lifecycle.State.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
        }
        lifecycle.a(new Recreator(this.a));
        final SavedStateRegistry registry = this.b;
        // The flag set at the end of this method makes a second restore of the same registry
        // throw.
        if (registry.c) {
            throw new IllegalStateException("SavedStateRegistry was already restored.");
        }
        if (bundle != null) {
            registry.b = bundle.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
        }
        lifecycle.a(new SavedStateRegistry$1(registry));
        registry.c = true;
    }
    
    public void b(final Bundle bundle) {
        final SavedStateRegistry registry = this.b;
        final Bundle components = new Bundle();
        final Bundle restoredState = registry.b;
        if (restoredState != null) {
            // The restored state is copied first, so entries whose providers are not registered
            // survive the save. A provider with the same key then replaces its entry in the loop
            // below.
            components.putAll(restoredState);
        }
        final m.b_2.d_2 iterator = registry.a.e();
        while (iterator.hasNext()) {
            final Map.Entry entry = (Map.Entry) iterator.next();
            components.putBundle((String) entry.getKey(), ((SavedStateRegistry.SavedStateProvider) entry.getValue()).saveState());
        }
        bundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", components);
    }
}
