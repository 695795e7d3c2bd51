package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

/*
   Abstract binding for a layout holding a single FrameLayout.
 */
public abstract class FrameBinding3 extends ViewDataBinding {

	/**
	 * Zero is never a valid view id, so it marks a view that has none.
	 */
	public static final int NO_ID = 0;

	/**
	 * The container argument is accepted for the parent's signature but not stored.
	 */
	public FrameBinding3(Object dataBindingComponent, View root, int localFieldCount,
						FrameLayout container) {
		super(dataBindingComponent, root, localFieldCount);
	}
}
