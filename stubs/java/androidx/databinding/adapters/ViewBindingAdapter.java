// Stands in for the data-binding runtime (androidx.databinding adapters), which no registry
// serves: the View setter that the bindings call.
package androidx.databinding.adapters;

import android.view.View;

public class ViewBindingAdapter {

    /** The same padding on every side; a nonzero size under half a pixel still takes one pixel. */
    public static void setPadding(View view, float size) {
        int px = (int) (size + 0.5f);
        if (px == 0 && size != 0) {
            px = size > 0 ? 1 : -1;
        }
        view.setPadding(px, px, px, px);
    }
}
