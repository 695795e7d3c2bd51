// Stand-in for the data-binding runtime (androidx.databinding adapters), which no registry serves:
// the View setters that the binding classes call.
package androidx.databinding.adapters;

import android.view.View;

public class ViewBindingAdapter {

    /** Same padding on all four sides, rounded to whole pixels. */
    public static void setPadding(View view, float paddingFloat) {
        final int padding = pixelsToDimensionPixelSize(paddingFloat);
        view.setPadding(padding, padding, padding, padding);
    }

    private static int pixelsToDimensionPixelSize(float pixels) {
        final int result = (int) (pixels + 0.5f);
        if (result != 0) {
            return result;
        } else if (pixels == 0) {
            return 0;
        } else if (pixels > 0) {
            return 1;
        } else {
            return -1;
        }
    }
}
