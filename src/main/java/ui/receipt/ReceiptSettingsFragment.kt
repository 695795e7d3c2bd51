/*
 * Shows the receipt settings screen: a toggle for the global generic receipt setting, an entry
 * that opens receipt details without a site, and one row per site that opens that site's details.
 * A fragment-scoped ReceiptSettingsViewModel supplies the sites and the generic flag, and a
 * ReceiptStateObserver watches its state LiveData. Creating the view sets LOADING and requests the
 * settings; the request's callback re-applies the generic setting and posts
 * GLOBAL_SETTING_UPDATED. The toggle saves through SettingsManager and posts the same state after
 * a successful save.
 */
package ui.receipt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.service.Api
import api.service.Outcome
import api.service.SettingsApi
import app.base.BaseFragment
import app.base.ClickListener
import app.databinding.MenuItemBinding
import app.databinding.ToolbarRecyclerPanelBinding
import app.logging.ApplicationLogger
import app.model.Setting
import app.model.Site
import app.remote.SettingsCallback
import app.remote.SettingsManager
import app.state.ReceiptStateObserver
import app.ui.NavigationClickListener
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.BaseActivity
import com.mividex.pinbox.mpos.ui.home.HomeActivity
import com.mividex.pinbox.mpos.ui.settings.receipt.details.ReceiptDetailsFragment

class ReceiptSettingsFragment : BaseFragment() {

    companion object {
        const val DEFAULT_SITE_ID = 0
        /**
         * Requires the fragment to be attached to a HomeActivity, since the cast throws otherwise.
         * A null site, as the second row sends, still yields a "site_id" argument through the
         * Elvis fallback.
         */
        fun openSiteReceipt(fragment: ReceiptSettingsFragment, site: Site?) {
            val homeActivity = fragment.activity as HomeActivity
            val siteId = site?.externalId ?: ""
            val data = Bundle()
            data.putString("site_id", siteId)
            val siteReceiptDetailsFragment = ReceiptDetailsFragment()
            siteReceiptDetailsFragment.arguments = data
            homeActivity.showFragment(siteReceiptDetailsFragment, false, true, true, true, false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: ToolbarRecyclerPanelBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_receipt_settings, container, false
        )

        // Scoped to this fragment, so the same view model, with its sites computed once in init,
        // is returned while the fragment lives.
        val viewModel = ViewModelProvider(this).get(ReceiptSettingsViewModel::class.java)
        binding.setModel(viewModel)

        with(binding) {
            toolbar.title = getString(R.string.receipt)
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
            toolbar.setNavigationOnClickListener(NavigationClickListener(this@ReceiptSettingsFragment))

            // The back icon is set first and then removed on tablets, so only phones show it.
            if (isTablet) {
                toolbar.navigationIcon = null
            }

            recyclerView.layoutManager = LinearLayoutManager(context)
            // The adapter gets the generic flag by value, so later toggles do not change the rows'
            // checked state until a new adapter is made.
            recyclerView.adapter = SitesAdapter(viewModel.genericReceipt, viewModel.sites)

            first.setItem(object : ClickListener {
                override fun onClick() {
                    // The local flag flips before saving; if no "generic_receipt" setting is
                    // found, nothing is saved but the flag and the highlight still change.
                    viewModel.genericReceipt = !viewModel.genericReceipt

                    // Toggle and save the generic receipt setting
                    val settingsManager = SettingsManager
                    val setting: Setting? = settingsManager.findSetting("generic_receipt", "")
                    setting?.let {
                        setting.setEnabled(viewModel.genericReceipt)
                    }

                    setting?.let {
                        setting.setEnabled(viewModel.genericReceipt)
                        // Only a successful save re-reads the flag through
                        // applyGenericReceiptSetting and posts GLOBAL_SETTING_UPDATED for the
                        // observer.
                        settingsManager.updateSetting(setting) { outcome: Outcome ->
                            if (outcome.success) {
                                ReceiptSettingsViewModel.applyGenericReceiptSetting(viewModel)
                                viewModel.state.value = ReceiptSettingsState.GLOBAL_SETTING_UPDATED
                            }
                        }
                    }

                    // The highlight follows the local flag at once, whatever the save outcome.
                    first.setIsHighlighted(viewModel.genericReceipt)
                }
            })

            second.setItem(object : ClickListener {
                override fun onClick() {
                    openSiteReceipt(this@ReceiptSettingsFragment, null)
                }
            })

            // Bound to the view's lifecycle, so updates stop once the view is destroyed.
            viewModel.state.observe(
                viewLifecycleOwner,
                ReceiptStateObserver(binding, viewModel, this@ReceiptSettingsFragment)
            )
            viewModel.state.value = ReceiptSettingsState.LOADING

            // This callback does not inspect the Outcome it receives before re-applying the
            // generic setting and posting GLOBAL_SETTING_UPDATED.
            val callback: (Outcome) -> Unit = {
                ReceiptSettingsViewModel.applyGenericReceiptSetting(viewModel)
                viewModel.state.value = ReceiptSettingsState.GLOBAL_SETTING_UPDATED
            }
            ApplicationLogger.onLogMessage(
                1,
                "SETTINGS", "Getting settings...", ""
            )
            // A new client is built for each view creation, and SettingsCallback is given the
            // lambda above.
            Api.createClient().create(SettingsApi::class.java).getSettings().enqueue(
                SettingsCallback(callback)
            )
        }
        return binding.root
    }

    // Adapter for sites receipt settings
    internal inner class SitesAdapter(
        private val showLabel: Boolean,
        private val sites: List<Site>
    ) : RecyclerView.Adapter<SitesAdapter.SiteViewHolder>() {

        override fun getItemCount(): Int = sites.size

        /**
         * Settings are looked up on every bind, so a rebind shows the current values from
         * SettingsManager. A row reads "generic" when the global "generic_receipt" setting or the
         * site's own "site_use_generic_receipt" setting is enabled; a missing setting counts as
         * disabled. For example, global off and site on gives "generic", and both off gives
         * "custom".
         */
        override fun onBindViewHolder(holder: SiteViewHolder, position: Int) {
            val site = sites[position]
            val settingsManager = SettingsManager

            val setting = settingsManager.findSetting("generic_receipt", "")
            val genericReceiptEnabled = setting?.isEnabled ?: false

            val siteReceiptSetting = settingsManager.findSetting("site_use_generic_receipt", site.externalId)
            val siteUseGenericReceipt = siteReceiptSetting?.isEnabled ?: false

            with(holder.itemBinding) {
                setDescription(site.displayName)
                setSubtitle(if (genericReceiptEnabled || siteUseGenericReceipt) {
                    getString(R.string.generic)
                } else {
                    getString(R.string.custom)
                })
                setChecked(showLabel)
                setItem(SiteReceiptClickListener(this@ReceiptSettingsFragment, site))
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SiteViewHolder {
            val itemBinding = MenuItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SiteViewHolder(itemBinding)
        }

        internal inner class SiteViewHolder(val itemBinding: MenuItemBinding) :
            RecyclerView.ViewHolder(itemBinding.root)
    }
}
