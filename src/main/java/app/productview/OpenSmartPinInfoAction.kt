/*
 * When invoked, opens a fixed web page through an ACTION_VIEW intent started from the given
 * context. startActivity throws if no app handles the intent.
 */
package app.productview

import android.content.Context
import android.content.Intent
import android.net.Uri

internal class OpenSmartPinInfoAction(private val context: Context): () -> Unit {

    override fun invoke() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.bank.example/business/payments/card-terminal/apply/"))
        context.startActivity(intent)
    }
}
