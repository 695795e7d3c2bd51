/*
 * Hosts a product-creation screen inside a dialog-style container layout, chosen by an extra on
 * the launching intent. onCreate inflates the container, reads the setting type and, for the
 * product type only, builds a ProductDetailsFragment in NEW mode from the EAN, name, price and
 * image URL extras, then shows it. Every fragment shown through this activity passes through the
 * showFragment override, which forwards each argument unchanged except that the header is always
 * turned off.
 */
package com.mividex.pinbox.mpos.ui.settings

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.BaseActivity
import app.databinding.RelativeContentBinding
import app.product.edit.EditMode
import app.product.edit.ProductDetailsFragment

class SettingsActivity : BaseActivity() {

    /**
     * Callers must put their extras under these exact string values, because onCreate looks them
     * up by key.
     */
    companion object {
        private const val SETTING_TYPE = "setting_type"
        private const val PRODUCT_TYPE = "type_product"
        private const val PRODUCT_EAN = "type_product_data_ean"
        private const val PRODUCT_NAME = "type_product_data_name"
        private const val PRODUCT_PRICE = "type_product_data_price"
        private const val PRODUCT_IMG_URL = "type_product_data_img_url"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.setContentView<RelativeContentBinding>(
            this,
            R.layout.activity_container_dialog
        )

        // With no extras, or with a setting type other than PRODUCT_TYPE, no fragment is shown and
        // the container stays empty.
        intent.extras?.let { extras ->
            val settingType = extras.getString(SETTING_TYPE, "")
            when (settingType) {
                PRODUCT_TYPE -> {
                    // Missing extras default to empty strings, so the fragment always gets
                    // non-null text values.
                    val ean = extras.getString(PRODUCT_EAN, "")
                    val name = extras.getString(PRODUCT_NAME, "")
                    val price = extras.getString(PRODUCT_PRICE, "")
                    val imgUrl = extras.getString(PRODUCT_IMG_URL, "")
                    // The arguments are positional, so their order must match the parameter order
                    // of newInstance.
                    val fragment = ProductDetailsFragment.newInstance(
                        EditMode.NEW,
                        -1,
                        ean,
                        name,
                        price,
                        imgUrl,
                        true
                    )
                    showFragment(fragment)
                }
            }
        }
    }

    /**
     * Every call that reaches this override, including the one in onCreate, gets showHeader =
     * false no matter what the caller passed.
     */
    override fun showFragment(
        fragment: Fragment,
        clearBackStack: Boolean,
        addToBackStack: Boolean,
        animate: Boolean,
        useDetailContainer: Boolean,
        asDialog: Boolean,
        tag: String?,
        replace: Boolean,
        removePrevious: Boolean,
        close: Boolean,
        showHeader: Boolean?,
        showNavigation: Boolean?,
        hideNavigation: Boolean?,
        hideTabs: Boolean?,
        showBackButton: Boolean?,
        fullScreen: Boolean,
        hideKeyboard: Boolean,
        showSoftKeyboard: Boolean,
        sheet: Boolean,
        expanded: Boolean,
        tablet: Boolean
    ) {
        // The named showHeader argument sits in its own position, which Kotlin allows before
        // further positional arguments. Moving it would break how the arguments after it are
        // bound.
        super.showFragment(
            fragment,
            clearBackStack,
            addToBackStack,
            animate,
            useDetailContainer,
            asDialog,
            tag,
            replace,
            removePrevious,
            close,
            showHeader = false,
            showNavigation,
            hideNavigation,
            hideTabs,
            showBackButton,
            fullScreen,
            hideKeyboard,
            showSoftKeyboard,
            sheet,
            expanded,
            tablet
        )
    }

}
