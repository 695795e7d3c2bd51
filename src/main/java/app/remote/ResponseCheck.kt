/*
 * check decides success from the HTTP status alone and never consults the call. The three-argument
 * form supports check(call, response) { ... } failure { ... }, where exactly one of the two blocks
 * runs.
 */
package app.remote

import retrofit2.Call
import retrofit2.Response

/**
 * True when the call got a 2xx answer.
 */
fun <T> check(call: Call<T>, response: Response<T>): Boolean = response.isSuccessful

/**
 * Runs onSuccess when the call got a 2xx answer; otherwise the block handed to failure runs.
 */
fun <T> check(call: Call<T>, response: Response<T>, onSuccess: () -> Unit): ResponseCheck {
    val successful = response.isSuccessful
    if (successful) {
        onSuccess()
    }
    return ResponseCheck(successful)
}

class ResponseCheck(private val successful: Boolean) {
    infix fun failure(onFailure: () -> Unit) {
        if (!successful) {
            onFailure()
        }
    }
}
