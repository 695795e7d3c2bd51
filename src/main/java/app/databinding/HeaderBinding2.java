/*
 * Abstract data binding for a header layout that exposes only headerLayout to callers.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class HeaderBinding2 extends ViewDataBinding {

    public final RelativeLayout headerLayout;

    /**
     * Of the nine views passed in, only headerLayout is stored; the search, back, clear, title and
     * icon views are not kept.
     */
    public HeaderBinding2(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout headerLayout, LinearLayout layoutSearch, FrameLayout back, TextView clear, TextView search, RelativeLayout toolbar, TextView txtTitle, FrameLayout layoutIcon, FrameLayout layoutWalletIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
    }
}
