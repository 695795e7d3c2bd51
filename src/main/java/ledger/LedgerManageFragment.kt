/*
 * Shows the ledger settings screen: a switch that turns ledgers on or off, and a list of
 * LedgerManager's ledgers where each row opens its edit screen through LedgerItemClick. Flipping
 * the switch changes LedgerManager.ledgerEnabled, saves it into the matching setting if one
 * exists, refreshes the toolbar and list visibility through updateMenu, and re-emits the ledger
 * list. binding is only assigned in onCreateView, so updateMenu must not run before that.
 */
package ledger

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mividex.pinbox.mpos.R
import app.databinding.MenuItemBinding
import app.databinding.MenuListBinding
import app.model.Ledger
import app.base.BaseFragment
import app.ledger.ui4.LedgerViewModel
import app.ui.base.NavigationViewModel
import app.remote.LedgerManager
import app.remote.SettingsManager
import app.remote.SiteCache
import app.ui.NavigationClickListener

class LedgerManageFragment : BaseFragment() {
	/**
	 * Read from the "hasBackButton" argument in onCreate; when false, onCreateView removes the
	 * toolbar's navigation icon.
	 */
	var hasBackButton: Boolean = true
	lateinit var binding: MenuListBinding

	/**
	 * Scoped to the hosting activity, so the edit screen posted by a row click goes through the
	 * activity's shared instance.
	 */
	val navigationViewModel: NavigationViewModel by activityViewModels()
	val manageViewModel: LedgerManageViewModel by activityViewModels()

	/**
	 * Holds the list passed when the view is created and has no method to replace it.
	 */
	inner class LedgerAdapter(val ledgers: List<Ledger>) : RecyclerView.Adapter<LedgerAdapter.LedgerViewHolder>() {

		inner class LedgerViewHolder(val binding: MenuItemBinding) : RecyclerView.ViewHolder(binding.root)

		override fun getItemCount(): Int = ledgers.size

		override fun onBindViewHolder(holder: LedgerViewHolder, position: Int) {
			val ledger = ledgers[position]
			holder.binding.setDescription(ledger.name)
			// The subtitle is null when SiteCache has no site for the ledger's siteId.
			holder.binding.setSubtitle(SiteCache.getSiteById(ledger.siteId)?.displayName)
			holder.binding.setItem(LedgerItemClick(this@LedgerManageFragment, ledger))
		}

		override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LedgerViewHolder {
			return LedgerViewHolder(MenuItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// With no arguments, the default of true is kept.
		arguments?.let {
			hasBackButton = it.getBoolean("hasBackButton", true)
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		binding =
			MenuListBinding.inflate(inflater, container, false)
		binding.setMenu(manageViewModel)
		if (!hasBackButton) {
			binding.toolbar.navigationIcon = null
		}
		binding.toolbar.setNavigationOnClickListener(NavigationClickListener(this))

		// The switch starts from the current flag.
		binding.menuItem.switchState = LedgerManager.ledgerEnabled
		// Each click negates ledgerEnabled (xor with true turns true into false and false into
		// true). It copies the new value into the found setting and saves it, ignoring the
		// outcome. It then refreshes the menu and re-emits the ledger list.
		binding.menuItem.clickListener = {
			LedgerManager.ledgerEnabled = LedgerManager.ledgerEnabled.xor(true)
			val setting = SettingsManager.findSetting("ledger_enabled", "")?.apply {
				setEnabled(LedgerManager.ledgerEnabled)
			}
			if (setting != null) SettingsManager.updateSetting(setting, NoOpCallback)
			updateMenu()
			LedgerManager.ledgersLiveData.setValue(LedgerManager.ledgers)
		}

		val adapter = LedgerAdapter(LedgerManager.ledgers)
		binding.recyclerView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
		binding.recyclerView.adapter = adapter

		// Applies the initial enabled state before the view is returned.
		updateMenu()

		return binding.root
	}

	/**
	 * Clearing first means repeated calls never stack add items. When enabled, it inflates the add
	 * menu, sets its listener and shows linearRoot; otherwise it hides linearRoot and leaves the
	 * menu empty.
	 */
	fun updateMenu() {
		binding.toolbar.menu.clear()
		if (LedgerManager.ledgerEnabled) {
			binding.toolbar.inflateMenu(R.menu.menu_add)
			binding.toolbar.setOnMenuItemClickListener(MenuItemClickListener(this))
			binding.linearRoot.isVisible = true
		} else {
			binding.linearRoot.isVisible = false
		}
	}

	companion object {
		const val DEFAULT_VALUE = 0
	}

}
