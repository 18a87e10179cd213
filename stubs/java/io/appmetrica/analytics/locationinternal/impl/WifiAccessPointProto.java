// Stand-in for the maker's AppMetrica location module (not the real library): the protobuf message of
// a Wi-Fi access point in a location scan. Its fields are read by none of the app's code, so it holds none;
// a read skips the fields that it is given.
package io.appmetrica.analytics.locationinternal.impl;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class WifiAccessPointProto extends MessageNano {
    private static final WifiAccessPointProto[] EMPTY = new WifiAccessPointProto[0];

    public static WifiAccessPointProto[] emptyArray() {
        return EMPTY;
    }

    @Override
    public WifiAccessPointProto mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
