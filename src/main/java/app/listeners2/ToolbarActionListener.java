/*
 * Serves the order dialog in two roles. As a toolbar menu handler, its save action calls save. As
 * an observer of the order group list, it dismisses the dialog when its group is closed or no
 * longer present.
 */
package app.listeners2;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;

import com.mividex.pinbox.mpos.R;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import app.model.OrderGroup;

public final class ToolbarActionListener implements Toolbar.OnMenuItemClickListener, Observer {
    public final OrderViewModel owner;

    @Override
    public final void onChanged(Object object) {
        OrderViewModel orderFragment = this.owner;
        List list = (List) object;
        Intrinsics.checkNotNullParameter(orderFragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(list, "it");
        // Look up the order group shown by this dialog.
        Iterator iterator = list.iterator();
        Object object2;
        boolean bl;
        // Linear search that stops at the first group whose id equals orderGroupId. If no group
        // matches, the result is null.
        do {
            if (!iterator.hasNext()) {
                object2 = null;
                break;
            }
            object2 = iterator.next();
            bl = ((OrderGroup) object2).getId() == orderFragment.orderGroupId;
        } while (!bl);
        OrderGroup orderGroup = (OrderGroup) object2;
        // getClosed is compared with TRUE, so a null closed value counts as open.
        boolean closed = orderGroup != null && Intrinsics.areEqual(orderGroup.getClosed(), Boolean.TRUE);
        // Close the dialog once its order group is closed or gone.
        if (orderGroup == null || closed) {
            orderFragment.dismiss();
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        OrderViewModel orderFragment = this.owner;
        Intrinsics.checkNotNullParameter(orderFragment, "this$0");
        if (menuItem.getItemId() == R.id.action_save) {
            orderFragment.save();
        }
        // True marks every item as handled, including items other than save.
        return true;
    }

    public ToolbarActionListener(OrderViewModel owner, int kind) {
        this.owner = owner;
    }
}
