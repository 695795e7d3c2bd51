package app.databinding;

import android.view.View;

public final class ViewTitleUtils {

    public static void setTitle(View view, int title, EditTextBinding binding) {
        // Reads the string resource through the view and passes it to the binding; an invalid id
        // makes getString throw.
        binding.setText(view.getResources().getString(title));
    }

    public static void setHint(View view, int hint, EditTextBinding binding) {
        // Same lookup as setTitle, handed to the field as its hint.
        binding.setHint(view.getResources().getString(hint));
    }
}
