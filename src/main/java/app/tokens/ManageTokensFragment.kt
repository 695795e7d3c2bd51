/*
 * Builds the token management screen, which lists sessions from AppState.products, opens a dialog
 * for naming a token, and deletes a session when its row is swiped. onCreateView sets everything
 * up in one pass: first the binding and view model, then the toolbar dialog, the state observer
 * and the swipe handler, and last the session request. When that request completes,
 * LoadingDoneHandler moves the view model to LOADING_DONE. Text typed in the dialog reaches the
 * view model through TokenNameWatcher, and UiEventHandler observes the state changes. A delete
 * updates the shared list at once and restores the row if the server call fails.
 */
package app.tokens

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.service.Api
import api.service.SessionApi
import app.barcode.ui.ClickDispatchListener
import app.databinding.ListToolbarBinding
import app.databinding.MenuItemBinding
import app.base.ClickListener
import app.listeners.SwipeCallback
import app.logging.ApplicationLogger
import app.model.VatRate2
import app.news2.UiEventHandler
import app.receipt.printer.DimensionUtils
import app.remote.AppState
import app.remote.DeleteSessionCallback
import app.remote.SessionsCallback
import app.ui.NavigationClickListener
import app.ui2.DialogUtils
import com.mividex.pinbox.mpos.R
import java.text.SimpleDateFormat
import java.util.Locale
import locale.LanguageManager

class ManageTokensFragment : Fragment() {

    /**
     * Holds the loading dialog shown when the view is created; it stays null if no context was
     * available then.
     */
    var dialog: AlertDialog? = null

    /**
     * Both fields are assigned at the start of onCreateView, and TokenNameWatcher and the swipe
     * handler read them later, so nothing may use them before the view is created.
     */
    lateinit var binding: ListToolbarBinding
    lateinit var viewModel: ManageTokensViewModel

    override fun onCreateView(
        layoutInflater: LayoutInflater, viewGroup: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            layoutInflater, R.layout.fragment_manage_tokens, viewGroup, false
        )
        viewModel = ViewModelProvider(this).get(ManageTokensViewModel::class.java)

        binding.toolbar.setNavigationOnClickListener(NavigationClickListener(this))

        if (context != null) {
            dialog = DialogUtils.showLoadingDialog(context!!)
        }

        // Each toolbar click builds a new one-field dialog, with padding of 24 on the left and
        // right converted by DimensionUtils.applyDimension.
        binding.toolbarItems.setModel(object : ClickListener {
            override fun onClick() {
                val context = context
                if (context != null) {
                    val container = LinearLayout(context)
                    container.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    container.setPadding(
                            DimensionUtils.applyDimension(context, 1, 24f).toInt(),
                            0,
                            DimensionUtils.applyDimension(context, 1, 24f).toInt(),
                            0)

                    val tokenName = EditText(context)
                    tokenName.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    tokenName.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                    tokenName.hint = getString(R.string.name_token)
                    container.addView(tokenName)
                    // Every edit overwrites viewModel.tokenName, so the latest typed text stays in
                    // the view model after the dialog closes.
                    tokenName.addTextChangedListener(TokenNameWatcher(this@ManageTokensFragment))

                    with(AlertDialog.Builder(context)) {
                        setTitle(getString(R.string.name_token))
                        // OK goes to ClickDispatchListener with this fragment. Cancel has no
                        // listener, so it only dismisses the dialog.
                        setPositiveButton(getString(R.string.action_ok), ClickDispatchListener(this@ManageTokensFragment))
                        setNegativeButton(getString(R.string.cancel), null)
                        setMessage(getString(R.string.choose_token_name))
                        setView(container)
                        create().show()
                    }
                }
            }
        })

        // The observer is tied to the view's lifecycle, so updates stop reaching it once the view
        // is destroyed.
        viewModel.state.observe(viewLifecycleOwner, UiEventHandler(this))

        binding.recyclerView.layoutManager = LinearLayoutManager(context)

        // Hook up swipe to delete function.
        context?.let { context ->
            object : SwipeCallback(context) {
                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                    // The adapter, the position and the row are captured before anything changes,
                    // because the failure path needs them to put the row back.
                    val adapter = binding.recyclerView.adapter as ApiTokensAdapter
                    val adapterPosition = viewHolder.adapterPosition
                    val session = adapter.sessions[adapterPosition]
                    val sessionId = session.id
                    ApplicationLogger.log(1, "API", "Deleting session...", "")
                    // The session is dropped from the shared list before the server call; a
                    // failed delete puts the row back and says so.
                    AppState.products.removeAll { it.id == sessionId }
                    Api.client().create(SessionApi::class.java)
                        .deleteSession(sessionId)
                        .enqueue(DeleteSessionCallback { outcome ->
                            if (!outcome.success) {
                                // The restore index is clamped to the list's current size. For
                                // example, if row 5 was swiped and the list now holds 3 items, the
                                // row goes back at index 3, the end.
                                val position = minOf(adapterPosition, AppState.products.size)
                                AppState.products.add(position, session)
                                adapter.notifyItemInserted(position)
                                // If the fragment has no context when the reply arrives, the row
                                // is still restored but no alert is shown.
                                this@ManageTokensFragment.context?.let {
                                    DialogUtils.showAlertDialog(it, it.getString(R.string.error), it.getString(R.string.error_generic), it.getString(R.string.action_ok))
                                }
                            }
                        })
                    // This runs right after the request is queued, so the row leaves the list
                    // without waiting for the server.
                    adapter.notifyItemRangeRemoved(adapterPosition, 1)
                }
            }.let {
                ItemTouchHelper(it).attachToRecyclerView(binding.recyclerView)
            }
        }

        // Loading starts here: the state becomes LOADING, and LoadingDoneHandler, passed to
        // SessionsCallback, sets LOADING_DONE for any outcome when it is invoked.
        viewModel.state.setValue(TokensUiState.LOADING)
        val callback = LoadingDoneHandler(viewModel)
        ApplicationLogger.log(1, "API", "Getting sessions...", "")
        Api.client().create(SessionApi::class.java)
            .getSessions()
            .enqueue(SessionsCallback(callback))
        // Because false is passed, the placeholder title shows and no adapter is attached until
        // setLoading(true) is called.
        setLoading(false)
        return binding.root
    }

    // Shows the token list when [loading] is true, otherwise the placeholder view.
    fun setLoading(loading: Boolean) {
        binding.headerLayout.visibility =
            if (loading) View.VISIBLE else View.GONE
        binding.titleView.visibility =
            if (!loading) View.VISIBLE else View.GONE
        if (loading) {
            // Each call creates a new adapter over AppState.products, replacing any earlier one.
            binding.recyclerView.adapter = ApiTokensAdapter(AppState.products)
        }
    }

    /**
     * Each row shows one VatRate2 session's name and its creation date.
     */
    inner class ApiTokensAdapter constructor(val sessions: List<VatRate2>) :
        RecyclerView.Adapter<ApiTokensAdapter.ApiTokenViewHolder>() {

        override fun getItemCount(): Int {
            return sessions.size
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ApiTokenViewHolder {
            return ApiTokenViewHolder(
                MenuItemBinding.inflate(
                    LayoutInflater.from(
                        (viewGroup).context
                    ), viewGroup, false
                )
            )
        }

        /**
         * createdDateTime is parsed as zoneless date-time text, then reformatted as day, full
         * month name and year, both in the locale of LanguageManager.language.
         */
        override fun onBindViewHolder(viewHolder: ApiTokenViewHolder, i: Int) {
            val session = sessions[i]
            val parser = SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss", Locale(LanguageManager.language)
            )
            val date = parser.parse(session.createdDateTime)
            val formatter = SimpleDateFormat("d MMMM, yyyy", Locale(LanguageManager.language))
            viewHolder.binding.setDescription(session.name)
            viewHolder.binding.setSubtitle(
                formatter.format(date)
            )
            // Every row is shown as checked, whatever the session.
            viewHolder.binding.setChecked(true)
        }

        inner class ApiTokenViewHolder constructor(val binding: MenuItemBinding) :
            RecyclerView.ViewHolder(binding.root)
    }

    companion object {
        const val defaultValue = 0
        const val FLAG = 0
    }
}
