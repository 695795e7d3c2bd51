/*
 * Shows an order's details by forwarding the order id and after-pay flag from its intent into an
 * OrderDetailsFragment. Callers build that intent with newIntent, whose extra keys must match the
 * ones read in onCreate.
 */
package com.mividex.pinbox.mpos.ui.order

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.orderdetails.OrderDetailsFragment
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.BaseActivity

/**
 * Wraps [OrderDetailsFragment]
 */
class OrderDetailsActivity : BaseActivity() {

    companion object {
        /**
         * The keys written here are the ones onCreate reads back, so both places must change
         * together.
         */
        fun newIntent(context: Context?, orderId: Long, afterPay: Boolean): Intent {
            val details = Intent(context, OrderDetailsActivity::class.java)
            details.putExtra("order_id", orderId)
            details.putExtra("after_pay", afterPay)
            return details
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_order_details)

        val intentData = intent.extras
        // Bundle.getLong without a default gives 0 for a missing key, so an absent order id
        // becomes 0; missing extras also give 0 and a false after-pay flag.
        val orderId = intentData?.getLong("order_id") ?: 0.toLong()
        val afterPay = intentData?.getBoolean("after_pay") ?: false
        // Fragment start arguments
        val arguments = Bundle()
        arguments.putLong("order_id", orderId)
        arguments.putBoolean("after_pay", afterPay)

        val fragment = OrderDetailsFragment().apply {
            setArguments(arguments)
        }
        showFragment(fragment, close =  true)
    }
}
