/*
 * Defines four fixed status values an export can be in.
 */
package app.jalrira

enum class ExportStatus {
    NONE,
    LOADING,
    SUCCESS,
    FAILED
}
