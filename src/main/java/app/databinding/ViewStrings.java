/*
 * Looks up a string resource through the view's Resources and passes it to the binding's
 * setLastName.
 */
package app.databinding;

import android.content.res.Resources;
import android.view.View;

/**
 * Binds String Resource IDs to a Binding
 */
public final class ViewStrings {

	public static void setTextFromResource(
			final View targetView,
			final int resourceId,
			final TextFieldsBinding binding) {

		Resources resources = targetView.getResources();
		// getString throws Resources.NotFoundException for an unknown id.
		String text = resources.getString(resourceId);
		binding.setLastName(text);
	}
}
