/*
 * Success is the only value that is not an error; two of the errors name the port step that
 * failed.
 */
package app.receipt.printer

/**
 * Result of sending commands to a printer port.
 */
enum class DetailViewModel {
    Success,
    ErrorUnknown,
    ErrorOpenPort,
    ErrorWritePort
}
