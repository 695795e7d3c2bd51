package app.remote

import support.annotation.Call
import support.annotation.Callback
import support.annotation.Response

/**
 * Ignores both the response and any failure of the call.
 */
class EmptyCallback: Callback<Void> {
    override fun onResponse(call: Call<Void>, response: Response<Void>) {}
    override fun onFailure(call: Call<Void>, t: Throwable) {}
}
