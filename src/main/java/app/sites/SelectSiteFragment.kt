/*
 * Lets the user tick sites from the current user's site list, in one of two modes set by the
 * new_user argument. In the new-user flow, the ticked ids go to the activity-scoped ToolbarModel
 * and are saved, and UiEventHandler handles its saveState. In the existing-user flow, preselected
 * ids come from the arguments, and leaving passes the selection to UserDetailsViewModel.sites
 * before going back. selectedSiteIds is the shared selection: SiteClickListener changes it, the
 * adapter reads it when binding rows, and updateEmptyState uses it to disable the submit content.
 */
package app.sites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RaboButtonSelectBinding
import app.databinding.ToolbarListBinding
import app.model.Site
import app.model.User
import app.news2.UiEventHandler
import app.remote.CurrentUserHolder
import app.ui2.DialogUtils
import app.navigation.BackNavigationListener
import com.mividex.pinbox.mpos.R
import newuser.ToolbarModel
import ui.userdetails.UserDetailsViewModel
import app.base.ClickListener

class SelectSiteFragment : Fragment() {
    lateinit var binding: ToolbarListBinding
    lateinit var currentUserViewModel: UserDetailsViewModel
    lateinit var newUserViewModel: ToolbarModel
    var selectedSiteIds = mutableListOf<String>()
    var newUser = false
    var dialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            newUser = bundle.getBoolean("new_user")
            if (!newUser) {
                // A new user always starts with nothing ticked. An existing user gets an empty
                // list when the key is absent.
                selectedSiteIds = bundle.getStringArrayList("selected_site_ids")?.toMutableList() ?: mutableListOf()
            }
        }
        // Only the view model for the current mode is created, and neither is created without an
        // activity. Reading an unset lateinit throws UninitializedPropertyAccessException.
        activity?.let { activity ->
            if (newUser) {
                newUserViewModel = ViewModelProvider(activity).get(ToolbarModel::class.java)
            } else {
                currentUserViewModel = ViewModelProvider(activity).get(UserDetailsViewModel::class.java)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_select_site, container, false)

        // Leaving an existing user's picker hands the chosen sites on (submitSelection goes back).
        binding.actionBar.setNavigationOnClickListener { if (newUser) activity?.onBackPressed() else submitSelection() }

        // With no current user, the list comes from a default User.
        val user = CurrentUserHolder.currentUser ?: User()
        binding.itemList.layoutManager = LinearLayoutManager(context)
        binding.itemList.adapter = SiteAdapter(user.getSites())

        // The submit content is shown only to a new user, and existing users submit by navigating
        // away.
        binding.content.root.visibility = when (newUser) {
            true -> View.VISIBLE
            else -> View.GONE
        }
        binding.content.setModel(object : ClickListener {
            override fun onClick() {
                submitSelection()
            }

        })

        // The loading dialog is built here; the save state shows and hides it.
        context?.let { context ->
            dialog = DialogUtils.showLoadingDialog(context)
        }

        // The new-user view model is only set up in the new-user flow
        if (this::newUserViewModel.isInitialized) {
            newUserViewModel.saveState.observe(viewLifecycleOwner, UiEventHandler(this))
        }

        updateEmptyState()
        return binding.root
    }

    override fun onDestroyView() {
        // The loading dialog built in onCreateView is dismissed and released here, so it does not
        // outlive the view.
        dialog?.dismiss()
        dialog = null
        super.onDestroyView()
    }

    fun submitSelection() {
        if (newUser) {
            newUserViewModel.setSiteIds(selectedSiteIds)
            newUserViewModel.save()
        } else {
            // An empty selection is never passed to sites, but the fragment still navigates back.
            if (selectedSiteIds.size > 0) {
                val viewModel = currentUserViewModel
                val siteIds = selectedSiteIds
                viewModel.sites(siteIds)
            }
            activity?.onBackPressed()
        }
    }

    fun updateEmptyState() {
        // Disables the submit content while nothing is ticked. It runs when the view is created
        // and after each row toggle.
        binding.content.setDisabled(selectedSiteIds.isEmpty())
    }

    inner class SiteAdapter(val sites: List<Site>) : RecyclerView.Adapter<SiteAdapter.SiteViewHolder>() {
        override fun getItemCount(): Int {
            return sites.count()
        }

        override fun onBindViewHolder(holder: SiteViewHolder, position: Int) {
            val site = sites[position]
            holder.binding.subtitle = site.getDisplayName()
            // Selection is read from the shared list at bind time, so recycled rows show the
            // current state.
            holder.binding.selected = selectedSiteIds.contains(site.externalId)
            holder.binding.model = SiteClickListener(holder, this@SelectSiteFragment, site)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SiteViewHolder {
            val binding = RaboButtonSelectBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SiteViewHolder(binding)
        }

        inner class SiteViewHolder(val binding: RaboButtonSelectBinding) : RecyclerView.ViewHolder(binding.root)
    }

    companion object {
        fun newInstance(siteIds: List<String>, newUser: Boolean) = SelectSiteFragment().apply {
            arguments = Bundle().apply {
                // siteIds must actually be an ArrayList, or this cast throws ClassCastException.
                putStringArrayList("selected_site_ids", siteIds as ArrayList<String>)
                putBoolean("new_user", newUser)
            }
        }
    }
}
