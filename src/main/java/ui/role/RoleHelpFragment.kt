/*
 * Builds the role help text in code and shows it in a padded TextView inside a ScrollView, which
 * is added to the inflated layout's root. buildRoleHelp walks a fixed list of six roles. It maps
 * each role to a display name and a transaction text from string resources, then joins them into
 * paragraphs.
 */
package ui.role

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.model.UserRole
import com.mividex.pinbox.mpos.R

/**
 * Help page on user roles (HelpActivity type "help_user_role"): lists every role with the
 * transactions it may see, the same mapping SelectRoleFragment shows for a chosen role.
 */
class RoleHelpFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The cast requires the layout's root to be a ViewGroup, because the ScrollView is added
        // to it below.
        val root = inflater.inflate(R.layout.fragment_select_role_help, container, false) as ViewGroup
        // 16 dp converted to pixels; at density 2.0 this gives 32 px, with any fraction truncated
        // by toInt.
        val padding = (16 * resources.displayMetrics.density).toInt()
        val text = TextView(requireContext()).apply {
            setPadding(padding, padding, padding, padding)
            text = buildRoleHelp()
        }
        root.addView(ScrollView(requireContext()).apply { addView(text) })
        return root
    }

    private fun buildRoleHelp(): String {
        // This list fixes the order of the paragraphs, so the contract owner comes first.
        val roles = listOf(
            UserRole.CONTRACT_OWNER,
            UserRole.ADMINISTRATOR,
            UserRole.FINANCE,
            UserRole.USER_PLUS,
            UserRole.USER_BASIC,
            UserRole.USER_REGISTER
        )
        val help = StringBuilder()
        for (role in roles) {
            val name = when (role) {
                UserRole.ADMINISTRATOR -> getString(R.string.role_admin)
                UserRole.USER_PLUS -> getString(R.string.role_manager)
                UserRole.FINANCE -> getString(R.string.role_administration)
                UserRole.USER_BASIC -> getString(R.string.role_salesman)
                UserRole.USER_REGISTER -> getString(R.string.role_register)
                UserRole.CONTRACT_OWNER -> getString(R.string.role_owner)
                else -> getString(R.string.unknown)
            }
            // CONTRACT_OWNER has no branch here, so its text is empty and its paragraph holds only
            // the name.
            val transactions = when (role) {
                UserRole.ADMINISTRATOR,
                UserRole.FINANCE -> getString(R.string.transactions_all)
                UserRole.USER_PLUS -> getString(R.string.transactions_pos)
                UserRole.USER_BASIC -> getString(R.string.transaction_own)
                UserRole.USER_REGISTER -> getString(R.string.transaction_last_15)
                else -> ""
            }
            // A blank line separates paragraphs, and none comes before the first one. Two roles
            // therefore give: name1, an optional transactions line, a blank line, then name2 and
            // its transactions line.
            if (help.isNotEmpty()) help.append("\n\n")
            help.append(name)
            if (transactions.isNotEmpty()) help.append('\n').append(transactions)
        }
        return help.toString()
    }
}
