/*
 * Declares an abstract binding with title, container, amount, fee and total views. It has five
 * variables (confirmed, showFee, showTotal, subtitle and loading), kept in protected fields with
 * public getters. Only subclasses can write the fields, through the abstract setters or directly,
 * and the getters return whatever is stored.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class StatusBinding extends ViewDataBinding {

    public final TextView title;
    public final LinearLayout container;
    public final TextView amountView;
    public final TextView feeView;
    public final TextView totalView;
    /**
     * The booleans start false and subtitle starts null until a setter runs.
     */
    protected boolean confirmed;
    public boolean getConfirmed() { return confirmed; }
    protected boolean showFee;
    public boolean getShowFee() { return showFee; }
    protected boolean showTotal;
    public boolean getShowTotal() { return showTotal; }
    protected String subtitle;
    public String getSubtitle() { return subtitle; }
    protected boolean loading;
    public boolean getLoading() { return loading; }

    /**
     * count goes to ViewDataBinding as the number of observable fields it tracks.
     */
    public StatusBinding(Object component, View root, int count, TextView title, LinearLayout container, TextView amountView, TextView feeView, TextView totalView) {
        super(component, root, count);
        this.title = title;
        this.container = container;
        this.amountView = amountView;
        this.feeView = feeView;
        this.totalView = totalView;
    }

    public abstract void setConfirmed(boolean confirmed);
    public abstract void setShowFee(boolean showFee);
    public abstract void setShowTotal(boolean showTotal);
    public abstract void setSubtitle(String subtitle);
    public abstract void setLoading(boolean loading);

}
