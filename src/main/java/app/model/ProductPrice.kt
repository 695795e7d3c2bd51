package app.model

/**
 * A product price with its VAT type, as an order line carries it.
 */
internal typealias ProductPrice = PaymentLine
