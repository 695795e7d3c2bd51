/*
 * Hosts the PIN screen driven by PinViewModel, set up from the intent's email and change-mode
 * flag. Keypad callbacks pass digits (onProgress) or a deletion (onDone, as -1) to the view model
 * and mirror enteredPin's length into the container's selected index. State changes are observed
 * through UiEventHandler, and updateHint chooses the prompt from which PINs are already filled.
 * Back is allowed only in change mode.
 */
package com.mividex.pinbox.mpos.ui.set_pin

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.BaseActivity
import app.databinding.SetPinBinding
import app.ui2.DialogUtils
import app.news2.UiEventHandler
import app.viewmodel2.StateListener
import app.ui.NavigationClickListener

class SetPinActivity : BaseActivity(), StateListener {
    lateinit var binding: SetPinBinding
    lateinit var viewModel: PinViewModel
    lateinit var loadingDialog: AlertDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this,
            R.layout.activity_set_pin)

        viewModel = ViewModelProvider(this).get(PinViewModel::class.java)

        binding.setHandler(viewModel)
        viewModel.email = intent.getStringExtra("email") ?: ""
        // A missing extra means false, which treats the screen as a new activation.
        viewModel.isChangingPin = intent.getBooleanExtra("set_pint_type_change", false)

        if (viewModel.isChangingPin) {
            binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
            binding.toolbar.setNavigationOnClickListener(NavigationClickListener(this))
        } else { // New activation
            binding.toolbar.title = getString(R.string.button_activate)
        }

        loadingDialog = DialogUtils.showLoadingDialog(this)
        binding.setViewModel(this)

        viewModel.state.observe(this, UiEventHandler(this))
        updateHint()
    }

    override fun onLoading() {}

    override fun onProgress(digit: Int) {
        viewModel.onDigitInput(digit)
        binding.container.selectedIndex = viewModel.enteredPin.length
    }

    override fun onDone() {
        // Passing -1 makes the view model delete the last digit.
        viewModel.onDigitInput(-1)
        binding.container.selectedIndex = viewModel.enteredPin.length
    }

    fun updateHint() {
        binding.container.selectedIndex = viewModel.enteredPin.length
        binding.textView.text = if (viewModel.isChangingPin) {
            // In change mode the prompt follows the stage: current PIN first, then the new one,
            // then the repeat once newPin is filled.
            when {
                viewModel.currentPin.isEmpty() -> getString(R.string.current_login_text)
                viewModel.newPin.isEmpty() -> getString(R.string.prepare_login_text)
                else -> getString(R.string.repeat_accesscode)
            }
        } else {
            if (viewModel.newPin.isEmpty())
                getString(R.string.prepare_login_text) else getString(R.string.repeat_accesscode)
        }
    }

    /**
     * During a new activation super is not called, so back does nothing.
     */
    override fun onBackPressed() {
        if (viewModel.isChangingPin) {
            super.onBackPressed()
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
