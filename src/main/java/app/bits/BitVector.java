/*
 * Stores a growable sequence of bits packed into an int array, bit i sitting at bit position i %
 * 32 of word i / 32. Appends add bits at the end and grow the array as needed. Multi-bit values go
 * in most-significant bit first. Equality and hashing both use the size together with the whole
 * backing array.
 */
package app.bits;

import java.util.Arrays;

public final class BitVector implements Cloneable {
  public int[] bits;
  public int size;

  public BitVector() {
    size = 0;
    bits = new int[1];
  }

  @Override
  public Object clone() {
    return new BitVector(bits.clone(), size);
  }

  public BitVector(int[] bits, int size) {
    this.bits = bits;
    this.size = size;
  }

  /**
   * @param i bit to get
   * @return true iff bit i is set
   */
  public boolean getBit(int i) {
    // i & 0x1F equals i % 32 for non-negative i; for example, bit 37 is bit 5 of word 1.
    return (bits[i / 32] & (1 << (i & 0x1F))) != 0;
  }

  public void appendBit(boolean bit) {
    ensureCapacity(size + 1);
    if (bit) {
      // The current size is the index of the new bit, and a false bit is left as the zero already
      // stored.
      bits[size / 32] |= 1 << (size & 0x1F);
    }
    size++;
  }

  public void appendBits(int value, int numBits) {
    if (numBits < 0 || numBits > 32) {
      throw new IllegalArgumentException("Num bits must be between 0 and 32");
    }

    ensureCapacity(size + numBits);
    // Bits are taken from bit numBits - 1 down to 0, so appendBits(5, 3) appends 1, 0, 1.
    for (int numBitsLeft = numBits; numBitsLeft > 0; numBitsLeft--) {
      appendBit(((value >> (numBitsLeft - 1)) & 0x01) == 1);
    }
  }

  public void append(BitVector other) {
    int otherSize = other.size;
    ensureCapacity(size + otherSize);
    for (int i = 0; i < otherSize; i++) {
      appendBit(other.getBit(i));
    }
  }

  public int byteSize() {
    // Rounds up to whole bytes: 9 bits give 2 bytes and 0 bits give 0.
    return (size + 7) / 8;
  }

  public final void ensureCapacity(int size) {
    if (size > bits.length * 32) {
      // Grows to exactly enough words: a request for 33 bits gives (33 + 31) / 32 = 2 ints.
      int[] newBits = new int[(size + 31) / 32];
      System.arraycopy(bits, 0, newBits, 0, bits.length);
      bits = newBits;
    }
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof BitVector)) {
      return false;
    }
    BitVector other = (BitVector) o;
    return size == other.size && Arrays.equals(bits, other.bits);
  }

  @Override
  public int hashCode() {
    return 31 * size + Arrays.hashCode(bits);
  }

  @Override
  public String toString() {
    StringBuilder result = new StringBuilder(size);
    for (int i = 0; i < size; i++) {
      // A space comes before every group of 8 bits, including the first, so 10 bits print as a
      // space, 8 marks, a space and 2 marks.
      if ((i & 0x07) == 0) {
        result.append(' ');
      }
      result.append(getBit(i) ? 'X' : '.');
    }
    return result.toString();
  }
}
