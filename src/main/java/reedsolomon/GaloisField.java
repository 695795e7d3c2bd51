package reedsolomon;

/**
 * This class contains utility methods for performing mathematical operations over
 * the Galois Fields. Operations use a given primitive polynomial in calculations.
 * <p>
 * Throughout this package, elements of the GF are represented as an {@code int}
 * for convenience and speed (but at the cost of memory).
 */
public final class GaloisField {

   /**
    * The Galois field with the primitive calculus polynomial {@code x^8 + x^4 + x^3 + x^2 + 1}
    * with 8 bits and 256 elements.
    */
   public static final GaloisField QR_CODE_FIELD;

   static {
      // The fields for the other primitive polynomials are built but not kept
      new GaloisField(0x1069, 4096, 1);
      // Each field is built with a primitive polynomial whose top bit equals its size. For
      // example, 0x1069 has bit 12 set for 4096 elements, and 0x11D has bit 8 set for 256
      // elements.
      new GaloisField(0x409, 1024, 1);
      new GaloisField(0x43, 64, 1);
      new GaloisField(0x13, 16, 1);
      // Only this field is kept. Its generator base is 0, while every other field listed here uses
      // 1.
      QR_CODE_FIELD = new GaloisField(0x11D, 256, 0);
      new GaloisField(0x12D, 256, 1);
   }

   public final int        size;
   public final int        primitive;
   public final int[]      expTable;
   public final int[]      logTable;
   public final int        generatorBase;
   public final GaloisPoly zero;

   /**
    * Constructs a field with a specified primitive calculus polynomial.
    *
    * @param primitive        the primitive calculus polynomial to be used for calculations (e.g. {@code 0b100011101} for the value {@code x^8 + x^4 + x^3 + x^2 + 1})
    * @param size             the size of the field (has to be a power of 2, e.g. {@code 256} for just one byte is 2^8)
    * @param generatorBase    the generator base of the field
    */
   public GaloisField(int primitive, int size, int generatorBase) {

      // The size must be a power of two, because size - 1 is used as a bit mask when reducing.
      this.primitive = primitive;
      this.size = size;
      this.generatorBase = generatorBase;
      this.expTable = new int[size];
      this.logTable = new int[size];

      // Row i of expTable holds alpha^i, where alpha is the element x.
      int x = 1;
      for (int i = 0; i < size; i++) {
         expTable[i] = x;
         x <<= 1;
         // When the shift overflows into the size bit, reduce by the primitive polynomial. For
         // 0x11D, shifting 0x80 gives 0x100. XOR with 0x11D gives 0x1D, so expTable[8] is 0x1D.
         if (x >= size) {
            x ^= primitive;
            // Masking keeps x below size, whichever bits the XOR left set.
            x &= size - 1;
         }
      }
      // Only size - 1 exponents are distinct, because alpha^(size-1) wraps back to 1. logTable[0]
      // stays 0 and has no meaning as a logarithm.
      for (int i = 0; i < size - 1; i++)
         logTable[expTable[i]] = i;
      // This shared zero polynomial is returned by GaloisPoly.multiplyByMonomial when the
      // coefficient is 0.
      zero = new GaloisPoly(this, new int[] { 0 });
      @SuppressWarnings("unused")
      GaloisPoly one = new GaloisPoly(this, new int[] { 1 });
   }

   /**
    * Compute the product of two field elements by using pre-computed exp/log tables.
    *
    * @param a a value of this Galois Field
    * @param b a value of this Galois Field
    *
    * @return the given input multiplied together (within the same field)
    */
   public int multiply(int a, int b) {
      // Zero has no logarithm, so it is handled before the table lookup. Exponents add modulo size
      // - 1. For GF(256), logs 200 and 100 give 300 % 255 = 45.
      return a == 0 || b == 0 ? 0 : expTable[(logTable[a] + logTable[b]) % (size - 1)];
   }

   public String toString() {
      // This prints the primitive polynomial in hex and the field size, for example GF(0x11d,256).
      return "GF(0x" + Integer.toHexString(primitive) + ',' + size + ')';
   }

}
