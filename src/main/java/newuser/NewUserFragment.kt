/*
 * Shows the new-user form, bound to a ToolbarModel scoped to the activity, so other fragments of
 * that activity get the same instance. onCreate fetches the model and onCreateView relies on it,
 * so onCreate must run first. Each new view resets the model, and the next control checks the
 * email before opening role selection.
 */
package newuser

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.databinding.BaseUserDetailsBinding
import app.model.User
import app.ui2.DialogUtils
import app.navigation.BackNavigationListener
import app.ui.NavigationClickListener
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.BaseActivity
import ui.role.SelectRoleFragment
import app.base.ClickListener

class NewUserFragment : Fragment() {

	companion object {
		const val DEFAULT_FLAG = View.SYSTEM_UI_FLAG_VISIBLE
	}


	lateinit var viewModel: ToolbarModel


	override fun onCreate(savedInstanceState: Bundle?){
		super.onCreate(savedInstanceState)
		// With no activity, viewModel stays uninitialized, and onCreateView then throws on first
		// access.
		activity?.let {
			viewModel = ViewModelProvider(
				it).get(ToolbarModel::class.java)
		}
	}


	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		val binding = DataBindingUtil.inflate<BaseUserDetailsBinding>(inflater, R.layout.fragment_new_user, container, false)
		with(binding) {
			setModel(viewModel)
			// The repository is replaced first, so the setters below write into the new User.
			// Their updateDisplayName call leaves " ", which the next line overwrites with "".
			// isInvalid is then set to false after validate set it true, so nextEnabled starts
			// true.
			with(viewModel) {
				repository = User()
				name = ""
				firstName = ""
				lastName = ""
				displayName.value = ""
				isInvalid.value = false
				autoUpdate = true
				saveState.value = SaveState.NONE
			}
			// This lets LiveData fields such as displayName drive the layout.
			lifecycleOwner = this@NewUserFragment
			toolbar.setNavigationOnClickListener(
				BackNavigationListener(this@NewUserFragment))
			with(navigationBar) {
				setModel(object: ClickListener {
					override fun onClick() {
						with(viewModel) {
							// The assignment runs the setter, so the trimmed email also reaches
							// repository.email and is revalidated.
							name = name.trim()
							// A valid email replaces this fragment with SelectRoleFragment on the
							// back stack. Otherwise an alert with an OK button explains the
							// invalid email.
							if(DialogUtils.isValidEmail(name))
								(this@NewUserFragment.activity as BaseActivity).
									showFragment(
									SelectRoleFragment.
									newInstance("", true),
									addToBackStack = true, animate = true, replace = true)
							else
								DialogUtils.showAlertDialog(this@NewUserFragment.context,
												this@NewUserFragment.
														getString(R.string.
														export_invalid_email_title),
												this@NewUserFragment.
														getString(R.string.
														export_invalid_email_message),
												this@NewUserFragment.
														getString(R.string.
														action_ok))
						}
					}
				})
			}
		}
		return binding.root
	}

}
