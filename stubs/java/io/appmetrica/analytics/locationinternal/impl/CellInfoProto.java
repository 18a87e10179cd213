// Stand-in for the maker's AppMetrica location module (not the real library): the protobuf message of
// a mobile network cell in a location scan. Its fields are read by none of the app's code, so it holds none;
// a read skips the fields that it is given.
package io.appmetrica.analytics.locationinternal.impl;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class CellInfoProto extends MessageNano {
    private static final CellInfoProto[] EMPTY = new CellInfoProto[0];

    public static CellInfoProto[] emptyArray() {
        return EMPTY;
    }

    @Override
    public CellInfoProto mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
