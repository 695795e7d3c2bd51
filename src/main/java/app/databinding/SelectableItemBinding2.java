/*
 * Binds a selectable row: five setters each store a value and set their own dirty bit, and
 * executeBindings() applies only the changed ones. The expanded flag picks the icon drawable, and
 * the title text is loaded with Picasso as an image into mboundView2. The description and subtitle
 * go into two text views. The included header is observed as local field 0, gets a null site name
 * and is hidden on full rebinds, and is executed at the end of each pass. contentLayout gets a
 * listener built with this binding as callback, and onItemClick() calls the handler current at
 * that moment.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import androidx.appcompat.content.res.AppCompatResources;
import app.image.ImageViewTransformation;

import com.mividex.pinbox.mpos.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class SelectableItemBinding2 extends ImageDetailBinding implements app.ui.listener.PositionClickListener.Callback {

    /**
     * There are seven slots. The root at index 0 holds one include, the header layout, whose
     * binding goes to slot 6.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public final android.widget.ImageView mboundView2;
    public final android.widget.TextView mboundView3;
    public final android.widget.TextView mboundView4;
    /**
     * Built once with this binding and the id 1, and attached to contentLayout only on full
     * rebinds.
     */
    public final android.view.View.OnClickListener mCallback28;
    /**
     * Starts at -1 so all bits are set; invalidateAll() narrows this to the full-rebind bit 0x80.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[] {"rabo_header"}, new int[] {6}, new int[] {com.mividex.pinbox.mpos.R.layout.rabo_header});
    }

    public SelectableItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, null));
    }
    private SelectableItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is watched, the included header, so changes in it reach onFieldChange() as field 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (app.databinding.DetailBinding) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.iconImage.setTag(null);
        // the included header binding is contained in this one
        if (this.contentBinding != null) {
            this.contentBinding.mContainingBinding = this;
        }
        this.contentLayout.setTag(null);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // listeners
        mCallback28 = new app.ui.listener.PositionClickListener(this, 1);
        // Runs last because it calls contentBinding.invalidateAll(), which needs the field set by
        // the base constructor.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        contentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The row stays pending while the header has work, even with its own flags at zero.
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setClickHandler(app.base.ClickListener ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // Bit 0x20 is not tested alone in executeBindings(); onItemClick() reads the field
            // directly, so a new handler works without a rebind.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setTitleText(String TitleText) {
        this.mTitleText = TitleText;
        synchronized(this) {
            // Bit 0x8 makes the next pass load titleText as an image into mboundView2, not show it
            // as text.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public void setExpanded(boolean Expanded) {
        this.mExpanded = Expanded;
        synchronized(this) {
            // Bit 0x2 switches the icon drawable.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Override
    public void setSubtitleText(String SubtitleText) {
        this.mSubtitleText = SubtitleText;
        synchronized(this) {
            // Bit 0x10 sets mboundView4's text.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }
    @Override
    public void setDescriptionText(String DescriptionText) {
        this.mDescriptionText = DescriptionText;
        synchronized(this) {
            // Bit 0x40 sets mboundView3's text.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View v) {
        boolean clickHandlerJavaLangObjectNull = false;
        // Read on every click; with no handler the click does nothing.
        app.base.ClickListener clickHandler = mClickHandler;

        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {
            clickHandler.onClick();
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable expandedIconImageAndroidGraphicsDrawableDrawableNullIconImageAndroidXAppcompatAppCompatResourcesGetDrawableIconImageGetContextRDrawableIcSelectedCircleIconImageAndroidXAppcompatAppCompatResourcesGetDrawableIconImageGetContextRDrawableIcSelectCircle = null;
        int siteNameViewVISIBLEGONE = 0;
        java.lang.String titleText = mTitleText;
        boolean expanded = mExpanded;
        java.lang.String descriptionText = mDescriptionText;
        java.lang.String subtitleText = mSubtitleText;
        boolean siteNameNotEmpty = false;

        // Mask 0x82 runs on an expanded change or a full rebind. Expanded true picks
        // ic_selected_circle and false picks ic_select_circle, both resolved through iconImage's
        // context.
        if ((dirtyFlags & 0x82L) != 0) {
            if((dirtyFlags & 0x82L) != 0) {
                if(expanded) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if (expanded) {
                    expandedIconImageAndroidGraphicsDrawableDrawableNullIconImageAndroidXAppcompatAppCompatResourcesGetDrawableIconImageGetContextRDrawableIcSelectedCircleIconImageAndroidXAppcompatAppCompatResourcesGetDrawableIconImageGetContextRDrawableIcSelectCircle = AppCompatResources.getDrawable(this.iconImage.getContext(), R.drawable.ic_selected_circle);
            }
            else {
                    expandedIconImageAndroidGraphicsDrawableDrawableNullIconImageAndroidXAppcompatAppCompatResourcesGetDrawableIconImageGetContextRDrawableIcSelectedCircleIconImageAndroidXAppcompatAppCompatResourcesGetDrawableIconImageGetContextRDrawableIcSelectCircle = AppCompatResources.getDrawable(this.iconImage.getContext(), R.drawable.ic_select_circle);
            }
        }
        if ((dirtyFlags & 0x84L) != 0) {
            // the header's site name is always null in this layout
            siteNameNotEmpty = !android.text.TextUtils.isEmpty(null);
            if((dirtyFlags & 0x84L) != 0) {
                if(siteNameNotEmpty) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

            // Traced: isEmpty(null) is true, so siteNameNotEmpty is false and the header root gets
            // GONE.
            siteNameViewVISIBLEGONE = ((siteNameNotEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x82L) != 0) {
            this.iconImage.setImageDrawable(expandedIconImageAndroidGraphicsDrawableDrawableNullIconImageAndroidXAppcompatAppCompatResourcesGetDrawableIconImageGetContextRDrawableIcSelectedCircleIconImageAndroidXAppcompatAppCompatResourcesGetDrawableIconImageGetContextRDrawableIcSelectCircle);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            // The header receives null and its root is hidden in the same step, so no stale site
            // name shows.
            this.contentBinding.setSiteName((String) null);
            this.contentBinding.getRoot().setVisibility(siteNameViewVISIBLEGONE);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // The listener object never changes, so attaching it once per full rebind is enough.
            this.contentLayout.setOnClickListener(mCallback28);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            ImageView view = this.mboundView2;
            // load the image from the given address, or clear the view when there is none
            if (titleText != null && titleText.length() != 0) {
                RequestCreator request = Picasso.get().load(titleText);
                request.placeholder(R.drawable.placeholder_favorite);
                // fit() sizes the image to the view's measured bounds, and centerCrop() fills
                // those bounds, cropping any overflow.
                request.fit();
                request.centerCrop();
                request.transform(new ImageViewTransformation(view));
                // The null callback means no success or error notice comes back to this binding.
                request.into(view, null);
            }
            else {
                // Cancelling first stops an earlier request for this view from delivering its
                // image after the view has been cleared.
                Picasso.get().cancelRequest(view);
                view.setImageBitmap(null);
            }
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // Mask 0xc0 is the description bit plus the full-rebind bit.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, descriptionText);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, subtitleText);
        }
        // Runs the header's pending work in the same pass, so its null site name and hidden root
        // apply together with the row.
        executeBindingsOn(contentBinding);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeContentBinding((app.databinding.DetailBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContentBinding(app.databinding.DetailBinding ContentBinding, int fieldId) {
        // field id 0 stands for a change of any property
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 is not tested in executeBindings();
                    // executeBindingsOn(contentBinding) runs on every pass anyway.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
