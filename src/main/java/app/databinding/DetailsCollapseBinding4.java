/*
 * Declares an abstract binding that pairs a DetailsCollapse view with a nested AmountInputBinding
 * summary. It carries string variables for reference, date, currency, description and status, an
 * expanded flag and a ClickListener model. Subclasses implement every setter.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.ui.custom_views.DetailsCollapse;

import app.base.ClickListener;

public abstract class DetailsCollapseBinding4 extends ViewDataBinding {

    public final DetailsCollapse detailsView;
    /**
     * Binding of an included layout, kept here so that its views can be reached through this
     * binding.
     */
    public final AmountInputBinding summary;
    /**
     * These fields have no initial values, so the strings stay null and expanded stays false until
     * a setter runs.
     */
    public String date;
    public String description;
    public boolean expanded;
    public String reference;
    public String currency;
    public String status;
    public ClickListener model;

    public DetailsCollapseBinding4(Object component, View root, int count, DetailsCollapse detailsView, AmountInputBinding summary) {
        super(component, root, count);
        this.detailsView = detailsView;
        this.summary = summary;
    }

    public abstract void setModel(ClickListener model);
    public abstract void setExpanded(boolean expanded);
    public abstract void setReference(String reference);
    public abstract void setDate(String date);
    public abstract void setCurrency(String currency);
    public abstract void setDescription(String description);
    public abstract void setStatus(String status);

}
