/*
 * Builds the in-app help list and filters it by a search term. The single method first assembles
 * an ordered list of section headers, each followed by its help rows, and reads every title from
 * string resources through the given context. It then returns either that whole list or every
 * header plus those rows whose title or resolved message text contains the term, ignoring case.
 * Nothing is cached: the list is rebuilt and every title resolved again on each call, so results
 * follow the context's current resources.
 */
package app.help

import android.content.Context
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.help.HelpKind
import com.mividex.pinbox.mpos.ui.help.HelpRowType
import java.util.Locale

/**
 * Has no fields; each call works only on its own local lists.
 */
object HelpSearch {
        /**
         * Exposed as a static method for Java callers, so they can call HelpSearch.searchHelpItems
         * directly instead of going through the INSTANCE field.
         */
        @JvmStatic
        fun searchHelpItems(context: Context?, searchTerm: String): List<HelpItem> {
            // Local aliases for the two row types; the filter below compares row types against
            // these same values with ==.
            val HEADER = HelpRowType.HEADER
            val ITEM = HelpRowType.ITEM
            // Insertion order is display order. Each HEADER row is followed by the rows of its
            // section, and the filter below keeps that order, so a row always appears under the
            // header it was added after.
            val allItems = ArrayList<HelpItem>()
            // With a null context nothing is added, so the method returns an empty list whatever
            // the search term, including an empty one.
            if (context != null) {

                // Built positionally with an explicit HelpKind.TOUR subtype and no message id.
                // When a search term is given the filter only looks at HELP rows, so this row
                // never appears in a search result and shows only in the unfiltered list.
                allItems.add(
                    HelpItem(
                        ITEM,
                        HelpKind.TOUR,
                        context.getString(R.string.help_general_tour)
                    )
                )
                // Titles are resolved to text now, while message bodies stay as resource ids; the
                // filter resolves a body only when it has to match against it.
                allItems.add(
                    HelpItem(
                        ITEM,
                        title = context.getString(R.string.help_general_beta),
                        messageResId = R.string.help_beta_text
                    )
                )
                // Headers leave messageResId at -1. The search never resolves a header's message,
                // so -1 does no harm here.
                allItems.add(
                    HelpItem(
                        HEADER,
                        title = context.getString(R.string.help_login_section)
                    )
                )
                // First row of the login section; the section lasts until the next HEADER row is
                // added.
                allItems.add(
                    HelpItem(
                        ITEM,
                        title = context.getString(R.string.help_login_activate),
                        messageResId = R.string.help_login_activate_text
                    )
                )
                allItems.add(
                    HelpItem(
                        ITEM,
                        title = context.getString(R.string.help_login_fingerprint),
                        messageResId = R.string.help_login_fingerprint_text
                    )
                )
                allItems.add(
                    HelpItem(
                        ITEM,
                        title = context.getString(R.string.help_login_accesscode_forgotten),
                        messageResId = R.string.help_login_accesscode_forgotten_text
                    )
                )
                // Every header is kept on a search, so this payment header shows even when none of
                // the rows below it match. A search can therefore return headers with no rows
                // under them, or several headers in a row.
                allItems.add(
                    HelpItem(
                        HEADER,
                        title = context.getString(R.string.help_payment_section)
                    )
                )
                allItems.add(
                    HelpItem(
                        ITEM,
                        title = context.getString(R.string.help_payment_cash_payment),
                        messageResId = R.string.help_payment_cash_payment_text
                    )
                )
                allItems.add(
                    HelpItem(
                        ITEM,
                        title = context.getString(R.string.help_payment_pay_later),
                        messageResId = R.string.help_payment_pay_later_text
                    )
                )
                allItems.add(
                    HelpItem(
                        ITEM,
                        title = context.getString(R.string.help_payment_pay_split_payment),
                        messageResId = R.string.help_payment_pay_split_payment_text
                    )
                )
                allItems.add(
                    HelpItem(
                        ITEM,
                        title = context.getString(R.string.help_payment_pay_on_hold),
                        messageResId = R.string.help_payment_pay_on_hold_text
                    )
                )
                allItems.add(
                    HelpItem(
                        ITEM,
                        title = context.getString(R.string.help_payment_ledger),
                        messageResId = R.string.help_payment_ledger_text
                    )
                )
                allItems.add(
                    HelpItem(
                        ITEM,
                        title = context.getString(R.string.help_payment_print_or_send_receipt),
                        messageResId = R.string.help_payment_print_or_send_receipt_text
                    )
                )
                allItems.add(
                    HelpItem(
                        ITEM,
                        title = context.getString(R.string.help_payment_discount),
                        messageResId = R.string.help_payment_discount_text
                    )
                )
                allItems.add(
                    HelpItem(
                        ITEM,
                        title = context.getString(R.string.help_payment_retour_transaction),
                        messageResId = R.string.help_payment_retour_transaction_text
                    )
                )
                allItems.add(
                    HelpItem(
                        ITEM,
                        title = context.getString(R.string.help_payment_app2app),
                        messageResId = R.string.help_payment_app2app_text
                    )
                )
                allItems.add(
                    HelpItem(
                        ITEM,
                        title = context.getString(R.string.help_accessories_smartpin),
                        messageResId = R.string.help_accessories_smartpin_text
                    )
                )
                allItems.add(
                    HelpItem(
                        ITEM,
                        title = context.getString(R.string.help_payment_creditcard_title),
                        messageResId = R.string.help_payment_creditcards
                    )
                )
                allItems.add(
                    HelpItem(
                        HEADER,
                        title = context.getString(R.string.help_products_section)
                    )
                )
                allItems.add(
                    HelpItem(
                        ITEM,
                        title = context.getString(R.string.help_products_and_categories_intro),
                        messageResId = R.string.help_settings_favorites_text
                    )
                )
                allItems.add(
                    HelpItem(
                        ITEM,
                        title = context.getString(R.string.help_products_price_per_unit_intro),
                        messageResId = R.string.help_settings_price_per_unit_text
                    )
                )
                allItems.add(
                    HelpItem(
                        ITEM,
                        title = context.getString(R.string.help_payment_vat),
                        messageResId = R.string.help_payment_vat_text
                    )
                )
                allItems.add(
                    HelpItem(
                        ITEM,
                        title = context.getString(R.string.help_payment_stock),
                        messageResId = R.string.help_payment_stock_text
                    )
                )
                allItems.add(
                    HelpItem(
                        HEADER,
                        title = context.getString(R.string.help_reader_section)
                    )
                )
                allItems.add(
                    HelpItem(
                        ITEM,
                        title = context.getString(R.string.help_payment_connect_cardreader),
                        messageResId = R.string.help_reader_connect_text
                    )
                )
                allItems.add(
                    HelpItem(
                        ITEM,
                        title = context.getString(R.string.help_reader_multiple),
                        messageResId = R.string.help_reader_multiple_text
                    )
                )
                allItems.add(
                    HelpItem(
                        ITEM,
                        title = context.getString(R.string.help_reader_change),
                        messageResId = R.string.help_reader_change_text
                    )
                )
                allItems.add(
                    HelpItem(
                        ITEM,
                        title = context.getString(R.string.help_reader_battery),
                        messageResId = R.string.help_reader_battery_text
                    )
                )
                allItems.add(
                    HelpItem(
                        ITEM,
                        title = context.getString(R.string.help_reader_replacing),
                        messageResId = R.string.help_reader_replacing_text
                    )
                )
                // Like the tour row, this one has an explicit subtype, HelpKind.LINK, so a
                // non-empty search never returns it. Its fourth argument is passed positionally
                // and is a string resource id.
                allItems.add(
                    HelpItem(
                        ITEM,
                        HelpKind.LINK,
                        context.getString(R.string.help_reader_extra),
                        R.string.rabo_smartpin_link
                    )
                )
                allItems.add(
                    HelpItem(
                        HEADER,
                        title = context.getString(R.string.help_daily_totals_section)
                    )
                )
                allItems.add(
                    HelpItem(
                        ITEM,
                        title = context.getString(R.string.help_daily_totals_intro),
                        messageResId = R.string.help_daily_totals_intro_text
                    )
                )
                allItems.add(
                    HelpItem(
                        ITEM,
                        title = context.getString(R.string.help_daily_totals_export_transactions),
                        messageResId = R.string.help_daily_totals_export_transactions_text
                    )
                )
                allItems.add(
                    HelpItem(
                        HEADER,
                        title = context.getString(R.string.help_settings_section)
                    )
                )
                allItems.add(
                    HelpItem(
                        ITEM,
                        title = context.getString(R.string.help_settings_users),
                        messageResId = R.string.help_settings_users_text
                    )
                )
                allItems.add(
                    HelpItem(
                        ITEM,
                        title = context.getString(R.string.help_settings_sites),
                        messageResId = R.string.help_settings_sites_text
                    )
                )
                allItems.add(
                    HelpItem(
                        ITEM,
                        title = context.getString(R.string.help_settings_receipt),
                        messageResId = R.string.help_settings_receipt_text
                    )
                )
                allItems.add(
                    HelpItem(
                        HEADER,
                        title = context.getString(R.string.help_error_section)
                    )
                )
                allItems.add(
                    HelpItem(
                        ITEM,
                        title = context.getString(R.string.help_error_payment_not_received),
                        messageResId = R.string.help_error_payment_text
                    )
                )
                allItems.add(
                    HelpItem(
                        ITEM,
                        title = context.getString(R.string.help_error_transaction_progress),
                        messageResId = R.string.help_error_progress_text
                    )
                )
                allItems.add(
                    HelpItem(
                        ITEM,
                        title = context.getString(R.string.help_error_tamper_detected),
                        messageResId = R.string.help_error_tamper_text
                    )
                )
                allItems.add(
                    HelpItem(
                        ITEM,
                        title = context.getString(R.string.help_error_limited_functionality),
                        messageResId = R.string.help_error_limited_text
                    )
                )
                allItems.add(
                    HelpItem(
                        ITEM,
                        title = context.getString(R.string.help_error_reader_not_contract),
                        messageResId = R.string.help_error_reader
                    )
                )
                // Placement follows add order alone, so this last row belongs to the section
                // opened by the error header above it.
                allItems.add(
                    HelpItem(
                        ITEM,
                        title = context.getString(R.string.help_daily_totals_status_not_available),
                        messageResId = R.string.help_daily_totals_status_not_available_text
                    )
                )
            }
            // Receives a subset of allItems in their original order; no row is reordered, copied
            // or created here.
            val relevantItems = ArrayList<HelpItem>()
            // An empty term skips filtering and returns every row, TOUR and LINK rows included. A
            // term made only of spaces is not empty, so it goes through the filter and matches
            // only text that contains those spaces.
            if (searchTerm.isEmpty()) {
                // addAll keeps the build order, headers included.
                relevantItems.addAll(allItems)
            } else {
                // Single pass in list order; each row is either added once or skipped, so two rows
                // that share a title both stay and neither is doubled.
                for (item in allItems) {
                    // Headers are added unconditionally, without looking at their title or at
                    // whether any row in their section matches.
                    if (item.type == HEADER) {
                        relevantItems.add(item)
                    } else if (item.type == ITEM
                        && item.subType == HelpKind.HELP
                        && context != null
                    ) {
                        // This would throw if a HELP item kept the default id -1, so every HELP row
                        // above sets one.
                        val helpMessage = context.getString(item.messageResId)
                        // Both sides are lowercased with Locale.ROOT so matching does not depend
                        // on the device language; for example the term PIN matches a title
                        // containing pin. The infix or evaluates both contains checks, and the
                        // message was already resolved above, so every HELP row costs one resource
                        // lookup on each search.
                        if (item.title.lowercase(Locale.ROOT).contains(searchTerm.lowercase(
                                Locale.ROOT
                            )
                            )
                            or helpMessage.lowercase(Locale.ROOT)
                                .contains(searchTerm.lowercase(Locale.ROOT))
                        ) {
                            // A row that matches in both its title and its message is still added
                            // once, since there is a single add per pass of the loop.
                            relevantItems.add(item)
                        }
                    }
                }
            }
            // A fresh ArrayList is built on every call, so the caller can change it without
            // affecting later calls.
            return relevantItems
        }
}
