package app.payment

/**
 * Passes the bytes through unchanged.
 */
class ReceiptBytesCallback(private val callback: (ByteArray?) -> Unit) : (ByteArray?) -> Unit {
  override fun invoke(result: ByteArray?) {
    callback.invoke(result)
  }
}
