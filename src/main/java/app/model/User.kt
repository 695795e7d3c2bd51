package app.model

import android.content.Context
import api.service.Api
import api.service.Outcome
import api.service.UserApi
import app.logging.ApplicationLogger
import app.remote.SiteCache
import app.remote.UpdateUserCallback
import com.mividex.pinbox.mpos.R
import com.google.gson.annotations.SerializedName

data class User constructor(

        /** Id */
        @SerializedName("id")
        var id: Int,

        /** FirstName */
        @SerializedName("first_name")
        var firstName: String?,

        /** LastName */
        @SerializedName("last_name")
        var lastName: String?,

        /** ReceiptName */
        @SerializedName("receipt_name")
        var receiptName: String?,

        /** contract */
        @SerializedName("contract")
        val contract: String,

        /** Email */
        @SerializedName("email")
        var email: String,

        /** Role */
        @SerializedName("user_role")
        var userRole: String,

        @SerializedName("site_ids")
        var siteIds: List<String>?

) {
    /**
     * Placeholder user: id -1, empty strings and null site ids, which getSiteIdsOrAll reads as all
     * sites.
     */
    constructor() : this(-1, "", "", "", "", "", "", null)

    /**
     * Joins first and last name with a space and falls back to email when both are null or empty.
     * Only a last name of Smith gives " Smith" with a leading space.
     */
    fun getDisplayName(): String {
        var displayName = ""
        if (!firstName.isNullOrEmpty()) {
            displayName += firstName
        }
        if (!lastName.isNullOrEmpty()) {
            displayName += " $lastName"
        }
        if (displayName.isEmpty()) {
            displayName = email
        }

        return displayName
    }

    /** The display name as a property, for Kotlin callers that read it so. */
    val displayName: String
        @JvmName("displayNameValue") get() = getDisplayName()

    fun getRoleName(context: Context): String {
        // Any result not listed below shows the unknown label.
        return when (UserRole.fromName(userRole)) {
            UserRole.CONTRACT_OWNER -> context.getString(R.string.role_owner)
            UserRole.ADMINISTRATOR -> context.getString(R.string.role_admin)
            UserRole.USER_PLUS -> context.getString(R.string.role_manager)
            UserRole.USER_BASIC -> context.getString(R.string.role_salesman)
            UserRole.FINANCE -> context.getString(R.string.role_administration)
            UserRole.USER_REGISTER -> context.getString(R.string.role_register)
            else -> context.getString(R.string.unknown)
        }
    }

    fun getSites(): List<Site> {
        // Null site ids are passed on as an empty list.
        return SiteCache.getSitesByIds(siteIds.orEmpty())
    }

    /** The user's sites as a property, for Kotlin callers that read them so. */
    val sites: List<Site>
        @JvmName("sitesValue") get() = getSites()

    fun getSiteIdsOrAll(): List<String> {
        // Null or empty site ids mean every cached site's external id.
        if (siteIds.isNullOrEmpty()) {
            return SiteCache.sites.map { it.externalId }
        }
        return siteIds.orEmpty()
    }

    /**
     * Only email and the three name fields count, so changes to id, contract, role or site ids are
     * not reported.
     */
    fun differsFrom(user: User): Boolean {
        return email != user.email
                || firstName != user.firstName
                || lastName != user.lastName
                || receiptName != user.receiptName
    }

    /**
     * Sends this user's names to the server; it becomes the current user once the server accepts.
     */
    fun update(callback: (Outcome) -> Unit) {
        ApplicationLogger.log(1, "USER", "Updating user...", "")
        Api.createClient().create(UserApi::class.java).updateUser(id, this).enqueue(UpdateUserCallback(this, callback))
    }
}
