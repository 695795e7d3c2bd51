/*
 * Screen for editing or deleting one ledger. onCreate reads the ledger id from the arguments.
 * onCreateView builds a loading dialog, copies the stored ledger into the view model and lists the
 * current user's sites, marking the one whose externalId matches the ledger's site id. The toolbar
 * save item and the load state observer both go to LedgerEditStateObserver. The header click opens
 * a delete confirmation, which DeleteConfirmListener carries out. Progress then comes back through
 * the view model's loadState.
 */
package app.ledger.edit

import android.app.Dialog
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
import app.databinding.ListBinding4
import app.databinding.RaboButtonSelectBinding
import app.databinding.TextValueBinding
import app.model.Site
import app.model.User
import app.remote.CurrentUserHolder
import app.remote.LedgerManager
import app.ui.NavigationClickListener
import app.base.ClickListener
import app.ui2.DialogClickListener
import app.ui2.DialogUtils
import com.mividex.pinbox.mpos.R
import kotlin.jvm.internal.Ref

class LedgerEditFragment : Fragment() {

    /**
     * Stays 0 when the fragment has no arguments or no "ledger_id" entry, because Bundle.getInt
     * falls back to 0.
     */
    var ledgerId = 0
    /**
     * Built in onCreateView only when a context is available, so it can stay null.
     */
    var loadingDialog: AlertDialog? = null
    lateinit var binding: ListBinding4
    lateinit var viewModel: LedgerEditViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = getArguments()
        if (arguments != null) {
            ledgerId = arguments.getInt("ledger_id")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ListBinding4.inflate(inflater, container, false)
        viewModel = ViewModelProvider(this).get(LedgerEditViewModel::class.java)

        val context = getContext()
        if (context != null) {
            val message = ""
            val layoutInflater = LayoutInflater.from(context)
            // The dialog is held in a Ref so DialogClickListener can get the holder before the
            // dialog exists. Its element is filled in after builder.create().
            val dialog = Ref.ObjectRef<Dialog>()
            val builder = AlertDialog.Builder(context)
            val binding = DataBindingUtil.inflate<TextValueBinding>(layoutInflater, R.layout.rabo_loading_indicator, null, false)
            binding.setText(message)
            // The text view is hidden, so the dialog shows the indicator without a message.
            binding.container.textView.setVisibility(View.GONE)
            binding.container.setModel(DialogClickListener(dialog, null))
            builder.setView(binding.root)
            // Not cancelable, so back presses and outside taps don't close it while a request
            // runs.
            builder.setCancelable(false)
            dialog.element = builder.create()
            val window = (dialog.element as Dialog).getWindow()
            if (window != null) {
                // A transparent window background leaves only the inflated indicator visible.
                window!!.setBackgroundDrawableResource(android.R.color.transparent)
            }
            loadingDialog = dialog.element as AlertDialog?
        }

        val toolbar = binding.toolbar
        toolbar.setNavigationOnClickListener(NavigationClickListener(this))
        binding.toolbar.inflateMenu(R.menu.menu_action_save)
        binding.toolbar.setOnMenuItemClickListener(LedgerEditStateObserver(this, 0))

        // Each time the view is created, the view model's fields are reset from LedgerManager. A
        // ledger that isn't found leaves both name and description empty.
        val ledger = LedgerManager.findLedger(ledgerId)
        viewModel.ledgerId = ledgerId
        viewModel.name = ledger?.name ?: ""
        // description carries the ledger's site id. The adapter compares it with each site's
        // externalId to mark the selected row.
        viewModel.description = ledger?.siteId ?: ""
        binding.setViewModel(viewModel)

        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(getContext())
        val currentUser = CurrentUserHolder.currentUser
        // With no current user, the list is built from the sites of a freshly made User.
        binding.recyclerView.setAdapter(SiteAdapter((currentUser ?: User()).sites))

        // The header click only asks for confirmation. DeleteConfirmListener starts the delete
        // only if the user agrees.
        binding.headerBinding.setClickListener(object : ClickListener{
            override fun onClick() {
                DialogUtils.showAlertDialog(getContext(),
                        getString(R.string.delete_ledger_warning_title),
                        getString(R.string.delete_ledger_warning_message),
                        getString(R.string.action_ok),
                        getString(R.string.cancel), callback = DeleteConfirmListener(this@LedgerEditFragment))
            }
        })

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view doesn't gain a second one.
        viewModel.loadState.observe(viewLifecycleOwner, LedgerEditStateObserver(this, 1))

        return binding.root
    }

    /**
     * One selectable row per site, backed by the list passed in. It reads the fragment's view
     * model on every bind.
     */
    inner class SiteAdapter(val sites: List<Site>) : RecyclerView.Adapter<SiteAdapter.SiteViewHolder>() {

        override fun getItemCount(): Int {
            return sites.size
        }

        override fun onBindViewHolder(holder: SiteViewHolder, i: Int) {
            val site = sites[i]
            holder.binding.setSubtitle(site.displayName)
            val binding = holder.binding
            // Selection is worked out on each bind. For example, a description of "12" marks only
            // the row whose externalId is "12"; an empty description marks none unless a site has
            // an empty externalId.
            binding.setSelected(viewModel.description == site.externalId)
            binding.setModel(SiteIdPickListener(this@LedgerEditFragment, site, this))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SiteViewHolder {
            val layoutInflater = LayoutInflater.from(parent.getContext())
            val linkedBinding = RaboButtonSelectBinding.inflate(layoutInflater, parent, false)
            return SiteViewHolder(linkedBinding)
        }

        inner class SiteViewHolder(val binding: RaboButtonSelectBinding) : RecyclerView.ViewHolder(binding.root)
    }

    companion object {
        const val requestCode = 0
    }
}
