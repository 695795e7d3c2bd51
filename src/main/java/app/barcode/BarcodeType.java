/*
 * Resolves a numeric barcode type index to a display name through NAMES and pairs it with an
 * optional checksum. The name is fixed at construction, so equality and hashing work on the index,
 * the resolved name and the checksum. A null checksum is equal only to another null checksum.
 */
package app.barcode;

import app.barcode.api.BarcodeInfo;
import app.util.HashUtil;

public final class BarcodeType implements BarcodeInfo {
   /**
    * The position in this table is the typeIndex. The 49 entries cover indexes 0 to 48, from "None
    * Specified" at 0 to "DotCode" at 48.
    */
   public static final String[] NAMES = new String[]{"None Specified", "Australia Post", "Aztec", "Bookland Ean", "British Post", "Canada Post", "Chinese 2of5", "Codabar", "Codablock A", "Codablock F", "Code 11", "Code 39", "Code 39 Extended", "Code 39 Trioptic", "Code 93", "Code 128", "Data Matrix", "Dutch Post", "EAN 8", "EAN 13", "EAN 128", "EAN 128 Irregular", "EAN UCC Composite AB", "EAN UCC Composite C", "GS1 Databar", "GS1 Databar Limited", "GS1 Databar Expanded", "Interleaved 2of5", "ISBT 128", "Japan Post", "Matrix 2of5", "Maxicode", "MSI", "PDF 417", "PDF 417 Micro", "Planet", "Plessey", "Postnet", "QR Code", "Standard 2of5", "Telepen", "TLC 39", "UPC A", "UPC E0", "UPC E1", "USPS Intelligent Mail", "Direct Part Marking", "Han Xin", "DotCode"};
   public final Integer checksum;
   public final String name;
   public final int typeIndex;

   public BarcodeType(int typeIndex, Integer checksum) {
      String resolvedName = null;
      this.typeIndex = typeIndex;

      // A negative index, or one of 49 or more, throws ArrayIndexOutOfBoundsException, a subclass
      // of the caught type, so a bad index never stops construction.
      try {
         resolvedName = NAMES[typeIndex];
      } catch (IndexOutOfBoundsException e) {
      }

      // NAMES has no null entries, so this is reached only after an out-of-range index; for
      // example, typeIndex 60 gives the name "Unknown".
      if (resolvedName == null) {
         resolvedName = "Unknown";
      }

      this.name = resolvedName;
      // The checksum argument is stored as given.
      this.checksum = checksum;
   }

   @Override
   public boolean equals(Object other) {
      // Equality depends on typeIndex, name and checksum.
      if (this == other) {
         return true;
      } else if (other != null && BarcodeType.class == other.getClass()) {
         BarcodeType that = (BarcodeType)other;
         if (this.typeIndex != that.typeIndex) {
            return false;
         } else if (!this.name.equals(that.name)) {
            return false;
         } else {
            Integer ownChecksum = this.checksum;
            Integer otherChecksum = that.checksum;
            boolean result;
            // Null-safe checksum test: two nulls are equal, a null and a value are not, and two
            // values compare with Integer.equals.
            if (ownChecksum != null) {
               result = ownChecksum.equals(otherChecksum);
            } else if (otherChecksum == null) {
               result = true;
            } else {
               result = false;
            }

            return result;
         }
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      int base = this.typeIndex * 31;
      // (base + 0) * 31 multiplies the index by 31 twice before the name is combined in; for
      // example, typeIndex 2 gives base 62 and passes 1922.
      int combined = HashUtil.combine(this.name, (base + 0) * 31, 31);
      Integer checksum = this.checksum;
      int checksumHash;
      // A null checksum adds 0, matching equals, which treats two nulls as equal.
      if (checksum != null) {
         checksumHash = checksum.hashCode();
      } else {
         checksumHash = 0;
      }

      return combined + checksumHash;
   }
}
