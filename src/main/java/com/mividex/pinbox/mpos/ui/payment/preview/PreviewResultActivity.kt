/*
 * Opens a payment preview by passing the reference extra from its intent to a
 * PaymentPreviewFragment shown in a plain container layout.
 */
package com.mividex.pinbox.mpos.ui.payment.preview

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.payment.PaymentPreviewFragment
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.BaseActivity

class PreviewResultActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_container)

        val args = intent.extras
        // Missing extras or a missing key both give an empty string, so the fragment always gets a
        // non-null reference.
        val ref = args?.getString("reference", "") ?: ""

        val fragmentArgs = Bundle().apply {
            putString("reference", ref)
        }

        val fragment = PaymentPreviewFragment().apply {
            arguments = fragmentArgs
        }
        showFragment(fragment, close =  true)
    }
}
