/*
 * Looks up a string resource through the view's resources and passes it to the binding's
 * setSiteName.
 */
package app.databinding;

import android.view.View;

public final class ViewTextBinder2 {
    public static void setTextFromResource(View view, int resId, DetailBinding binding) {
        String text = view.getResources().getString(resId);
        binding.setSiteName(text);
    }
}
