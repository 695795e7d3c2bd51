/*
 * A bare View subclass with only a Context constructor, so it cannot be inflated from XML.
 */
package ui.tabindicator;

import android.content.Context;
import android.view.View;

public class EmptyView extends View {

    public EmptyView(Context context) {
        super(context);
    }
}
