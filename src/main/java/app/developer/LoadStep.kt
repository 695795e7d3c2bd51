/*
 * Loading stages sent on loadState; each start value has a DONE partner.
 */
package app.developer

enum class LoadStep {

    NONE,

    LOAD_CREDENTIALS,
    LOAD_CREDENTIALS_DONE,

    LOAD_SETTINGS,
    LOAD_SETTINGS_DONE
}
