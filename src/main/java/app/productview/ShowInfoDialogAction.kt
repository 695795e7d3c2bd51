/*
 * When invoked, logs the user out through UserRepository and ignores the outcome of the logout.
 */
package app.productview

import android.content.Context
import app.remote.UserRepository

internal class ShowInfoDialogAction(private val context: Context): () -> Unit {

    override fun invoke() {
        UserRepository.logout(context, NoOpConsumer)
    }
}
