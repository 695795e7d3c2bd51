/*
 * Ties each transaction type to the message code used for it, and makes each constant print as its
 * name string.
 */
package payment.model;

import message.MessageCode;

/**
 * Defines the type of supported transactions.
 */
public enum TransactionType {

    SALE("SALE", MessageCode.P),
    HANDSHAKE("HANDSHAKE", MessageCode.H),
    CLOSE_BATCH("CLOSE_BATCH", MessageCode.B),
    REFUND("REFUND", MessageCode.R),
    CASHBACK("CASHBACK", MessageCode.E),
    VOID("VOID", MessageCode.X),
    UPDATE_TERMINAL("UPDATE_TERMINAL", MessageCode.sU),
    DUPLICATE_RECEIPT("DUPLICATE_RECEIPT", MessageCode.sC),
    SUBTOTAL("SUBTOTAL", MessageCode.S),
    EMV_RECEIPT("EMV_RECEIPT", MessageCode.sE),
    DUPLICATE_RESPONSE("DUPLICATE_RESPONSE", MessageCode.sL),
    CHECK_TERMINAL_INFORMATION("CHECK_TERMINAL_INFORMATION", MessageCode.sT),
    PRINT_TEXT("PRINT_TEXT", MessageCode.$),
    TOPUP("TOPUP", MessageCode.r),
    ONBOARDING("ONBOARDING", MessageCode.h),
    RECONCILABLE_REFUND("RECONCILABLE_REFUND", MessageCode.RECONCILABLE_REFUND),
    VALUE_ADDED_SERVICE("VALUE_ADDED_SERVICE", MessageCode.q),
    STATUS_CHECK("STATUS_CHECK", MessageCode.f),
    COMPLETION("COMPLETION", MessageCode.Z),
    PREAUTHORIZATION("PREAUTHORIZATION", MessageCode.A),
    ABORT_REQUEST("ABORT_REQUEST", MessageCode.sa);

   /**
    * This public field sits beside Enum.name(), which still returns the constant's identifier.
    * Every string given here repeats its constant's identifier, so both give the same text; for
    * example, SALE gives "SALE".
    */
   public final String name;
   /**
    * Each constant has its own code, and no two of the types listed share one.
    */
   public final MessageCode messageType;

   TransactionType(String name, MessageCode messageType) {
      this.name = name;
      this.messageType = messageType;
   }

    /**
     * Returns the name field, so printing a constant gives the same text as its declared
     * identifier.
     */
    @Override
    public String toString() {
        return name;
    }

}
