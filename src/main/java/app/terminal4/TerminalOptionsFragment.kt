/*
 * Sheet that shows the connected terminal and lets the user open the update screen, go to
 * discovery, or test the connection. refreshUi chooses a connected or not-connected layout from
 * OrderRequestManager state, and it runs when the view is created and on each resume. The
 * connection test puts a callback into the shared OrderRequestManager.pinBoxState, then either
 * sends a handshake over AppBus or reports failure at once, and shows the outcome in a dialog.
 * onDestroyView removes that callback only if it is still the installed one.
 */
package app.terminal4

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import app.base.BaseSheetFragment
import app.model.ErrorCode
import app.model.ResultInfo
import app.remote.OrderRequestManager
import app.terminal3.TerminalConnectFragment
import app.bluetooth.discovery.TerminalDiscoverFragment
import app.ui2.DialogUtils
import app.viewmodel2.ResultCallback
import com.mividex.pinbox.mpos.R
import app.databinding.ToolbarBinding6
import com.mividex.pinbox.mpos.ui.terminal_update.TerminalUpdateActivity
import payment.model.TerminalRegistry
import bus.AppBus
import xpay.message.HandshakeRequest
import app.base.ClickListener

class TerminalOptionsFragment : BaseSheetFragment() {

    /**
     * Built once per view in onCreateView, shown when a test starts, and dismissed by either
     * callback outcome or when the view is destroyed.
     */
    var progressDialog: AlertDialog? = null

    /**
     * Remembers the callback this fragment put into the shared slot, so onDestroyView can tell it
     * apart from one set by other code.
     */
    private var testCallback: ResultCallback? = null

    lateinit var binding: ToolbarBinding6

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ToolbarBinding6.inflate(inflater, container, false)

        context?.let {
            progressDialog = DialogUtils.showLoadingDialog(it, getString(R.string.testing_message))
        }

        binding.backButton.setClickListener(object : ClickListener {
            override fun onClick() {
                val intent = Intent(context, TerminalUpdateActivity::class.java)
                startActivity(intent)
            }
        })

        binding.closeButton.setClickListener(object : ClickListener {
            // This button and nextButton both require the fragment to be a child of
            // TerminalConnectFragment; otherwise the cast throws ClassCastException.
            override fun onClick() {
                (parentFragment as TerminalConnectFragment).showFragment(TerminalDiscoverFragment(), isSheetFragment = false)
            }
        })

        binding.nextButton.setClickListener(object : ClickListener {
            override fun onClick() {
                (parentFragment as TerminalConnectFragment).showFragment(TerminalDiscoverFragment(), isSheetFragment = false)
            }
        })

        binding.helpButton.setClickListener(object : ClickListener {
            override fun onClick() {
                progressDialog?.show()
                // Test the terminal connection; the callback shows the outcome in a dialog
                OrderRequestManager.pinBoxState = object : ResultCallback {
                    // Any delivered result, including the CONNECTION_ERROR produced below, shows
                    // the connection-error dialog; the success dialog comes only from onCancelled.
                    override fun onResultReady(result: ResultInfo) {
                        progressDialog?.dismiss()
                        // The loading dialog is dismissed first in every case, but the alert is
                        // skipped once the fragment is detached, because getString needs an
                        // attached context.
                        if (!isAdded) return
                        DialogUtils.showAlertDialog(
                            context,
                            getString(R.string.dialog_test_terminal_connection_error),
                            getString(R.string.dialog_test_terminal_connection_error_message),
                            getString(R.string.dialog_test_terminal_connection_error_button)
                        )
                    }

                    override fun onCancelled() {
                        progressDialog?.dismiss()
                        if (!isAdded) return
                        DialogUtils.showAlertDialog(
                            context,
                            getString(R.string.dialog_test_terminal_ok),
                            getString(R.string.dialog_test_terminal_ok_message),
                            getString(R.string.dialog_test_terminal_ok_button)
                        )
                    }
                }
                // Stored right after installation so that the identity check in onDestroyView
                // matches this exact object.
                testCallback = OrderRequestManager.pinBoxState
                val terminalState = TerminalRegistry.instance.state
                // A null registry state counts as not ready, so the test then fails immediately
                // through the callback without using AppBus.
                if (terminalState?.isTerminalReady() == true) {
                    val handshakeRequest = HandshakeRequest()
                    AppBus.sendMessage(handshakeRequest)
                } else {
                    OrderRequestManager.pinBoxState?.onResultReady(ResultInfo(ErrorCode.CONNECTION_ERROR, "No terminal found."))
                }
            }
        })

        refreshUi()

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        refreshUi()
    }

    override fun onDestroyView() {
        progressDialog?.dismiss()
        // This is an identity comparison: if another screen has since replaced pinBoxState, its
        // callback is left in place.
        if (OrderRequestManager.pinBoxState === testCallback) {
            OrderRequestManager.pinBoxState = null
        }
        testCallback = null
        super.onDestroyView()
    }

    fun refreshUi() {
        val activeSession = OrderRequestManager.getActiveSession()
        val terminalInfo = OrderRequestManager.terminal

        // The connected layout needs both conditions; for example, syncing true with no active
        // session still gives the not-connected layout, where only the close button is shown.
        if (OrderRequestManager.syncing && activeSession != null) {
            binding.toolbar.title = getString(R.string.terminal)
            binding.headerView.container.visibility = View.VISIBLE
            binding.headerView.setTitle(activeSession.externalDeviceName)
            binding.headerView.setSubtitle(terminalInfo?.terminalId)
            binding.backButton.container.visibility = View.VISIBLE
            binding.nextButton.container.visibility = View.VISIBLE
            binding.helpButton.container.visibility = View.VISIBLE
            binding.closeButton.container.visibility = View.GONE
        } else {
            binding.toolbar.title = getString(R.string.terminal_drawer_title_not_connected)
            binding.headerView.container.visibility = View.GONE
            binding.backButton.container.visibility = View.GONE
            binding.nextButton.container.visibility = View.GONE
            binding.helpButton.container.visibility = View.GONE
            binding.closeButton.container.visibility = View.VISIBLE
        }
    }
}
