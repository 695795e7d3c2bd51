package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.payment.ui.CashRegisterViewModel;
import app.ui2.DialogUtils;

/**
 * Abstract base binding for a list screen: it holds the layout's title, subtitle, section title,
 * message, caption, footer and action texts, an image, a RecyclerView and top and bottom
 * LinearLayouts as public final fields, set once by the constructor. Subclasses implement the two
 * setters, one taking a CashRegisterViewModel, kept in mModel, and one taking a
 * DialogUtils.DialogCompanion.
 */
public abstract class ListScreenBinding2 extends ViewDataBinding {

    public final TextView actionView;
    public final TextView captionView;
    public final LinearLayout bottomLayout;
    public final RecyclerView itemList;
    public final ImageView imageView;
    public final TextView messageView;
    public final TextView footerView;
    public final TextView sectionTitleView;
    public final TextView subtitleView;
    public final TextView titleView;
    public final LinearLayout topLayout;
    /**
     * Protected so the implementing subclass can store and read the model.
     */
    protected CashRegisterViewModel mModel;

    /**
     * Parameter order differs from the field order; each argument is matched by name to its field,
     * so callers must follow the parameter list.
     */
    public ListScreenBinding2(Object _bindingComponent, View _root, int _localFieldCount, TextView actionView, ImageView imageView, TextView messageView, TextView captionView, TextView footerView, TextView sectionTitleView, LinearLayout bottomLayout, LinearLayout topLayout, TextView subtitleView, RecyclerView itemList, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionView = (TextView) actionView;
        this.captionView = (TextView) captionView;
        this.bottomLayout = (LinearLayout) bottomLayout;
        this.itemList = (RecyclerView) itemList;
        this.imageView = (ImageView) imageView;
        this.messageView = (TextView) messageView;
        this.footerView = (TextView) footerView;
        this.sectionTitleView = (TextView) sectionTitleView;
        this.subtitleView = (TextView) subtitleView;
        this.titleView = (TextView) titleView;
        this.topLayout = (LinearLayout) topLayout;
    }

    public abstract void setModel(@Nullable CashRegisterViewModel model);

    public abstract void setViewModel(@Nullable DialogUtils.DialogCompanion viewModel);

}
