/*
 * Lets a Void call be enqueued while ignoring both its response and any failure.
 */
package app.remote

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EmptyCallback: Callback<Void> {
    override fun onResponse(call: Call<Void>, response: Response<Void>) {}
    override fun onFailure(call: Call<Void>, t: Throwable) {}
}
