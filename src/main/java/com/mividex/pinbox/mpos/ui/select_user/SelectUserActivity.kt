/*
 * Lets the user pick one of the saved accounts, shown as an email-to-name map with the last
 * logged-in email highlighted. A tap goes through EmailSelectListener, which returns the chosen
 * email as the activity result. A swipe deletes the matching "email*name" entry from the stored
 * string set, then rebuilds the map from what is stored and hands it to the adapter. The action
 * button opens ActivateActivity and the header opens LoginActivity, without finishing this screen.
 */
package com.mividex.pinbox.mpos.ui.select_user

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mividex.pinbox.mpos.App
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.BaseActivity
import com.mividex.pinbox.mpos.ui.activate.ActivateActivity
import com.mividex.pinbox.mpos.ui.login.LoginActivity
import app.base.ClickListener
import app.listeners.SwipeCallback
import app.databinding.RaboButtonSelectBinding
import app.databinding.ListBinding3
import prefs.PreferencesHelper
import app.remote.collectionUsernames
import app.remote.lastLoggedInUsername

class SelectUserActivity : BaseActivity() {
    lateinit var binding: ListBinding3

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requiresAuth = false
        supportActionBar?.title = getString(R.string.login_title_change_user)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_user)

        val usernames = collectionUsernames
        val lastUsername = lastLoggedInUsername

        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        val adapter = UserAdapter(usernames, lastUsername)
        binding.itemList.layoutManager = layoutManager
        binding.itemList.adapter = adapter

        // Scroll to the last logged-in user, falling back to the first entry
        binding.itemList.scrollToPosition(usernames.keys.indexOfFirst { it == lastUsername }.coerceAtLeast(0))

        // The callback gets the adapter so it can replace its user map after a swipe.
        val itemTouchHelperCallback = UserSwipeCallback(adapter, this)
        val itemTouchHelper = ItemTouchHelper(itemTouchHelperCallback)
        itemTouchHelper.attachToRecyclerView(binding.itemList)

        binding.actionButton.setClickListener(object : ClickListener {
            override fun onClick() {
                val intent = Intent(this@SelectUserActivity, ActivateActivity::class.java)
                this@SelectUserActivity.startActivity(intent)
            }
        })

        binding.headerBinding.setClickListener(object : ClickListener{
            override fun onClick() {
                val intent = Intent(this@SelectUserActivity, LoginActivity::class.java)
                this@SelectUserActivity.startActivity(intent)
            }
        })
    }

    /**
     * Every menu item, including up, just closes the screen without a result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        finish()
        return true
    }

    /**
     * Row n shows the n-th key and n-th value of users; both properties are vars so the tap
     * listener and swipe callback can change them and then call notifyDataSetChanged.
     */
    inner class UserAdapter(
        var users: Map<String, String>,
        var selectedEmail: String)
        : RecyclerView.Adapter<UserAdapter.UserViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
            return UserViewHolder(
                RaboButtonSelectBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun getItemCount(): Int {
            return users.size
        }

        override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
            // Keys and values are copied to lists on each bind and read at the same position,
            // relying on both views of the map iterating in the same order.
            val email = users.keys.toList()[position]
            val name = users.values.toList()[position]
            holder.binding.setSubtitle(name)
            holder.binding.setSelected(email == selectedEmail)
            // Inside the inner adapter, this is the adapter itself and this@SelectUserActivity is
            // the outer screen the listener will finish.
            holder.binding.setModel(EmailSelectListener(this, email, this@SelectUserActivity))
        }

        inner class UserViewHolder(val binding: RaboButtonSelectBinding) :
                RecyclerView.ViewHolder(binding.root)
    }

    class UserSwipeCallback(private val adapter: UserAdapter, activity: SelectUserActivity)
        : SwipeCallback(activity) {

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, int: Int) {
            // The position is read before the map changes so it still points at the swiped row.
            val pos = viewHolder.adapterPosition
            val email = adapter.users.keys.toList()[pos]
            val name = adapter.users.values.toList()[pos]
            val toRemove = "$email*$name"

            val prefs = PreferencesHelper.getPreferences(App.getContext())
            prefs.getStringSet("prefs_collection_username_email", null)?.let {
                        val editor = prefs.edit()
                        // A new filtered set is written instead of changing the returned one; any
                        // entry equal to toRemove ignoring case is dropped, and nothing is written
                        // when the key is absent.
                        editor.putStringSet("prefs_collection_username_email", it.filter {
                            !toRemove.equals(it, ignoreCase = true)
                        }.toSet())
                        editor.apply()
                    }

            // The set is read back from preferences so the adapter shows exactly what is stored
            // after the removal.
            val names = PreferencesHelper
                    .getPreferences(App.getContext())
                    .getStringSet("prefs_collection_username_email", null)
            val map = mutableMapOf<String, String>()

            names?.let {
                if (it.isNotEmpty()) {
                    it.forEach {
                        val split = it.split("*").toTypedArray()
                        map[split[0]] = split[1]
                    }
                }
            }

            // The whole map is replaced, so every row rebinds and the swiped row disappears.
            adapter.users = map
            adapter.notifyDataSetChanged()
        }
    }
}
