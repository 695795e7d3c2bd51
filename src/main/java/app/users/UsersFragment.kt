/*
 * Shows the account's users grouped under role headers, with a non-cancelable loading dialog while
 * users are fetched. onCreateView builds the dialog, wires the toolbar, decides whether the
 * feature card starts visible, and subscribes a UsersMenuListener to the UsersViewModel load
 * state. That listener calls buildUserList and shows or dismisses loadingDialog. buildUserList
 * queries the repository role by role and hands a flat list of headers and users to
 * UserListAdapter, which picks each row's layout from the item's type.
 */
package app.users

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.databinding.DetailBinding
import app.databinding.FeatureHighlightBinding
import app.databinding.MenuItemBinding
import app.databinding.TextValueBinding
import app.model.User
import app.model.UserRole
import app.navigation.BackNavigationListener
import app.remote.CurrentUserHolder
import app.remote.RolePermissions
import app.remote.UserRepository
import app.ui2.DialogClickListener
import com.mividex.pinbox.mpos.R
import kotlin.jvm.internal.Ref

class UsersFragment : BaseFragment(){
    /**
     * Null when no context was available in onCreateView. Callers use safe calls, so show and
     * dismiss then do nothing.
     */
    var loadingDialog: AlertDialog? = null
    lateinit var binding: FeatureHighlightBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // inflate the layout using data binding
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_users, container, false)


        // set the ViewModel
        val viewModel = ViewModelProvider(this).get(UsersViewModel::class.java)
        // The loading dialog is built only while the fragment is attached to a context.
        context?.let { context ->
            val loadingText = ""

            val layoutInflater = LayoutInflater.from(context)
            // Holds the dialog once it is created, shared with the click listener
            val dialogRef = Ref.ObjectRef<AlertDialog?>()

            val builder = AlertDialog.Builder(context)
            // Inflate the custom layout using DataBindingUtil
            val binding = DataBindingUtil.inflate<TextValueBinding>(layoutInflater, R.layout.rabo_loading_indicator, null, false)
            // Set the message text
            binding.setText(loadingText)
            binding.container.textView.setVisibility(View.GONE)

            binding.container.setModel(DialogClickListener(dialogRef, null))

            val view = binding.root
            builder.setView(view)
            builder.setCancelable(false) // Prevent dismissing by touching outside
            val dialog = builder.create()
            // The shared reference is filled only after create(), the first point at which the
            // dialog exists.
            dialogRef.element = dialog

            // Make background transparent
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            loadingDialog = dialogRef.element
        }
        binding.toolbar.setNavigationOnClickListener(BackNavigationListener(this))
        binding.toolbar.inflateMenu(R.menu.menu_add)
        binding.toolbar.setOnMenuItemClickListener (UsersMenuListener(this))
        // When hideNavigation is set there is no back arrow, though the listener stays attached.
        if (hideNavigation) binding.toolbar.setNavigationIcon(null)
        val featureCard = binding.featureCard
        // Users holding the register role. Whether there are none decides the feature card below.
        val adminUsers = UserRepository.instance.findUsersByRole(UserRole.USER_REGISTER.name)
        // Without a current user, a default User is used and its role picks the branch.
        val user = CurrentUserHolder.currentUser ?: User()
        // Only owners, administrators and plus users may see the card, and only while no register
        // user exists. Every other role starts with it hidden.
        when (UserRole.fromName(user.userRole)) {
            UserRole.CONTRACT_OWNER,
            UserRole.ADMINISTRATOR,
            UserRole.USER_PLUS -> featureCard.setInitShowState(adminUsers.isEmpty())
            else -> featureCard.setInitShowState(false)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // observe the ViewModel
        viewModel.loadState.observe(viewLifecycleOwner, UsersMenuListener(this))
        // return the root view
        return binding.root
    }

    /**
     * Rebuilds the whole list and adapter from the repository on each call. Roles are walked in a
     * fixed order. Each non-empty role adds a header followed by its users, and empty roles add
     * nothing. For example, two administrators and one USER_BASIC user give five rows:
     * administrator header, two users, salesman header, one user.
     */
    fun buildUserList() {
        val list = mutableListOf<UserListModel>()
        val itemType = UserListItemType.USER
        listOf(
            UserRole.CONTRACT_OWNER,
            UserRole.ADMINISTRATOR,
            UserRole.FINANCE,
            UserRole.USER_PLUS,
            UserRole.USER_BASIC,
            UserRole.USER_REGISTER,
            UserRole.NONE
        ).forEach {
            val userList = UserRepository.instance.findUsersByRole( it.name)
            if (userList.isNotEmpty()) {

                // NONE falls to the else branch and gets the unknown-role title.
                val title = when (it) {
                    UserRole.USER_BASIC -> getString(R.string.role_salesman)
                    UserRole.CONTRACT_OWNER -> getString(R.string.role_owner)
                    UserRole.ADMINISTRATOR -> getString(R.string.role_admin)
                    UserRole.FINANCE -> getString(R.string.role_administration)
                    UserRole.USER_PLUS -> getString(R.string.role_manager)
                    UserRole.USER_REGISTER -> getString(R.string.role_register)
                    else -> getString(R.string.role_unknown)
                }
                list.add(UserListModel(type = UserListItemType.HEADER, headerTitle = title))
                userList.forEach { user ->
                    list.add(UserListModel(type = itemType, user = user))
                }
            }
        }

        // A new adapter replaces the old one rather than updating it.
        binding.recyclerView.adapter = UserListAdapter(list)

    }


    /**
     * Recycler View Adapter
     */

    inner class UserListAdapter(private val items: List<UserListModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemViewType(position: Int): Int {
            // The ordinal is the view type, so HEADER is 0 and USER is 1.
            return items[position].type.ordinal
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)

            // Any view type other than HEADER's ordinal gets a user row.
            return if (viewType == UserListItemType.HEADER.ordinal) {
                val headerBinding = DataBindingUtil.inflate<DetailBinding>(inflater, R.layout.rabo_header, parent, false)
                HeaderViewHolder(headerBinding)
            } else {
                val itemBinding = MenuItemBinding.inflate(inflater, parent, false)
                UserViewHolder(itemBinding)
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is HeaderViewHolder) {
                val item = items[position]
                holder.binding.setSiteName(item.headerTitle)
            } else if (holder is UserViewHolder) {
                val item = items[position]
                // A user row with a null user is left unbound.
                item.user?.let { user ->
                    val binding = holder.binding
                    binding.setDescription(user.getDisplayName())
                    val role = UserRole.fromName(user.userRole)
                    // Checked only when the listed user's role level is strictly below the current
                    // role's level. Equal or higher levels leave it unchecked.
                    binding.setChecked(!(role.level >= RolePermissions.currentRole.level))
                    // Each bound row gets its own click action carrying that user.
                    binding.setItem(UserClickAction(this@UsersFragment, user))
                }
            }
        }

        override fun getItemCount(): Int = items.size

        inner class HeaderViewHolder(val binding: DetailBinding) : RecyclerView.ViewHolder(binding.root)

         inner class UserViewHolder(val binding: MenuItemBinding) : RecyclerView.ViewHolder(binding.root)
    }



}
