/*
 * Lets the user pick a role, either for a user being created or for the user already being edited,
 * and shows what the chosen role may see. onCreate reads the role name and the new-user flag from
 * the arguments that newInstance builds. It then fetches only one of the two activity-scoped view
 * models, so later code checks newUser or isInitialized before touching either. Every role row,
 * the menu and the new-user view model funnel into selectRole, which refreshes the title, the
 * header button text and the description panel through updateRoleViews. Saving goes through
 * saveSelection, which either writes the role onto the edited user or saves a new user, opening
 * site selection first when needed.
 */
package ui.role

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.model.User
import app.ui2.DialogUtils
import app.model.UserRole
import app.sites.SelectSiteFragment
import app.remote.RolePermissions
import app.remote.CurrentUserHolder
import ui.userdetails.UserDetailsViewModel
import newuser.ToolbarModel
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.BaseActivity
import app.databinding.HeaderBinding3
import java.util.ArrayList

@Suppress("PrivatePropertyName")
class SelectRoleFragment : Fragment() {

    /**
     * Set only from the arguments in onCreate and read in onCreateView, so the fragment must be
     * created through newInstance.
     */
    private lateinit var selectedRole: UserRole
    private var newUser = false
    private var loadingDialog: AlertDialog? = null
    private lateinit var binding: HeaderBinding3
    private lateinit var currentUserViewModel: UserDetailsViewModel
    private lateinit var newUserViewModel: ToolbarModel
    /**
     * Captured once when the fragment is constructed, with an empty User when nobody is logged in;
     * saveSelection rereads CurrentUserHolder instead of using this field.
     */
    private val siteSelection : User = CurrentUserHolder.currentUser ?: User()

    companion object {
        // The keys "role" and "new" must match the ones read in onCreate.
        fun newInstance(role: String, newUser: Boolean): SelectRoleFragment {
            val args = Bundle()
            args.putString("role", role)
            args.putBoolean("new", newUser)
            val fragment = SelectRoleFragment()
            fragment.arguments = args
            return fragment
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            selectedRole = UserRole.fromName(getString("role", ""))
            newUser = getBoolean("new", false)
        }
        // The view model is scoped to the activity, so other fragments of the same activity share
        // it.
        activity?.apply {
            if (newUser) {
                newUserViewModel = ViewModelProvider(this).get(ToolbarModel::class.java)
            } else {
                currentUserViewModel = ViewModelProvider(this).get(UserDetailsViewModel::class.java)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_select_role, container, false)

        context?.apply {
            loadingDialog = DialogUtils.showLoadingDialog(this)
        }

        // The description panel and header bar stay hidden until updateRoleViews shows them, that
        // is until a role is displayed.
        binding.searchView.container.visibility = View.GONE
        binding.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
        binding.toolbar.inflateMenu(R.menu.menu_help)
        // Any menu item clears the choice by selecting UserRole.NONE.
        binding.toolbar.setOnMenuItemClickListener {
            selectRole(UserRole.NONE)
            return@setOnMenuItemClickListener true
        }

        binding.headerBar.root.visibility = View.GONE
        binding.title = selectedRole.name

        // Each row is shown only when RolePermissions.hasRoleAccess is true for its role, and
        // tapping it selects that same role.
        binding.addressField.root.visibility = if (RolePermissions.hasRoleAccess(UserRole.CONTRACT_OWNER)) View.VISIBLE else View.GONE
        binding.addressField.setModel {
            selectRole(UserRole.CONTRACT_OWNER)
        }
        binding.cityField.root.visibility = if (RolePermissions.hasRoleAccess(UserRole.ADMINISTRATOR)) View.VISIBLE else View.GONE
        binding.cityField.setModel {
            selectRole(UserRole.ADMINISTRATOR)
        }
        binding.zipField.root.visibility = if (RolePermissions.hasRoleAccess(UserRole.FINANCE)) View.VISIBLE else View.GONE
        binding.zipField.setModel {
            selectRole(UserRole.FINANCE)
        }
        binding.phoneField.root.visibility = if (RolePermissions.hasRoleAccess(UserRole.USER_PLUS)) View.VISIBLE else View.GONE
        binding.phoneField.setModel {
            selectRole(UserRole.USER_PLUS)
        }
        binding.emailField.root.visibility = if (RolePermissions.hasRoleAccess(UserRole.USER_BASIC)) View.VISIBLE else View.GONE
        binding.emailField.setModel {
            selectRole(UserRole.USER_BASIC)
        }
        binding.nameField.root.visibility = if (RolePermissions.hasRoleAccess(UserRole.USER_REGISTER)) View.VISIBLE else View.GONE
        binding.nameField.setModel {
            selectRole(UserRole.USER_REGISTER)
        }

        // Adds an extra tag layout as the second child of the name row, whose root must be a
        // ViewGroup for the cast to work.
        val password =
            layoutInflater.inflate(resources.getLayout(R.layout.tag_simple), null)
        (binding.nameField.root as ViewGroup).addView(password, 1)

        // A new user with more than one site gets Next, because site selection may follow; for
        // example 3 sites give Next and 1 site gives Save.
        if (newUser) {
            binding.headerBar.setText(
                getString(
                    if (siteSelection.getSiteIdsOrAll().size > 1) R.string.next else R.string.save
            ))
        } else {
            binding.headerBar.setText(
                getString( R.string.save )
            )
        }
        // For an existing user the button saves and closes the screen; for a new user
        // saveSelection decides what comes next.
        binding.headerBar.setModel {
            saveSelection()
            if (!newUser) {
                activity?.onBackPressed()
            }
        }

        // Only in new-user mode, roles posted to the shared state are applied as if tapped.
        if (::newUserViewModel.isInitialized) {
            newUserViewModel.state.observe(viewLifecycleOwner) { role ->
                selectRole(role)
            }
        }

        if (binding.title != UserRole.NONE.toString()) {
            updateRoleViews(selectedRole)
        }

        return binding.root
    }

    /**
     * For a new user with two or more sites, ADMINISTRATOR or FINANCE show Save because
     * saveSelection stores them without a site step, while USER_BASIC shows Next. For an existing
     * user, every tap saves at once.
     */
    private fun selectRole(role: UserRole) {
        binding.title = role.name
        selectedRole = role
        if (newUser) {
            binding.headerBar.setText(
                if (siteSelection.getSiteIdsOrAll().size > 1) {
                    if ((role == UserRole.ADMINISTRATOR) ||
                        (role == UserRole.FINANCE)) {
                        getString( R.string.save )
                    } else {
                        getString(R.string.next)
                    }
                } else {
                    getString( R.string.save )
                }
            )
        }
        if (!newUser) {
            binding.headerBar.setText(
                getString( R.string.save )
            )
            saveSelection()
        }
        updateRoleViews(selectedRole)
    }

    /**
     * The new-user path stores the role name in the repository and then branches on how many sites
     * the current user has.
     */
    fun saveSelection() {
        if (newUser) {
            newUserViewModel.repository.userRole = selectedRole.name ?: ""
            (CurrentUserHolder.currentUser ?: User()).also { currentUser ->
                if (currentUser.getSiteIdsOrAll().size > 1) {
                    // The stored name is parsed back into a role, so the branch follows what was
                    // just written.
                    when (UserRole.fromName(newUserViewModel.repository.userRole)) {
                        UserRole.ADMINISTRATOR,
                        UserRole.FINANCE -> {
                            // These two roles are saved with an empty site list, with no site
                            // selection.
                            newUserViewModel.setSiteIds(emptyList())
                            newUserViewModel.save()
                        }
                        else -> {
                            (activity as BaseActivity).showFragment(SelectSiteFragment().apply {
                                arguments = Bundle().apply {
                                    // All current site ids are passed as preselected, which needs
                                    // getSiteIdsOrAll to return an ArrayList for the cast to
                                    // succeed.
                                    val selectedIds = currentUser.getSiteIdsOrAll() as ArrayList<String>
                                    putStringArrayList("selected_site_ids", selectedIds)
                                    putBoolean("new_user", true
                                    )
                                }}, false, true, true, true, false, null
                            )
                        }
                    }
                } else {
                    // With one site or none, the user gets every site and is saved straight away.
                    newUserViewModel.setSiteIds(currentUser.getSiteIdsOrAll())
                    newUserViewModel.save()
                }
            }
        } else {
            // For an existing user only the role name is changed, and nothing happens when the
            // view model holds no user.
            currentUserViewModel.user?.userRole = selectedRole.name
        }
    }

    fun updateRoleViews(role: UserRole) {
        with (requireContext().resources) {
            val checkIcon = getDrawable(R.drawable.ic_check_blue)
            // setCompoundDrawables draws using the drawable's own bounds, so both icons get a
            // fixed 40×40 size before use.
            checkIcon.setBounds(0, 0, 40, 40)
            val notCheckIcon = getDrawable(R.drawable.ic_uncheck)
            notCheckIcon.setBounds(0, 0, 40, 40)

            if (binding.searchView.container.visibility == View.GONE) {
                binding.searchView.container.visibility = View.VISIBLE
            }
            binding.headerBar.root.visibility = View.VISIBLE





            // The subtitle describes the role, with a fallback text for NONE or any role not
            // listed.
            binding.searchView.subtitle = when (role) {
                UserRole.ADMINISTRATOR -> getString(R.string.role_admin)
                UserRole.USER_PLUS -> getString(R.string.role_manager)
                UserRole.FINANCE -> getString(R.string.role_administration)
                UserRole.USER_BASIC -> getString(R.string.role_salesman)
                UserRole.USER_REGISTER -> getString(R.string.role_register)
                UserRole.CONTRACT_OWNER -> getString(R.string.role_owner)
                else -> getString(R.string.unknown)
            }
            // showTotal holds for ADMINISTRATOR and USER_PLUS, showFee only for ADMINISTRATOR,
            // confirmed for every listed role, and loading is always true.
            binding.searchView.showTotal = ((role == UserRole.ADMINISTRATOR) || (role == UserRole.USER_PLUS))
            binding.searchView.showFee = (role == UserRole.ADMINISTRATOR)
            binding.searchView.confirmed = when (role) {
                UserRole.ADMINISTRATOR ,
                UserRole.USER_PLUS ,
                UserRole.FINANCE ,
                UserRole.USER_BASIC,
                UserRole.USER_REGISTER,
                UserRole.CONTRACT_OWNER -> true
                else -> false
            }
            binding.searchView.loading = true
            // Describes which transactions the role can view; any other role gets an empty text.
            binding.searchView.totalView.text = when (role) {
                UserRole.ADMINISTRATOR ,
                UserRole.FINANCE -> getString(R.string.transactions_all)
                UserRole.USER_PLUS -> getString(R.string.transactions_pos)
                UserRole.USER_BASIC -> getString(R.string.transaction_own)
                UserRole.USER_REGISTER -> getString(R.string.transaction_last_15)

                else -> ""
            }
            // Each flag picks a check or uncheck icon for its row; for example USER_PLUS leaves
            // the fee unchecked and checks the other three rows.
            binding.searchView.feeView.setCompoundDrawables(null, null,  if (binding.searchView.showFee) checkIcon else notCheckIcon, null)
            binding.searchView.amountView.setCompoundDrawables(null, null,  if (binding.searchView.showTotal) checkIcon else notCheckIcon, null)
            binding.searchView.title.setCompoundDrawables(null, null,  if (binding.searchView.loading) checkIcon else notCheckIcon, null)
            binding.searchView.totalView.setCompoundDrawables(null, null,  if (binding.searchView.confirmed) checkIcon else notCheckIcon, null)
        }
    }
}
