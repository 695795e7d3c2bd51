/*
 * Binds a list row: six setters each store a value (five strings and one click listener), set
 * their own dirty bit and request a rebind. executeBindings() later copies only the changed values
 * into the views. Empty or null text hides its view, and a null listener hides the trailing image
 * and makes the second section unclickable. The included header sits inside the first section and
 * receives the title as its site name. It is invalidated, checked and executed together with this
 * binding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binds a row with an included header: three text setters and a click handler show or hide
 * sections, and each setter marks its own dirty bit so executeBindings() rebinds only what changed.
 */
public class ItemRowBinding extends ReceiptDetailBinding implements app.ui.listener.PositionClickListener.Callback {

    /**
     * There are ten slots. Index 1, the first section, holds one include, the header layout, whose
     * binding lands in slot 9.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public final app.databinding.DetailBinding headerBinding;
    public final android.widget.TextView mboundView3;
    public final android.widget.Space mboundView4;
    public final android.widget.TextView mboundView5;
    public final android.widget.TextView mboundView6;
    public final android.widget.ImageView mboundView8;
    /**
     * Built once in the constructor with this binding as its callback and the id 1, then
     * reattached on each bind that touches the listener.
     */
    public final View.OnClickListener mCallback27;
    /**
     * Starts at -1 so every bit is set until invalidateAll() runs; bit 0x80 is the full-rebind bit that every
     * mask in executeBindings() includes.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, new String[] {"rabo_header"}, new int[] {9}, new int[] {com.mividex.pinbox.mpos.R.layout.rabo_header});
    }

    public ItemRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and fills a ten-entry array, with slot 9 holding the
        // header's own binding, before the private constructor unpacks it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, null));
    }
    private ItemRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are observed, so no field change is ever routed to onFieldChange() for
        // this binding.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[7]
            );
        this.firstSection.setTag(null);
        this.secondSection.setTag(null);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.headerBinding = (app.databinding.DetailBinding) bindings[9];
        // the included header binding is contained in this one
        if (this.headerBinding != null) {
            this.headerBinding.mContainingBinding = this;
        }
        // Each bound view is kept in a field and its tag is cleared once mapping is done.
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.Space) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.statusLabel.setTag(null);
        // Storing this binding on the root under the dataBinding id lets data binding find the
        // binding again from the view.
        root.setTag(com.mividex.pinbox.mpos.R.id.dataBinding, this);
        // listeners
        mCallback27 = new app.ui.listener.PositionClickListener(this, 1);
        // Runs last because invalidateAll() calls headerBinding.invalidateAll(), which needs the
        // header field assigned above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        // The header is reset too, so a full rebind also redraws its content.
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The row counts as pending while the header still has work, even when this binding's own
        // flags are zero.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setStatus(app.base.ClickListener ClickHandler) {
        // executeBindings() and onItemClick() both read this field; bit 0x10 only triggers the
        // clickable and visibility updates.
        this.mStatus = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setTitleText(String TitleText) {
        this.mTitleText = TitleText;
        synchronized(this) {
            // Bit 0x2 drives the first section's visibility and the header's site name.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setSubtitleText(String SubtitleText) {
        this.mSubtitleText = SubtitleText;
        synchronized(this) {
            // Bit 0x4 drives the text and visibility of mboundView6.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }
    @Override
    public void setAmountText(String AmountText) {
        this.mAmountText = AmountText;
        synchronized(this) {
            // Bit 0x20 drives mboundView3's text and the visibility of both mboundView3 and the
            // spacer mboundView4.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }
    @Override
    public void setDateText(String DateText) {
        this.mDateText = DateText;
        synchronized(this) {
            // Bit 0x40 only sets mboundView5's text, so an empty date hides nothing.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }
    @Override
    public void setReferenceText(String ReferenceText) {
        this.mReferenceText = ReferenceText;
        synchronized(this) {
            // Bit 0x8 only sets statusLabel's text.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(131);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View v) {
        boolean clickHandlerJavaLangObjectNull = false;
        // The listener is read on every click, so a new one takes effect without waiting for a
        // rebind. With no listener, the click does nothing.
        app.base.ClickListener clickHandler = mStatus;

        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {
            clickHandler.onClick();
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during this pass sets
            // its bit again for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int titleTextViewVISIBLEGONE = 0;
        java.lang.String titleText = mTitleText;
        int subtitleTextViewVISIBLEGONE = 0;
        java.lang.String subtitleText = mSubtitleText;
        int clickHandlerViewVISIBLEGONE = 0;

        int amountTextViewVISIBLEGONE = 0;
        boolean titleTextJavaLangStringNullJavaLangStringEmpty = false;
        boolean amountTextJavaLangStringNullJavaLangStringEmpty = false;
        boolean clickHandlerJavaLangObjectNull = false;
        boolean subtitleTextJavaLangStringNullJavaLangStringEmpty = false;
        java.lang.String amountText = mAmountText;
        java.lang.String referenceText = mReferenceText;
        app.base.ClickListener clickHandler = mStatus;
        java.lang.String dateText = mDateText;

        // Each block runs when its own bit or the full-rebind bit 0x80 is set. For example, a
        // title change gives 0x2, and 0x2 & 0x82 is nonzero.
        if ((dirtyFlags & 0x82L) != 0) {
            // isEmpty is true for both null and "", so either one gives GONE, while "Total" gives
            // VISIBLE.
            titleTextJavaLangStringNullJavaLangStringEmpty = android.text.TextUtils.isEmpty(titleText);
            if((dirtyFlags & 0x82L) != 0) {
                if(titleTextJavaLangStringNullJavaLangStringEmpty) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

            titleTextViewVISIBLEGONE = ((titleTextJavaLangStringNullJavaLangStringEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x84L) != 0) {
            subtitleTextJavaLangStringNullJavaLangStringEmpty = android.text.TextUtils.isEmpty(subtitleText);
            if((dirtyFlags & 0x84L) != 0) {
                if(subtitleTextJavaLangStringNullJavaLangStringEmpty) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }

            subtitleTextViewVISIBLEGONE = ((subtitleTextJavaLangStringNullJavaLangStringEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Here null is the hiding case: with no listener the check is true and mboundView8 gets
        // GONE.
        if ((dirtyFlags & 0x90L) != 0) {
            clickHandlerJavaLangObjectNull = (clickHandler) == (null);
            if((dirtyFlags & 0x90L) != 0) {
                if(clickHandlerJavaLangObjectNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

            clickHandlerViewVISIBLEGONE = ((clickHandlerJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            amountTextJavaLangStringNullJavaLangStringEmpty = android.text.TextUtils.isEmpty(amountText);
            if((dirtyFlags & 0xa0L) != 0) {
                if(amountTextJavaLangStringNullJavaLangStringEmpty) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }

            amountTextViewVISIBLEGONE = ((amountTextJavaLangStringNullJavaLangStringEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x82L) != 0) {
            this.firstSection.setVisibility(titleTextViewVISIBLEGONE);
            // The header lives inside firstSection, so hiding the section also hides the header,
            // whatever site name it receives.
            this.headerBinding.setSiteName(titleText);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            // setOnClickListener makes a view clickable, so setClickable() must come after it for
            // a missing handler to leave the section unclickable.
            this.secondSection.setOnClickListener(mCallback27);
            this.secondSection.setClickable(!clickHandlerJavaLangObjectNull);
            this.mboundView8.setVisibility(clickHandlerViewVISIBLEGONE);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, amountText);
            this.mboundView3.setVisibility(amountTextViewVISIBLEGONE);
            this.mboundView4.setVisibility(amountTextViewVISIBLEGONE);
        }
        // Mask 0xc0 is the date bit plus the full-rebind bit.
        if ((dirtyFlags & 0xc0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, dateText);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, subtitleText);
            this.mboundView6.setVisibility(subtitleTextViewVISIBLEGONE);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusLabel, referenceText);
        }
        // Runs the header's pending work in this same pass, so the site name set above appears
        // together with the row.
        executeBindingsOn(headerBinding);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so there is no change to react to and false is returned for any id.
        return false;
    }
}
