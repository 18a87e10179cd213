/*
 * Defines a nano protobuf message of three optional varint fields, each null when absent: enabled
 * as bool field 1, retries as int32 field 2 and limit as int32 field 3. ContainerMessage carries
 * it as its field 5.
 */
package app.bridge;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.io.UnsupportedEncodingException;

public final class FlagsMessage extends ExtendableMessageNano {

    public Boolean enabled = null;

    public Integer retries = null;

    public Integer limit = null;

    public FlagsMessage() {
        this.unknownFieldData = null;
        this.cachedSize = -1;
    }

    @Override
    public final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Only non-null fields add to the size, matching what writeTo emits.
        if (this.enabled != null) {
            size += CodedOutputByteBufferNano.computeBoolSize(1, this.enabled.booleanValue());
        }
        if (this.retries != null) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.retries.intValue());
        }
        if (this.limit != null) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, this.limit.intValue());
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
            // Tags 8, 16 and 24 are fields 1, 2 and 3 with wire type 0 (field number times 8).
            // When a field repeats, the last value read wins.
            if (tag == 8) {
                this.enabled = Boolean.valueOf(input.readBool());
            } else if (tag == 16) {
                this.retries = Integer.valueOf(input.readInt32());
            } else if (tag == 24) {
                this.limit = Integer.valueOf(input.readInt32());
            } else if (!storeUnknownField(input, tag)) {
                return this;
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
        if (this.enabled != null) {
            output.writeBool(1, this.enabled.booleanValue());
        }
        if (this.retries != null) {
            output.writeInt32(2, this.retries.intValue());
        }
        if (this.limit != null) {
            output.writeInt32(3, this.limit.intValue());
        }
        super.writeTo(output);
    }
}
