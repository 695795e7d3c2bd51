package app.databinding;

import android.content.res.Resources;
import android.view.View;

/**
 * Passes a string resource, resolved through the view's resources, to a binding's description.
 */
public final class ResourceTextBinder {

    /**
     * Looks the string up once, when called, so later locale or resource changes are not picked up
     * until it is called again.
     */
    public static void setTextFromResource(View view, int textRes, MenuItemBinding binding) {
        final Resources resources = view.getResources();
        final String text = resources.getString(textRes);
        binding.setDescription(text);
    }
}
