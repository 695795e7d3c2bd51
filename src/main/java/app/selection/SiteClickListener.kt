/*
 * Handles a tap on a site row. It marks the site as selected, redraws all rows and saves its
 * externalId under prefs_selected_site. It then returns the site's contract and externalId as a
 * RESULT_OK result and finishes the activity.
 */
package app.selection

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import app.base.ClickListener
import app.model.Site
import prefs.PreferencesHelper
import com.mividex.pinbox.mpos.App

class SiteClickListener internal constructor(private val adapter: SiteAdapter, private val site: Site) :
    ClickListener {
    override fun onClick() {
        adapter.selectedSite = site.externalId
        adapter.notifyDataSetChanged()

        val value: String = site.externalId
        val editor: SharedPreferences.Editor = PreferencesHelper.getPreferences(App.context).edit()
        editor.putString("prefs_selected_site", value)
        // apply writes to disk asynchronously, so finishing the activity right after does not wait
        // for the write.
        editor.apply()

        val intent = Intent()
        intent.putExtra("selected_contract", site.contract)
        intent.putExtra("selected_site", site.externalId)
        adapter.activity.setResult(Activity.RESULT_OK, intent)
        adapter.activity.finish()
    }
}
