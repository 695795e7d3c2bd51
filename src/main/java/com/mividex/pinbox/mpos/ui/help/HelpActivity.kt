/*
 * Shows a help screen chosen by the "type" extra, defaulting to generic help.
 */
package com.mividex.pinbox.mpos.ui.help

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.help.HelpFragment
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.BaseActivity
import ui.role.RoleHelpFragment

class HelpActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set right after super.onCreate, so help opens without an authenticated user.
        requiresAuth = false
        DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_container)  
        var type = intent.getStringExtra("type")
        if (type == null) type = "help_generic" 
        // Any type other than the two listed shows no fragment; on tablets the role help hides the
        // tabs.
        when (type) {
            "help_generic" -> showFragment(HelpFragment())
            "help_user_role" -> 
                if (isTablet) showFragment(RoleHelpFragment(), hideTabs = true) 
                else showFragment(RoleHelpFragment())
        }                
    }
}
