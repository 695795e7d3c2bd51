/*
 * Handles a toolbar click on ProductDetailsFragment in one of two ways, chosen by mode. Mode 0
 * hands the EAN result back and then navigates back through the host activity. Any other mode
 * opens an image options sheet whose choices go to an ImageSourceListener bound to the same
 * fragment.
 */
package app.product.edit;

import android.view.View;

import androidx.activity.ComponentActivity;

import app.ui.imageoptions.ImageOptionsSheet;

import kotlin.jvm.internal.Intrinsics;

public final class ToolbarClickListener implements View.OnClickListener {

    /**
     * 0 - return the result and go back, anything else - show the image options
     */
    public final int mode;
    public final ProductDetailsFragment fragment;

    public ToolbarClickListener(ProductDetailsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                ProductDetailsFragment owner = fragment;
                ProductDetailsFragment.Companion companion = ProductDetailsFragment.Companion;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.returnEanResult();
                // getActivity returns null once the fragment is detached; in that case the result
                // is still returned, but no back navigation happens.
                ComponentActivity activity = owner.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                    return;
                }
                return;
            }
            default: {
                ProductDetailsFragment owner = fragment;
                ProductDetailsFragment.Companion companion2 = ProductDetailsFragment.Companion;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                ImageOptionsSheet imageOptionsSheet = new ImageOptionsSheet(new ImageSourceListener(owner));
                // The sheet is shown through the child fragment manager, so it belongs to this
                // fragment; the tag identifies it in that manager.
                imageOptionsSheet.show(owner.getChildFragmentManager(), "image_options");
                return;
            }
        }
    }
}
