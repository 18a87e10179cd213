/*
 * Defines a nano protobuf message with three optional fields, where null means absent: payload as
 * bytes field 1, signature as bytes field 2 and timestamp as fixed64 field 3.
 * computeSerializedSize, writeTo and mergeFrom must keep the same field numbers and wire types.
 * Unknown and extension data are handled by the superclass.
 */
package app.bridge;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.io.UnsupportedEncodingException;

public final class ByteBlobMessage extends ExtendableMessageNano {

    /**
     * Created lazily with double-checked locking on the library's shared lock; volatile makes the
     * published array visible to other threads.
     */
    public static volatile ByteBlobMessage[] emptyArrayCache;

    public byte[] payload = null;

    public byte[] signature = null;

    public Long timestamp = null;

    public ByteBlobMessage() {
        this.unknownFieldData = null;
        // A cachedSize of -1 marks the size as not yet computed.
        this.cachedSize = -1;
    }

    public static ByteBlobMessage[] emptyArray() {
        if (emptyArrayCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyArrayCache == null) {
                    emptyArrayCache = new ByteBlobMessage[0];
                }
            }
        }
        return emptyArrayCache;
    }

    @Override
    public final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.payload != null) {
            size += CodedOutputByteBufferNano.computeBytesSize(1, this.payload);
        }
        if (this.signature != null) {
            size += CodedOutputByteBufferNano.computeBytesSize(2, this.signature);
        }
        if (this.timestamp != null) {
            size += CodedOutputByteBufferNano.computeFixed64Size(3, this.timestamp.longValue());
        }
        return size;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Each tag is the field number times 8 plus the wire type. 10 is field 1 and 18 is
            // field 2, both length-delimited, and 25 is field 3 as a 64-bit value. A repeated
            // field overwrites the earlier value.
            if (tag == 10) {
                this.payload = input.readBytes();
            } else if (tag == 18) {
                this.signature = input.readBytes();
            } else if (tag == 25) {
                this.timestamp = Long.valueOf(input.readFixed64());
            } else if (!storeUnknownField(input, tag)) {
                return this;
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
        if (this.payload != null) {
            output.writeBytes(1, this.payload);
        }
        if (this.signature != null) {
            output.writeBytes(2, this.signature);
        }
        if (this.timestamp != null) {
            output.writeFixed64(3, this.timestamp.longValue());
        }
        super.writeTo(output);
    }
}
