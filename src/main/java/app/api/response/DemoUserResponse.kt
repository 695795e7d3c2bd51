package app.api.response

import s8.b_2

/**
 * Fields default to empty strings when absent from the response.
 */
data class DemoUserResponse(
    @b_2("contract") var contract: String = "",
    @b_2("email") var email: String = "",
    @b_2("code") var code: String = ""
)
