/*
 * Checks the app's expiration date from the details response and maps it to a VersionStatus. It
 * gives FAILED for network or HTTP errors, VALID when there is no body or expiry is far off,
 * NEED_UPDATE within 14 days, and BLOCKED once the date has passed.
 */
package app.remote

import api.service.VersionStatus
import app.api.response.AuthResponse
import app.api.response.DetailsResponse
import app.logging.ApplicationLogger
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DetailsCallback(private val callback: (VersionStatus) -> Unit) : Callback<DetailsResponse> {
    override fun onFailure(call: Call<DetailsResponse>, t: Throwable) {
        ApplicationLogger.onLogMessage(1, "DETAILS", "Details FAILED", "Response code: 500");
        callback(VersionStatus.FAILED);
    }

    override fun onResponse(call: Call<DetailsResponse>, response: Response<DetailsResponse>) {
        if (response.isSuccessful) {
            val body = response.body();

            if (body == null) {
                callback(VersionStatus.VALID);
            } else {
                // SimpleDateFormat uses the default time zone, so the parsed date means midnight
                // at its start; an expiry dated today is already earlier than now and blocks.
                val updateDate = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(body.expirationDate);
                val now = Date();
                val updateDateTime: Int = (updateDate.time / 1000).toInt();
                val nowDateTime = (now.time / 1000).toInt();

                // For example, an expiry 10 days ahead gives a gap of 864000 seconds, which is
                // below 1209600, so NEED_UPDATE; 20 days ahead gives 1728000 and VALID.
                if (updateDateTime < nowDateTime) {
                    // Blocking also replaces the stored auth response with an empty one.
                    AuthStore.authResponse = AuthResponse();
                    ApplicationLogger.onLogMessage(1, "DETAILS", "App BLOCKED", "");
                    callback.invoke(VersionStatus.BLOCKED);
                } else if ((updateDateTime - nowDateTime) < 1209600) {
                    // Less than 14 days until expiration
                    ApplicationLogger.onLogMessage(1, "DETAILS", "App BLOCKED", "");
                    callback.invoke(VersionStatus.NEED_UPDATE);
                } else {
                    callback.invoke(VersionStatus.VALID);
                }
            }
        } else {
            EventLogHelper.logEvent(response.code(), "Response code: ", ApplicationLogger, 1, "DETAILS", "Details FAILED");
            callback(VersionStatus.FAILED);
        }
    }
}
