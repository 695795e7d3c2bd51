/*
 * Holds the two product flags and the category list for CategoriesFragment; the flags are read
 * from SettingsManager once, when the view model is created, and a missing setting counts as off.
 */
package ui.categories

import androidx.lifecycle.ViewModel
import app.model.Category
import app.remote.SettingsManager

class CategoriesViewModel : ViewModel() {
    var isUsingProducts = false
    var isStockEnabled = false
    var categories: List<Category> = ArrayList()

    init {
        var setting = SettingsManager.findSetting("use_products", "")
        isUsingProducts = if (setting == null) false else setting.isEnabled
        setting = SettingsManager.findSetting("stock_enabled", "")
        isStockEnabled = if (setting == null) false else setting.isEnabled
    }
}
