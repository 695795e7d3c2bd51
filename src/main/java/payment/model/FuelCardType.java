/*
 * Gives each fuel card type a one-character code.
 */
package payment.model;

public enum FuelCardType {
   DKV('D'),
   EURO_WAG('E'),
   LOMO('L'),
   SCHEIER_MAENNL('M'),
   PETROL_CARD('P'),
   RED_SERIES_708306('R'),
   SILMET('S'),
   UTA('U'),
   RED_SERIES_708307('r'),
   SILMET_DISCOUNT('s'),
   HORNBACH('H'),
   TESCO_LUCKY_TICKET('T'),
   MAKRO('m'),
   SPECIAL_CARD_NOT_USED(' ');

   /**
    * Codes are case-sensitive, so 'R' and 'r' name different series; SPECIAL_CARD_NOT_USED uses a
    * space.
    */
   public final char code;

   FuelCardType(final char code) {
      this.code = code;
   }
}
