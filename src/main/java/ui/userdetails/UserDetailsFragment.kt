/*
 * Shows one user's details and wires the actions that change their role, change their sites,
 * reactivate them and delete them. The view model is scoped to the activity, so user, myUser and
 * loadingState are shared with other fragments of that activity. This fragment fills user from the
 * id in its arguments, binds the layout to the view model and routes loadingState changes to an
 * ActionDispatcher. Reactivation and deletion go through confirmation dialogs whose answers reach
 * ReactivateUserCallback and DeleteUserCallback, which read this fragment's viewModel and dialog.
 * onDestroy clears the shared user and resets loadingState.
 */
package ui.userdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.base.ClickListener
import app.ui.dispatch.ActionDispatcher
import app.navigation.BackNavigationListener
import app.news2.UiEventHandler
import app.databinding.ToolbarBindingBase
import app.model.User
import app.model.UserRole
import app.remote.CurrentUserHolder
import app.remote.UserRepository
import app.sites.SelectSiteFragment
import app.ui2.DialogUtils
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.home.HomeActivity
import ui.role.SelectRoleFragment

class UserDetailsFragment : Fragment() {

    /**
     * Loading dialog built in onCreateView. ReactivateUserCallback shows it before its request and
     * dismisses it on the result.
     */
    var dialog: AlertDialog? = null
    /**
     * Stays 0 when there are no arguments or no "user_id" key, and is then passed as is to
     * UserRepository.findUser.
     */
    private var userId: Int = DEFAULT_VALUE

    /**
     * Assigned in onCreate only when an activity is attached. onCreateView uses it without a
     * check, so it must be set by then.
     */
    lateinit var viewModel: UserDetailsViewModel

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bundle = arguments
        if (bundle != null) {
            userId = bundle.getInt("user_id", DEFAULT_VALUE)
        }

        // Owned by the activity, so the same instance and its user outlive this fragment.
        activity?.let {
            viewModel = ViewModelProvider(it).get(UserDetailsViewModel::class.java)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val binding = DataBindingUtil.inflate<ToolbarBindingBase>(
            inflater,
            R.layout.fragment_user_details, container, false
        )

        viewModel.run {

            // A user already held by the shared view model is kept, and only a null user triggers
            // a lookup by userId.
            if (user == null) {
                user = UserRepository.findUser(userId)
            }

            // Falls back to an empty User() so the lateinit myUser is always initialized before
            // the layout reads it.
            myUser = CurrentUserHolder.currentUser ?: User()

            binding.model = this

            binding.toolbar.run {
                title = viewModel.user?.getDisplayName()
                setNavigationOnClickListener(BackNavigationListener(this@UserDetailsFragment))

                inflateMenu(R.menu.menu_save)
                setOnMenuItemClickListener(UiEventHandler(this@UserDetailsFragment))
            }

            context?.let {
                dialog = DialogUtils.showLoadingDialog(it)
            }

            // Tied to viewLifecycleOwner, so the observer goes away with the view. Once the view
            // is started it also receives the current value, which is NONE for a fresh view model.
            loadingState.observe(viewLifecycleOwner, ActionDispatcher(this@UserDetailsFragment, binding))

            // A header click asks the user to confirm reactivation, showing their email, and
            // ReactivateUserCallback acts on the answer.
            binding.headerBinding.setModel(object : ClickListener {
                override fun onClick() {
                    with(this@UserDetailsFragment) {
                        with(DialogUtils) {
                            showAlertDialog(context,
                                getString(R.string.dialog_settings_saving_user_confirm_reactivate),
                                getString(
                                    R.string.dialog_settings_saving_user_confirm_reactivate_message,
                                    viewModel.user?.email
                                ),
                                getString(R.string.dialog_settings_saving_user_confirm_reactivate_button_left),
                                getString(R.string.dialog_settings_saving_user_confirm_reactivate_button_right),
                                false,
                                ReactivateUserCallback(this@UserDetailsFragment)
                            )
                        }
                    }
                }
            })

            // Opens role selection with the user's role name, or NONE's name when there is no
            // user.
            binding.firstItem.setItem(object: ClickListener {
                override fun onClick() {
                    (activity as HomeActivity).showFragment(
                        SelectRoleFragment.newInstance(
                            user?.userRole ?: UserRole.NONE.name, false
                        ),
                        false, true, true, true, false, null
                    )
                }
            })

            // Site selection is hidden for the CONTRACT_OWNER, ADMINISTRATOR and FINANCE roles.
            // Any other role, or a null user, leaves it visible.
            binding.secondItem.container.visibility = if (
                viewModel.user?.userRole == UserRole.CONTRACT_OWNER.name ||
                viewModel.user?.userRole == UserRole.ADMINISTRATOR.name  ||
                viewModel.user?.userRole == UserRole.FINANCE.name) {
                View.GONE
            } else {
                View.VISIBLE
            }

            // Opens site selection with the user's site ids, or an empty list when there is no
            // user.
            binding.secondItem.setItem(object: ClickListener {
                override fun onClick() {
                    (activity as HomeActivity).showFragment(
                        SelectSiteFragment.newInstance(
                            user?.siteIds ?: emptyList(), false
                        ),
                        false, true, true, true, false, null)
                }
            })

            // A delete confirmation whose answer goes to DeleteUserCallback, which sends the
            // request only on a positive answer.
            binding.previewBinding.setModel(object : ClickListener {
                override fun onClick() {
                    with(this@UserDetailsFragment) {
                        with(DialogUtils) {
                            showAlertDialog(context,
                                getString(R.string.dialog_settings_delete_user),
                                getString(R.string.dialog_settings_delete_user_message),
                                getString(R.string.dialog_settings_delete_user_confirm),
                                getString(R.string.dialog_settings_delete_user_cancel),
                                false,
                                DeleteUserCallback(this@UserDetailsFragment)
                            )
                        }
                    }
                }
            })
        }

        return binding.root
    }

    override fun onDestroy() {
        viewModel.run {
            // With user null, the next details screen looks its user up from its own argument
            // instead of reusing this one. Setting NONE means a new observer starts from NONE
            // rather than from this screen's last result.
            user = null
            loadingState.setValue(LoadingState.NONE)
        }
        super.onDestroy()
    }

}
