package app.viewmodel;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import u6.e_2;

public final class ActivityViewModelStores {

	/**
	 * The two strings are check labels passed to e_2.r, one for the activity and one for its
	 * store.
	 */
	public static ViewModelStore activityViewModelStore(Fragment fragment, String pro, String cle) {
		ComponentActivity activity = fragment.requireActivity();
		e_2.r(activity, pro);
		ViewModelStore viewModelStore = activity.getViewModelStore();
		e_2.r(viewModelStore, cle);
		return viewModelStore;
	}
}
