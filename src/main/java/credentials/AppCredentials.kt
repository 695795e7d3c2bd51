package credentials

import model.AppKey

/**
 * The app key as read from the manifest meta-data, with the platform id ("android:<package>") as
 * the application id.
 */
class AppCredentials(
    key: String,
    platform: String,
    developerId: String,
) : AppKey(platform, developerId, key)
