/*
 * Mutable error holder that defaults to ErrorCode.GENERIC with an empty message.
 */
package app.model

internal data class XPayError(var code: ErrorCode = ErrorCode.GENERIC, var message: String = "")
