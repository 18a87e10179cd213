package galois;

import app.ui.handler.MultiFunctionHandler;

/**
 * Arithmetic over fields of power-of-two size, built from lookup tables. The constructor fills an
 * exponent table by repeated doubling reduced by the primitive polynomial, then inverts it into a
 * log table, so multiply can add logs modulo size-1. The static block builds six fields but keeps
 * only the GF(256) one with primitive 285 and generator base 0, as QR_FIELD. GaloisPoly reads
 * _logTable to print coefficients.
 */
public final class GaloisField {
    public static final GaloisField QR_FIELD;
    public final int _generatorBase;
    public final int[] _expTable;
    public final int[] _logTable;
    public final int _primitive;
    public final GaloisPoly _zeroPoly;
    public final int _size;

    static {
        new GaloisField(4201, 4096, 1);
        new GaloisField(1033, 1024, 1);
        new GaloisField(67, 64, 1);
        new GaloisField(19, 16, 1);
        QR_FIELD = new GaloisField(285, 256, 0);
        new GaloisField(301, 256, 1);
    }

    public GaloisField(int primitive, int size, int generatorBase) {
        this._primitive = primitive;
        this._size = size;
        this._generatorBase = generatorBase;
        this._expTable = new int[size];
        this._logTable = new int[size];
        // Build the exponent table, reducing by the primitive polynomial on overflow
        int x = 1;
        for (int i = 0; i <size; i = i+1) {
            this._expTable[i] = x;
            x = x << 1; //x * 2
            if (x >= size) {
                // XOR with the primitive polynomial clears the overflow bit, and the mask keeps x
                // below size. For example, with size 16 and primitive 19, x = 8 doubles to 16; 16
                // ^ 19 is 3, and 3 & 15 is 3.
                x = (x ^ primitive) & (size -1);
            }
        }
        // The last exponent is skipped, so log[1] stays 0 when the doubling has come back to 1
        // there. log[0] is never set and stays 0.
        for (int i = 0; i <size - 1; i = i+1) {
            this._logTable[this._expTable[i]] = i;
        }
        this._zeroPoly = new GaloisPoly(this, new int[]{0});
    }
    public final int multiply(int a, int b) {
        if (a != 0 && b != 0) {
            // For example, in GF(16), logs 10 and 9 sum to 19, and 19 % 15 is 4, so the product is
            // exp[4]. A zero in either factor returns 0 before any log lookup.
            return this._expTable[(this._logTable[a] + this._logTable[b]) % (this._size - 1)];
        }
        return 0;
    }
    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("GF(0x");
        stringBuilder.append(Integer.toHexString(this._primitive));
        stringBuilder.append(',');
        return MultiFunctionHandler.appendPair(stringBuilder, this._size, ')');
    }
}
