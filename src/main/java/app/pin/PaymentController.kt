package app.pin

/**
 * Steps of the card payment screen, posted on PaymentViewModel.controller.
 */
enum class PaymentController {
    /** The screen has finished its opening animation and the payment moves on. */
    gotoNext
}
