/*
 * Defines a nano protobuf message holding an int32 count (field 1), two repeated lists of
 * ByteBlobMessage (fields 2 and 3), a string label (field 4) and a nested FlagsMessage (field 5).
 * Scalars and the nested message are null when absent, while the lists default to a shared empty
 * array. The size, write and parse logic must use the same field numbers, and unknown fields pass
 * through the superclass.
 */
package app.bridge;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.UnsupportedEncodingException;

public final class ContainerMessage extends ExtendableMessageNano {

    public Integer count = null;

    /**
     * Starts as the shared empty array, so an unset list writes nothing and parsing appends from
     * length 0.
     */
    public ByteBlobMessage[] items = ByteBlobMessage.emptyArray();

    public ByteBlobMessage[] secondaryItems = ByteBlobMessage.emptyArray();

    public String label = null;

    public FlagsMessage options = null;

    public ContainerMessage() {
        this.unknownFieldData = null;
        this.cachedSize = -1;
    }

    @Override
    public final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.count != null) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.count.intValue());
        }
        if (this.items != null && this.items.length > 0) {
            for (int i = 0; i < this.items.length; i++) {
                ByteBlobMessage element = this.items[i];
                // Null entries are skipped both here and in writeTo, so the computed size matches
                // what is written.
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }
        if (this.secondaryItems != null && this.secondaryItems.length > 0) {
            for (int i = 0; i < this.secondaryItems.length; i++) {
                ByteBlobMessage element = this.secondaryItems[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                }
            }
        }
        if (this.label != null) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.label);
        }
        if (this.options != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(5, this.options);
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
            // Tag 8 is field 1 as a varint. 18 and 26 are fields 2 and 3, length-delimited; 34 is
            // field 4 and 42 is field 5.
            if (tag == 8) {
                this.count = Integer.valueOf(input.readInt32());
            } else if (tag == 18) {
                // Counts how many consecutive field-2 entries start here, so the whole run is read
                // into one newly sized array instead of growing it per element.
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                int currentLen = this.items == null ? 0 : this.items.length;
                // New entries are appended after existing ones. With 2 items already held and a
                // run of 3, the array grows to 5 and indices 2 to 4 are filled.
                ByteBlobMessage[] newItems = new ByteBlobMessage[currentLen + arrayLength];
                if (currentLen != 0) {
                    System.arraycopy(this.items, 0, newItems, 0, currentLen);
                }
                for (int i = currentLen; i < newItems.length - 1; i++) {
                    newItems[i] = new ByteBlobMessage();
                    input.readMessage(newItems[i]);
                    // Between elements of the run, the next tag, known to be 18, is consumed. The
                    // last element below is read without this, so the outer loop reads the tag
                    // that follows the run.
                    input.readTag();
                }
                newItems[newItems.length - 1] = new ByteBlobMessage();
                input.readMessage(newItems[newItems.length - 1]);
                this.items = newItems;
            } else if (tag == 26) {
                // Same run-based append as for items, applied to field 3.
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                int currentLen = this.secondaryItems == null ? 0 : this.secondaryItems.length;
                ByteBlobMessage[] newItems = new ByteBlobMessage[currentLen + arrayLength];
                if (currentLen != 0) {
                    System.arraycopy(this.secondaryItems, 0, newItems, 0, currentLen);
                }
                for (int i = currentLen; i < newItems.length - 1; i++) {
                    newItems[i] = new ByteBlobMessage();
                    input.readMessage(newItems[i]);
                    input.readTag();
                }
                newItems[newItems.length - 1] = new ByteBlobMessage();
                input.readMessage(newItems[newItems.length - 1]);
                this.secondaryItems = newItems;
            } else if (tag == 34) {
                this.label = input.readString();
            } else if (tag == 42) {
                // A repeated field 5 is merged into the existing FlagsMessage rather than
                // replacing it, so fields absent from the later entry keep their earlier values.
                if (this.options == null) {
                    this.options = new FlagsMessage();
                }
                input.readMessage(this.options);
            } else if (!storeUnknownField(input, tag)) {
                return this;
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
        if (this.count != null) {
            output.writeInt32(1, this.count.intValue());
        }
        if (this.items != null && this.items.length > 0) {
            for (int i = 0; i < this.items.length; i++) {
                ByteBlobMessage element = this.items[i];
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }
        if (this.secondaryItems != null && this.secondaryItems.length > 0) {
            for (int i = 0; i < this.secondaryItems.length; i++) {
                ByteBlobMessage element = this.secondaryItems[i];
                if (element != null) {
                    output.writeMessage(3, element);
                }
            }
        }
        if (this.label != null) {
            output.writeString(4, this.label);
        }
        if (this.options != null) {
            output.writeMessage(5, this.options);
        }
        super.writeTo(output);
    }
}
