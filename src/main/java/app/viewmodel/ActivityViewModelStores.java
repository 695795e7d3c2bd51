package app.viewmodel;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityViewModelStores {

	/**
	 * The two strings are check labels passed to Intrinsics.checkNotNullExpressionValue, one for the activity and one for its
	 * store.
	 */
	public static ViewModelStore activityViewModelStore(Fragment fragment, String pro, String cle) {
		ComponentActivity activity = fragment.requireActivity();
		Intrinsics.checkNotNullExpressionValue(activity, pro);
		ViewModelStore viewModelStore = activity.getViewModelStore();
		Intrinsics.checkNotNullExpressionValue(viewModelStore, cle);
		return viewModelStore;
	}
}
