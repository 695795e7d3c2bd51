/*
 * Pairs each payment method with a two-character string code and resolves a code string back to
 * its constant.
 */
package payment.model;

import com.telbelia.sdk.mpos.exception.ArpException;

/**
 * Defines how a payment should be lead through.
 */
public enum PaymentMethod {
   CREDIT("00"),
   DEBIT("01"),
   EBT_CASH("02"),
   EBT_FOOD_STAMP("03"),
   UNKNOWN("-1");

   public final String code;

   PaymentMethod(String code) {
      this.code = code;
   }

   /**
    * Scans the constants in declaration order using equals, so a null or unmatched code throws
    * ArpException, while "-1" resolves to UNKNOWN instead of throwing.
    */
   public static PaymentMethod fromCode(String code) throws ArpException {
      for(PaymentMethod method : values()) {
         if(method.code.equals(code)) {
            return method;
         }
      }
      throw new ArpException("Unknown XPayPaymentMethodEnum for FID value '" + code + "'");
   }
}
