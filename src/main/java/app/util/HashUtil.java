/*
 * One step of a hash fold over strings, applied once per string in turn.
 */
package app.util;

/**
 * Step of the usual 31-multiplier hash: adds the string's hash to the running value and multiplies
 * the sum.
 */
public final class HashUtil {

   private HashUtil() {
   }

   /**
    * (acc + value.hashCode()) * multiplier; value must be non-null.
    */
   public static int combine(String value, int acc, int multiplier) {
      // combine("a", 0, 31) gives (0 + 97) * 31 = 3007; int overflow wraps silently.
      return (acc + value.hashCode()) * multiplier;
   }
}
