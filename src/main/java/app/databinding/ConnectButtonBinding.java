/*
 * Binds a connect button layout: a title, a status line and its color, a progress bar and a
 * clickable content panel, all driven by five values kept by the setters. Each setter stores its
 * value, sets one dirty bit under the object lock, notifies the property id and requests a rebind.
 * executeBindings() then snapshots and clears the bits and writes only the views whose masks
 * overlap the snapshot. The status text and color are chosen from three boolean values, and extra
 * branch bits are added to the snapshot while this runs. Clicks on the panel reach onItemClick(),
 * which forwards them to the stored item.
 */
package app.databinding;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.ClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.listener.PositionClickListener;

import com.mividex.pinbox.mpos.R;

/**
 * Implements the click callback so that the listener built in the constructor, which is given this
 * binding, calls back into onItemClick().
 */
public class ConnectButtonBinding extends ProgressLoadingBinding implements PositionClickListener.Callback {

    /**
     * Built once in the constructor, but attached to the content panel only on a pass that carries
     * the first-pass bit 0x40.
     */
    public final View.OnClickListener clickListener;
    /**
     * Bits: 0x1 loading, 0x2 visible, 0x4 refreshing, 0x10 item, 0x20 message, 0x40 first pass;
     * higher bits are set inside executeBindings() to mark branches.
     */
    public long dirtyFlags = -1;
    public final TextView statusView;
    public final TextView titleView;

    public ConnectButtonBinding(DataBindingComponent component, View root) {
        // Four slots with no include or id tables; the casts below place the panel at slot 0, the
        // title at 1, the status at 2 and the progress bar at 3.
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, null));
    }

    private ConnectButtonBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (ProgressBar) bindings[3], (LinearLayout) bindings[0]);
        // Clears the tags by which mapBindings located these views.
        this.progressBar.setTag(null);
        this.contentPanel.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.statusView = (TextView) bindings[2];
        this.statusView.setTag(null);
        // Registers this binding on the root view so it can be looked up from that view.
        root.setTag(R.id.dataBinding, this);
        this.clickListener = new PositionClickListener(this, 1);
        // Replaces the initial -1 with the first-pass bit alone and schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void setContentVisible(boolean contentVisible) {
        // Stored with bit 0x1; when true, executeBindings() picks the connected status text and
        // the success color, unless mVisible is set.
        this.mLoading = contentVisible;
        synchronized (this) {
            // The bit is set under the same lock that executeBindings() uses to snapshot, and
            // before requestRebind(), so the scheduled pass always sees it.
            dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(11);
        requestRebind();
    }

    @Override
    public void setItem(ClickListener item) {
        this.mItem = item;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(8);
        requestRebind();
    }

    @Override
    public void setLoading(boolean visible) {
        // Stored with bit 0x2; when true, the status color is iron whatever the other values are.
        this.mVisible = visible;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(10);
        requestRebind();
    }

    @Override
    public void setMessage(String message) {
        this.mMessage = message;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        this.notifyPropertyChanged(100);
        requestRebind();
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // Stored with bit 0x4; it drives the progress bar visibility and the choice between the
        // connecting and click-to-connect texts.
        this.mRefreshing = refreshing;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(12);
        requestRebind();
    }

    @Override
    public final void onItemClick(final int position, final View view) {
        // Position and view are ignored; with no item set, a click does nothing.
        final ClickListener item = this.mItem;
        final boolean b = item != null;
        if (b) {
            item.onClick();
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlag_l;
        synchronized (this) {
            // Snapshotting and clearing under the lock means a setter called during this pass sets
            // a fresh bit for the next pass instead of being lost.
            dirtyFlag_l = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean visible = this.mLoading;
        final boolean flag2 = this.mVisible;
        boolean expand = this.mRefreshing;
        final String message = this.mMessage;
        // extra flag bits record which branches of the status color and text are needed
        long visibleDirty = dirtyFlag_l & 0x45L;
        // Mask 0x45 covers mLoading, mRefreshing and the first pass, which all affect the status
        // text; bit 0x800 marks that the not-connected text is needed.
        if (visibleDirty != 0L) {
            if (visibleDirty != 0L) {
                if (visible) {
                    dirtyFlag_l |= 0x1000L;
                }
                else {
                    dirtyFlag_l |= 0x800L;
                }
            }
            if ((dirtyFlag_l & 0x8000L) != 0L) {
                if (visible) {
                    dirtyFlag_l |= 0x4000L;
                }
                else {
                    dirtyFlag_l |= 0x2000L;
                }
            }
        }
        // Mask 0x43 covers mLoading, mVisible and the first pass, which affect the color; bit
        // 0x8000 marks that mVisible is false, so the fallback color must be computed.
        long colorDirty = dirtyFlag_l & 0x43L;
        if (colorDirty != 0L && colorDirty != 0L) {
            if (flag2) {
                dirtyFlag_l |= 0x10000L;
            }
            else {
                dirtyFlag_l |= 0x8000L;
            }
        }
        long refreshDirty = dirtyFlag_l & 0x44L;
        int n3;
        // Mask 0x44 covers mRefreshing and the first pass; n3 is applied to the progress bar only
        // under that same mask.
        if (refreshDirty != 0L) {
            if (refreshDirty != 0L) {
                if (expand) {
                    dirtyFlag_l |= 0x100L;
                }
                else {
                    dirtyFlag_l |= 0x80L;
                }
            }
            if ((dirtyFlag_l & 0x800L) != 0L) {
                if (expand) {
                    dirtyFlag_l |= 0x400L;
                }
                else {
                    dirtyFlag_l |= 0x200L;
                }
            }
            if (!expand) {
                n3 = View.GONE;
            }
            else {
                n3 = View.VISIBLE;
            }
        }
        else {
            n3 = 0;
        }
        int n11;
        // n11 is computed only when 0x8000 is set, that is when mVisible is false: success if
        // mLoading is true, otherwise rabo_primary_darkest.
        if ((dirtyFlag_l & 0x8000L) != 0L) {
            if ((dirtyFlag_l & 0x45L) != 0L) {
                if (visible) {
                    dirtyFlag_l |= 0x1000L;
                }
                else {
                    dirtyFlag_l |= 0x800L;
                }
            }
            if ((dirtyFlag_l & 0x8000L) != 0L) {
                if (visible) {
                    dirtyFlag_l |= 0x4000L;
                }
                else {
                    dirtyFlag_l |= 0x2000L;
                }
            }
            n11 = ViewDataBinding.getColorFromResource(this.statusView, visible ? R.color.success : R.color.rabo_primary_darkest);
        }
        else {
            n11 = 0;
        }
        // Color precedence: with mVisible false and mLoading true, 0x8000 is set, n11 becomes
        // success, and n2 takes n11.
        int n2 = (dirtyFlag_l & 0x43L) != 0L ? flag2 ? ViewDataBinding.getColorFromResource(this.statusView, R.color.iron) : n11 : 0;
        String s = null;
        String statusText;
        // Bit 0x800 means mLoading is false, so the text is connecting_dot while mRefreshing is
        // true and click_to_connect otherwise.
        if ((dirtyFlag_l & 0x800L) != 0L) {
            if ((dirtyFlag_l & 0x44L) != 0L) {
                if (expand) {
                    dirtyFlag_l |= 0x100L;
                }
                else {
                    dirtyFlag_l |= 0x80L;
                }
            }
            if ((dirtyFlag_l & 0x800L) != 0L) {
                if (expand) {
                    dirtyFlag_l |= 0x400L;
                }
                else {
                    dirtyFlag_l |= 0x200L;
                }
            }
            Resources resources;
            int textId;
            if (expand) {
                resources = this.statusView.getResources();
                textId = R.string.connecting_dot;
            }
            else {
                resources = this.statusView.getResources();
                textId = R.string.click_to_connect;
            }
            statusText = resources.getString(textId);
        }
        else {
            statusText = null;
        }
        long statusDirty = 0x45L & dirtyFlag_l;
        if (statusDirty != 0L) {
            // Trace: after setRefreshing(true) with mLoading false, the snapshot is 0x4, 0x800
            // gets set, and the status reads connecting_dot; the color is left alone because 0x4 &
            // 0x43 is zero.
            s = visible ? this.statusView.getResources().getString(R.string.connected) : statusText;
        }
        // Each view write is guarded by the same mask as its value, so views whose inputs did not
        // change keep their current state.
        if ((dirtyFlag_l & 0x44L) != 0x0L) {
            this.progressBar.setVisibility(n3);
        }
        if ((dirtyFlag_l & 0x40L) != 0x0L) {
            this.contentPanel.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlag_l & 0x60L) != 0x0L) {
            TextViewBindingAdapter.setText(this.titleView, message);
        }
        if ((dirtyFlag_l & 0x43L) != 0x0L) {
            this.statusView.setTextColor(n2);
        }
        if (statusDirty != 0x0L) {
            TextViewBindingAdapter.setText(this.statusView, s);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any setter or invalidateAll() bit is still waiting for executeBindings().
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 64 is 0x40, the first-pass bit contained in every mask in executeBindings().
            this.dirtyFlags = 64;
        }
        // Schedules the pass that will consume the first-pass bit.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        // Nothing is observed, since the superclass was given zero local fields, so no field
        // change is handled.
        return false;
    }
}
