/*
 * Immutable triple of a numeric type, a name and a label, compared and hashed on all three. EMPTY
 * is a shared instance with type 0 and two empty strings.
 */
package app.barcode;

import app.barcode.api.BarcodeInfo;
import app.util.HashUtil;

public final class BarcodeEntry implements BarcodeInfo {
   public static final BarcodeEntry EMPTY = new BarcodeEntry(0, "", "");
   public final String label;
   public final String name;
   public final int type;

   public BarcodeEntry(int type, String name, String label) {
      this.type = type;
      this.name = name;
      this.label = label;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null && BarcodeEntry.class == other.getClass()) {
         BarcodeEntry that = (BarcodeEntry)other;
         if (this.type != that.type) {
            return false;
         } else if (!this.name.equals(that.name)) {
            return false;
         } else {
            return this.label.equals(that.label);
         }
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      // The type times 31 is passed as the base to HashUtil.combine together with the name, and
      // the label's hash is added to that result.
      int base = this.type * 31;
      int combined = HashUtil.combine(this.name, base, 31);
      return this.label.hashCode() + combined;
   }
}
