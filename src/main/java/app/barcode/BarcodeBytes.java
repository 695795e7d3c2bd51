/*
 * Value object pairing a barcode type with raw bytes. Two instances are equal when their types are
 * equal and their byte arrays hold the same content, and the hash is built from the same two parts
 * so it stays consistent with equality.
 */
package app.barcode;

import java.util.Arrays;
import java.util.logging.Logger;

import app.barcode.api.BarcodeInfo;

public final class BarcodeBytes implements BarcodeInfo {
   public static final Logger LOGGER = Logger.getLogger(BarcodeBytes.class.getName());
   /**
    * The constructor stores the array by reference, so writing into it after construction changes
    * both equality and hash.
    */
   public final byte[] data;
   public final BarcodeType type;

   public BarcodeBytes(BarcodeType type, byte[] data) {
      this.type = type;
      this.data = data;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other == null || BarcodeBytes.class != other.getClass()) {
         return false;
      } else {
         BarcodeBytes that = (BarcodeBytes)other;
         if (!this.type.equals(that.type)) {
            return false;
         } else {
            // Arrays.equals compares contents element by element, and two null arrays count as
            // equal.
            return Arrays.equals(this.data, that.data);
         }
      }
   }

   @Override
   public int hashCode() {
      // type must be non-null or this throws, while a null data array hashes to 0.
      return Arrays.hashCode(this.data) + this.type.hashCode() * 31;
   }
}
