package reedsolomon;

/**
 * This class contains utility methods for performing mathematical operations over
 * the Galois Fields.
 * <p>
 * Throughout this package, elements of the GF are represented as an {@code int}
 * for convenience and for speed (but at the cost of memory).
 */
public final class GaloisPoly {

   public final GaloisField field;      // The field this polynomial is associated with
   public final int[]       coefficients; // Coefficients for the degrees of a polynomial (x^3, x^2, x^1...) / highest degree first

   /**
    * Leading zeros are stripped, so coefficients[0] is non-zero unless the polynomial is the
    * single-term zero. When nothing needs stripping, the given array is kept as it is, not copied.
    */
   public GaloisPoly(GaloisField field, int[] coefficients) {
      // An empty array is rejected because there is no constant polynomial with zero terms.
      if (coefficients.length == 0)
         throw new IllegalArgumentException();
      this.field = field;
      int coefficientsLength = coefficients.length;
      if (coefficientsLength > 1 && coefficients[0] == 0) {
         // Leading term must be non-zero for anything except the constant polynomial "0"
         int firstNonZero = 1;
         while (firstNonZero < coefficientsLength && coefficients[firstNonZero] == 0) // Skip leading zeros all the way down
            firstNonZero++;
         // If every coefficient is zero, the result collapses to {0}, so isZero and getDegree stay
         // consistent.
         if (firstNonZero == coefficientsLength) {
            this.coefficients = new int[] { 0 };
         } else {
            this.coefficients = new int[coefficientsLength - firstNonZero];
            System.arraycopy(coefficients, firstNonZero, this.coefficients, 0, this.coefficients.length);
         }
      } else {
         this.coefficients = coefficients;
      }
   }

   /**
    * Computes the sum or the difference (equals in this galois field) of the two polynomials.
    *
    * @param other another polynomial than itself, in the same field
    * @throws IllegalArgumentException If the two are not in the same GF field
    * @return the sum / difference of the two polynomials.
    */
   public GaloisPoly addOrSubtract(GaloisPoly other) {
      // Field identity is checked before any arithmetic, because coefficients from two different
      // fields cannot be combined.
      if (!field.equals(other.field))
         throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
      // Returning the other operand directly relies on x + 0 = x.
      if (isZero())
         return other;
      if (other.isZero())
         return this;

      int[] smallerCoefficients = coefficients;
      int[] largerCoefficients = other.coefficients;
      // After the swap, smallerCoefficients is never longer than largerCoefficients, so the offset
      // lengthDiff is never negative.
      if (smallerCoefficients.length > largerCoefficients.length) {
         int[] temp = smallerCoefficients;
         smallerCoefficients = largerCoefficients;
         largerCoefficients = temp;
      }

      int[] sumDiffCoefficients = new int[largerCoefficients.length];
      int lengthDiff = largerCoefficients.length - smallerCoefficients.length;
   
      // Copy high-order terms only found in higher-degree polynomial's coefficients
      System.arraycopy(largerCoefficients, 0, sumDiffCoefficients, 0, lengthDiff);

      // In characteristic 2, addition and subtraction are both XOR. Terms are aligned at the
      // low-degree end. For lengths 5 and 3, lengthDiff is 2, so i = 2 pairs with smaller[0].
      for (int i = lengthDiff; i < largerCoefficients.length; i++)
         sumDiffCoefficients[i] = smallerCoefficients[i - lengthDiff] ^ largerCoefficients[i];

      // This goes back through the constructor, because equal leading terms cancel to zero and
      // must be stripped.
      return new GaloisPoly(field, sumDiffCoefficients);
   }

   /**
    * Returns the coefficient for a specific degree.
    *
    * @param degree the degree of the target coefficient
    * @return the coefficient for the given degree
    */
   public int getCoefficient(int degree) {
      // The degree counts from the end of the array, because index 0 holds the highest degree.
      // Degree 0 maps to the last element. A degree above getDegree() throws
      // ArrayIndexOutOfBoundsException.
      return coefficients[coefficients.length - 1 - degree];
   }

   /**
    * Returns the degree of this polynomial (coefficients.length - 1).
    *
    * @return the degree of this polynomial
    */
   public int getDegree() {
      // This relies on the constructor having removed leading zeros.
      return coefficients.length - 1;
   }

   /**
    * Returns true, iff this polynomial given the field is the zero polynomial.
    *
    * @return true, iff this polynomial is the zero polynomial
    */
   public boolean isZero() {
      // This is valid only because the constructor guarantees a non-zero leading term for every
      // polynomial except zero.
      return coefficients[0] == 0;
   }

   /**
    * Compute the product of this polynomial and the monomial {@code coefficient * x^degree}.
    * @param degree the degree of the monomial
    * @param coefficient the coefficient of the monomial
    * @return the product as a polynomial
    */
   public GaloisPoly multiplyByMonomial(int degree, int coefficient) {
      if (degree < 0)
         throw new IllegalArgumentException();
      // A zero coefficient would produce an all-zero product, so the shared field zero is returned
      // instead.
      if (coefficient == 0)
         return field.zero;
      int size = coefficients.length;
      // The extra degree slots stay 0 in the new array, which shifts every term up by degree. For
      // example, {3,1} with degree 2 becomes {3c,c,0,0}.
      int[] product = new int[size + degree];
      for (int i = 0; i < size; i++)
         product[i] = field.multiply(coefficients[i], coefficient);
      return new GaloisPoly(field, product);
   }

   public String toString() {

      StringBuilder error = new StringBuilder(8 * getDegree());
      for (int i = getDegree(); i >= 0; i--) {
         int coefficient = getCoefficient(i);
         if (coefficient != 0) {
            if (coefficient < 0) {
               error.append(" - ");
               coefficient = -coefficient;
            } else if (error.length() > 0)
               error.append(" + ");
            // A coefficient of 1 is omitted before x, but it is still printed for the constant
            // term.
            if (i == 0 || coefficient != 1) {
               if (coefficient == 0)
                  throw new IllegalArgumentException();
               // Coefficients are printed as powers of alpha, so log 0 prints as 1 and log 1
               // prints as a.
               int log = field.logTable[coefficient];
               if (log == 0) {
                  error.append('1');
               } else if (log == 1) {
                  error.append('a');
               } else {
                  error.append("a^");
                  error.append(log);
               }
            }
            if (i != 0) {
               if (i == 1) {
                  error.append('x');
               } else {
                  error.append("x^");
                  error.append(i);
               }
            }
         }
      }

      return error.toString();
   }

}
