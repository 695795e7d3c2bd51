/*
 * Starts a demo session. A tap sets the shared demo state to LOADING, requests a demo user in the
 * background, and then moves the state to DEMO_USER_SUCCESS or DEMO_USER_FAILED. Two
 * LoginStateObserver instances watch the demo state and the login state through SwitchMaps. A
 * returned contract selection stores terminal identifiers in ServerConfig and completes the login.
 * The loading dialog built with the view is dismissed in onDestroy.
 */
package ui.demo

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import api.service.Api
import api.service.DemoApi
import app.databinding.SelectedItemBinding
import app.databinding.TextValueBinding
import app.logging.ApplicationLogger
import app.remote.DemoUserCallback
import app.terminal2.ServerConfig
import app.ui2.DialogClickListener
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.login.LoginViewModel
import kotlin.jvm.internal.Ref
import android.app.Dialog
import app.base.ClickListener

class DemoStartFragment : Fragment() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /** Maps state ordinals to LoginStateObserver's cases (0 = ignored). */
    object SwitchMaps {
        /** LOADING 1, DEMO_USER_FAILED 2, DEMO_USER_SUCCESS 3. */
        @JvmField
        val demoStateOrdinals = IntArray(DemoViewModel.DemoState.values().size).also {
            // The array is indexed by ordinal, so DemoState's order matters. With IDLE, LOADING,
            // DEMO_USER_SUCCESS, DEMO_USER_FAILED, slot 2 gets 3, slot 3 gets 2, and IDLE's slot 0
            // keeps 0.
            it[DemoViewModel.DemoState.LOADING.ordinal] = 1
            it[DemoViewModel.DemoState.DEMO_USER_FAILED.ordinal] = 2
            it[DemoViewModel.DemoState.DEMO_USER_SUCCESS.ordinal] = 3
        }

        /** LOGIN_FAILED 1, LOGIN_SUCCESSFUL 2, SELECT_CONTRACT 3. */
        @JvmField
        val loginStateOrdinals = IntArray(LoginViewModel.LoginState.values().size).also {
            // The array is sized from LoginState's own value count, and any state not assigned
            // here keeps 0.
            it[LoginViewModel.LoginState.LOGIN_FAILED.ordinal] = 1
            it[LoginViewModel.LoginState.LOGIN_SUCCESSFUL.ordinal] = 2
            it[LoginViewModel.LoginState.SELECT_CONTRACT.ordinal] = 3
        }
    }

    /**
     * Scoped to the activity, so other fragments of that activity share this state and it outlives
     * this fragment's view.
     */
    val viewModel: DemoViewModel by activityViewModels()
    val loginViewModel: LoginViewModel by activityViewModels()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            requestCode == 1002 && resultCode == Activity.RESULT_OK -> {
                if (data != null) {
                    // Both extras must be present, because the non-null casts reject a missing
                    // one. They are stored before completeLogin is called.
                    ServerConfig.terminalId = data.getStringExtra("selected_contract") as String
                    ServerConfig.terminalSerial = data.getStringExtra("selected_site") as String
                    loginViewModel.completeLogin()
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val binding = DataBindingUtil.inflate<SelectedItemBinding>(inflater, R.layout.fragment_info_demo_start, container, false)

        // Loading spinner
        context?.let {
            val text = ""
            val inflater = LayoutInflater.from(it)
            // The holder exists before the dialog does, so the click listener can receive it now
            // and reach the dialog once element is filled in.
            val dialogRef = Ref.ObjectRef<Dialog>()

            val builder = AlertDialog.Builder(it)
            val loadingBinding = DataBindingUtil.inflate<TextValueBinding>(inflater, R.layout.rabo_loading_indicator, null, false)
            loadingBinding.text = text
            loadingBinding.container.root.visibility = View.GONE
            loadingBinding.container.setClickListener(DialogClickListener(dialogRef, null))
            builder.setView(loadingBinding.root)
            // Because the dialog is not cancelable, back presses and outside touches leave it open
            // until code dismisses it.
            builder.setCancelable(false)
            dialogRef.element = builder.create()

            // A transparent window background leaves only the inflated indicator layout visible.
            dialogRef.element.window?.setBackgroundDrawableResource(android.R.color.transparent)
            dialog = dialogRef.element as AlertDialog
        }

        // Both observers are bound to the view lifecycle, so they are removed when the view is
        // destroyed. The second argument, 0 or 1, is the only thing that tells them apart.
        viewModel.state.observe(viewLifecycleOwner, LoginStateObserver(this, 0))
        loginViewModel.loginState.observe(viewLifecycleOwner, LoginStateObserver(this, 1))

        binding.setClickListener(object : ClickListener {
            override fun onClick() {
                // LOADING is published before the request starts, so observers can react while the
                // call is pending.
                viewModel.state.value = DemoViewModel.DemoState.LOADING
                ApplicationLogger.instance.onLogMessage(1, "DEMO", "Creating demo user...", "")
                Api.retrofit(false, "https://sandbox.payment-terminal.example/").create(DemoApi::class.java).loginDemo().enqueue(DemoUserCallback { user ->
                    when (user) {
                        null -> viewModel.state.value = DemoViewModel.DemoState.DEMO_USER_FAILED
                        else -> {
                            // demoUser is stored before SUCCESS is published, so observers that
                            // react to SUCCESS find the user already set.
                            ServerConfig.terminalReady = true
                            viewModel.demoUser = user
                            viewModel.state.value = DemoViewModel.DemoState.DEMO_USER_SUCCESS
                        }
                    }
                })
            }
        })

        return binding.root
    }

    /**
     * The field stays null if onCreateView ran without a context, and the null-checked dismiss in
     * onDestroy covers that case.
     */
    @JvmField
    var dialog: AlertDialog? = null

    override fun onDestroy() {
        dialog?.dismiss()
        super.onDestroy()
    }

}
