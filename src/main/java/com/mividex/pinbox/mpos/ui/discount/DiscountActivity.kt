/*
 * Hosts a DiscountSheet built from the intent extras value, position and type.
 */
package com.mividex.pinbox.mpos.ui.discount

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.BaseActivity
import order.discount.DiscountSheet

class DiscountActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_container)        
        // Defaults of 0, -1 and "AMOUNT" apply both when there are no extras and when a key is
        // missing.
        var value = 0L
        var position = -1
        var type = "AMOUNT"
        val extras = intent.extras
        if (extras != null) {
            value = extras.getLong("value", 0);
            position = extras.getInt("position", -1)
            type = extras.getString("type", "AMOUNT")
        }
        showFragment(DiscountSheet.newInstance(value, position, type), true)
    }
}
