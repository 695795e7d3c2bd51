/*
 * Maps a fixed set of currencies to ISO 4217 numeric codes and keeps a static table for looking a
 * constant up by its code.
 */
package payment.model;

import java.util.HashMap;

/**
 * ISO4217 compatible currencies.
 */
public enum Currency2 {
   CZK(203),
   EUR(978),
   GBP(826),
   USD(840),
   HUF(348),
   PLN(985),
   UNKNOWN(-1);

   /**
    * The static block below fills this table once; a lookup of -1 returns UNKNOWN, while any other
    * unlisted code returns null.
    */
   public static HashMap<Integer, Currency2> BY_CODE = new HashMap<>();

   static {
      for(Currency2 tt : Currency2.values()) {
         BY_CODE.put(tt.numericCode, tt);
      }
   }

   public final int numericCode;

   Currency2(int numericCode) {
      this.numericCode = numericCode;
   }

}
