/*
 * Shows a form for creating a ledger. It binds AddLedgerViewModel to the layout, sets up the
 * toolbar with a save menu, prepares a loading dialog, and lists the current user's sites for
 * selection. AddLedgerMenuHandler instances act both as the menu click listener and as the
 * observer of viewModel.state, so saving drives the dialog through state changes. Site rows read
 * viewModel.siteId to show which one is selected, and SiteSelectListener writes it. loadingDialog
 * is only built when a context exists, so callers reach it through safe calls.
 */
package ledger3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.databinding.CurrencyFieldBinding2
import app.databinding.RaboButtonSelectBinding
import app.databinding.TextValueBinding
import app.input.ClickHandler
import app.model.Site
import app.model.User
import app.remote.CurrentUserHolder
import app.ui2.DialogClickListener
import com.mividex.pinbox.mpos.R
import kotlin.jvm.internal.Ref

class AddLedgerFragment : BaseFragment() {

    lateinit var viewModel: AddLedgerViewModel
    lateinit var binding: CurrencyFieldBinding2
    /**
     * Null until onCreateView builds it with a non-null context; shown and dismissed by the state
     * observer.
     */
    var loadingDialog: AlertDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ledger_add, container, false)
        viewModel =  ViewModelProvider(this).get(AddLedgerViewModel::class.java)
        binding.viewModel = viewModel
        // With an empty back stack there is nothing to pop, so the back arrow is removed.
        if (parentFragmentManager.backStackEntryCount == 0) {
            binding.toolbar.navigationIcon = null
        }
        binding.toolbar.setNavigationOnClickListener(ClickHandler(this))
        binding.toolbar.inflateMenu(R.menu.menu_action_save)
        binding.toolbar.setOnMenuItemClickListener(AddLedgerMenuHandler(this))
        val context = context
        if (context != null) {
            // Non-cancelable loading dialog shown while the ledger is being created
            val message = ""
            val inflater = LayoutInflater.from(context)
            // The holder is filled after create(), which lets the DialogClickListener built before
            // the dialog exists still reach it.
            val dialogHolder = Ref.ObjectRef<AlertDialog>()
            val builder: AlertDialog.Builder = AlertDialog.Builder(context)
            val dataBinding = DataBindingUtil.inflate<TextValueBinding>(inflater,
                R.layout.rabo_loading_indicator, null, false)
            dataBinding.setText(message)
            // Only the indicator is visible; the text view stays hidden.
            dataBinding.container.textView.visibility = View.GONE
            dataBinding.container.setModel(DialogClickListener(dialogHolder, null))
            builder.setView(dataBinding.root)
            // Not cancelable, so the user cannot dismiss it while creation is pending; only the
            // observer closes it.
            builder.setCancelable(false)
            val dialog: AlertDialog = builder.create()
            dialogHolder.element = dialog
            val window: Window? = dialog.window
            // A transparent window background leaves only the inflated layout visible.
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            this.loadingDialog = dialogHolder.element
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(getContext())
        // Falls back to a default-constructed User's sites when no current user is held.
        binding.recyclerView.adapter = SiteAdapter((CurrentUserHolder.currentUser ?: User()).sites)
        // Observed with the view's lifecycle, so updates stop once the view is destroyed.
        viewModel.state.observe(viewLifecycleOwner, AddLedgerMenuHandler(this))
        return binding.root
    }

    /**
     * Inner so rows can compare against and update the fragment's viewModel.
     */
    inner class SiteAdapter(private val sites: List<Site>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = sites.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val siteViewHolder = holder as SiteViewHolder
            val item = sites[position]
            siteViewHolder.binding.subtitle = item.displayName
            // Exactly the rows whose externalId equals the chosen siteId are marked selected.
            siteViewHolder.binding.selected = (viewModel.siteId == item.externalId)
            // Each bind gets a fresh listener tied to this row's site and this adapter, so a tap
            // can refresh the whole list.
            siteViewHolder.binding.model = SiteSelectListener(this@AddLedgerFragment, item, this)
        }

        inner class SiteViewHolder(val binding: RaboButtonSelectBinding): RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return SiteViewHolder(RaboButtonSelectBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

    }

    companion object {

        const val DEFAULT_VALUE = 0
    }
}
