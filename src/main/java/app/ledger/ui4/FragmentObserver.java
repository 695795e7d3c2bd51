/*
 * Passes LiveData values from a view model to a LedgerContainerFragment, with the `kind` fixed at
 * construction deciding how each value is handled. A Boolean value becomes the binding's checked
 * state. A FragmentNavigation value is handed to the fragment's showFragment with a pane id. The
 * default kind picks its pane from that same checked state, so values delivered to a kind 0
 * observer change where later navigations from a default-kind observer land. Kinds 0 and default
 * both read the fragment's binding, so they must not receive a value before that binding is
 * assigned.
 */
package app.ledger.ui4;

import androidx.lifecycle.Observer;

import com.mividex.pinbox.mpos.R;

import app.databinding.DualFrameBinding;
import app.base.BaseFragment;
import app.base.FragmentNavigation;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentObserver implements Observer {

    // 0: flag for the binding, 1: show in master pane, otherwise: detail pane when checked
    public final int kind;

    public final LedgerContainerFragment fragment;

    public FragmentObserver(LedgerContainerFragment ledgerContainerFragment, int kind) {
        this.kind = kind;
        this.fragment = ledgerContainerFragment;
    }

    @Override
    public final void onChanged(Object o) {
        int masterId = R.id.master;
        switch (kind) {
            case 0:
                {
                    LedgerContainerFragment this$0 = this.fragment;
                    Boolean it = (Boolean) o;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    DualFrameBinding binding = this$0.binding;
                    // An unset binding makes the Kotlin runtime throw
                    // UninitializedPropertyAccessException here, so this observer must not fire
                    // before the fragment assigns its binding.
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // A null Boolean fails this check with an exception before it can reach
                    // setChecked.
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    binding.setChecked(it);
                    return;
                }
            case 1:
                {
                    BaseFragment this$0 = this.fragment;
                    FragmentNavigation it = (FragmentNavigation) o;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    // This branch never reads the binding, so it works even before the binding is
                    // set.
                    this$0.showFragment(R.id.master, it);
                    return;
                }
            default:
                {
                    LedgerContainerFragment this$0 = this.fragment;
                    FragmentNavigation it = (FragmentNavigation) o;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    DualFrameBinding binding = this$0.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The pane is read at delivery time. For example, checked true sends the
                    // navigation to R.id.detail, and checked false sends it to R.id.master.
                    int i2 = binding.checked ? R.id.detail : masterId;
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    this$0.showFragment(i2, it);
                    return;
                }
        }
    }
}
