/*
 * Returns the default ViewModel factory of the fragment's host activity; requireActivity throws if
 * the fragment is not attached, and pro is only the label for the null check.
 */
package app.viewmodel;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityViewModelFactories {

	public static ViewModelProvider.Factory activityViewModelFactory(Fragment fragment, String pro) {
		ComponentActivity activity = fragment.requireActivity();
		Intrinsics.checkNotNullExpressionValue(activity, pro);
		return activity.getDefaultViewModelProviderFactory();
	}//end of activityViewmodelFactory()
}
