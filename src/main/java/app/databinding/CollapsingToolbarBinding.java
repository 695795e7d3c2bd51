/*
 * Abstract binding for a layout with a collapsing app bar. It exposes the toolbar and the frame
 * that holds screen content, and its static inflate methods pass the layout resource to
 * DataBindingUtil, which builds the concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class CollapsingToolbarBinding extends ViewDataBinding {

    public static final int NO_FLAGS = 0;
    public final Toolbar toolbar;
    public final FrameLayout contentFrame;

    public CollapsingToolbarBinding(Object bindingComponent, View root, int localFieldCount
        , AppBarLayout appBarLayout, CollapsingToolbarLayout collapsingToolbarLayout, Toolbar toolbar, FrameLayout contentFrame
    ) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.contentFrame = contentFrame;
    }

  /** Inflates the fragment_ledger layout and builds its binding. */
  public static CollapsingToolbarBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    // The generic result of DataBindingUtil.inflate is cast to this type, so the layout's
    // registered binding class must extend it or a ClassCastException is thrown.
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.fragment_ledger, root, attachToRoot);
  }

  public static CollapsingToolbarBinding inflate(android.view.LayoutInflater inflater) {
    // With no parent, no parent layout params are applied and the view comes back unattached, so
    // the caller must add it.
    return inflate(inflater, null, false);
  }
}
