package galois;

/**
 * Polynomials with coefficients in a GaloisField, stored highest degree first, so _coefficients[0]
 * is the leading coefficient and the last entry is the constant term. The constructor strips
 * leading zeros, so the degree is length minus 1 and the zero polynomial is a single {0}. That
 * lets addOrSubtract spot zero by testing coefficients[0] == 0. Addition and subtraction are the
 * same XOR of aligned coefficients, and toString writes terms from the highest degree down, with
 * coefficients shown as powers of the generator a.
 */
public final class GaloisPoly {
    public final GaloisField _field;
    public final int[] _coefficients;

    public GaloisPoly(GaloisField field, int[] coefficients) {
        // An empty array is rejected, so no zero-length polynomial exists.
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }

        this._field = field;
        int length = coefficients.length;
        int firstNonZero;
        // Zeros are stripped only when there is more than one coefficient and the first is zero.
        // For example, {0,0,5,1} becomes {5,1}, which has degree 1, and {0,0} becomes {0}.
        if (length > 1 && coefficients[0] == 0) {
            // Skip leading zero coefficients
            for(firstNonZero = 1; firstNonZero < length && coefficients[firstNonZero] == 0; ++firstNonZero) {
            }

            if (firstNonZero == length) {
                this._coefficients = new int[]{0};
            } else {
                this._coefficients = new int[length - firstNonZero];
                System.arraycopy(coefficients, firstNonZero, this._coefficients, 0, this._coefficients.length);
            }
        } else {
            // The caller's array is kept without a copy here, so later writes to it change this
            // polynomial.
            this._coefficients = coefficients;
        }
    }

    public final GaloisPoly addOrSubtract(GaloisPoly other) {
        GaloisField otherField = other._field;
        GaloisField field = this._field;
        // Fields are compared with equals, which GaloisField does not override, so both
        // polynomials must share one field instance.
        if (!field.equals(otherField)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        } else if (this._coefficients[0] == 0) {
            return other;
        } else if (other._coefficients[0] == 0) {
            return this;
        } else {
            int[] larger = this._coefficients;
            int[] smaller = other._coefficients;
            // Arrays of equal length are swapped as well, which changes nothing because lengthDiff
            // is then 0.
            if (larger.length <= smaller.length) {
                int[] temp = larger;
                larger = smaller;
                smaller = temp;
            }

            int[] sum = new int[larger.length];
            int lengthDiff = larger.length - smaller.length;
            // Higher terms that only the longer polynomial has are copied unchanged, and the rest
            // are XORed. For example, {1,2,3} + {4,5} gives {1, 2^4, 3^5}, which is {1,6,6}.
            System.arraycopy(larger, 0, sum, 0, lengthDiff);

            for(int i = lengthDiff; i < larger.length; ++i) {
                sum[i] = smaller[i - lengthDiff] ^ larger[i];
            }

            // The constructor strips any zeros the XOR leaves at the front. For example, {3,1} +
            // {3,2} gives {0,3}, which becomes {3}.
            return new GaloisPoly(field, sum);
        }
    }

    public final int getDegree() {
        return this._coefficients.length - 1;
    }

    @Override
    public final String toString() {
        StringBuilder result = new StringBuilder(this.getDegree() * 8);

        for(int degree = this.getDegree(); degree >= 0; degree--) {
            int coefficient = this._coefficients[this._coefficients.length - 1 - degree];
            if (coefficient != 0) {
                if (coefficient < 0) {
                    result.append(" - ");
                    coefficient = -coefficient;
                } else if (result.length() > 0) {
                    result.append(" + ");
                }

                // A coefficient of 1 is written only on the constant term. For example, {1,0,1}
                // prints as x^2 + 1, and {2,1} prints as ax + 1, because log[2] is 1.
                if (degree == 0 || coefficient != 1) {
                    GaloisField field = this._field;
                    if (coefficient == 0) {
                        throw new IllegalArgumentException();
                    }

                    // The coefficient is written as a power of the generator by looking up its
                    // log. A coefficient at or above the field size throws
                    // ArrayIndexOutOfBoundsException.
                    int alphaPower = field._logTable[coefficient];
                    if (alphaPower == 0) {
                        result.append('1');
                    } else if (alphaPower == 1) {
                        result.append('a');
                    } else {
                        result.append("a^");
                        result.append(alphaPower);
                    }
                }

                if (degree != 0) {
                    if (degree == 1) {
                        result.append('x');
                    } else {
                        result.append("x^");
                        result.append(degree);
                    }
                }
            }
        }

        return result.toString();
    }
}
