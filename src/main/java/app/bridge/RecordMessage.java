/*
 * Defines a protobuf-nano message with two strings, an int kind, repeated pairs of fixed32 values
 * and a nested message holding one string. In each message class, computeSerializedSize, writeTo
 * and mergeFrom handle the same field numbers in the same order. Inherited unknown-field data is
 * sized by super and written after the known fields. Parsing reads tags until it gets 0 and keeps
 * unrecognised tags through storeUnknownField, and cachedSize -1 marks a size not yet computed.
 */
package app.bridge;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.UnsupportedEncodingException;

public final class RecordMessage extends ExtendableMessageNano {

    public String title = null;
    public String summary = null;
    /**
     * Parsing accepts only the values 0 to 4; any other value is kept as unknown field data, and
     * kind keeps its earlier value.
     */
    public Integer kind = null;
    public Fixed32Pair[] items;
    public NameMessage details;

    public static final class Fixed32Pair extends ExtendableMessageNano {
        /**
         * One zero-length array shared by every RecordMessage and created lazily under
         * InternalNano.LAZY_INIT_LOCK. It is volatile so that the double-checked null test in the
         * RecordMessage constructor sees a fully built array.
         */
        public static volatile Fixed32Pair[] cachedEmpty;
        public Integer first = null;
        public Integer second = null;

        public Fixed32Pair() {
            unknownFieldData = null;
            cachedSize = -1;
        }

        @Override
        public final int computeSerializedSize() {
            // Each set field adds its tag size plus 4 bytes for the fixed32 value; a null field
            // adds nothing and is also left out by writeTo.
            int size = super.computeSerializedSize();
            Integer integer = this.first;
            if (integer != null) {
                size += CodedOutputByteBufferNano.computeFixed32Size(1, integer);
            }
            Integer integer2 = this.second;
            if (integer2 != null) {
                size += CodedOutputByteBufferNano.computeFixed32Size(2, integer2);
            }

            return size;
        }

        @Override
        public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    break;
                }

                // A tag is the field number times 8 plus the wire type, so 13 is field 1 with wire
                // type 5 (fixed32) and 21 is field 2 with the same type.
                if (tag == 13) {
                    this.first = input.readFixed32();
                } else if (tag == 21) {
                    this.second = input.readFixed32();
                } else if (!storeUnknownField(input, tag)) {
                    return this;
                }
            }
            return this;
        }

        @Override
        public final void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            Integer integer = this.first;
            if (integer != null) {
                output.writeFixed32(1, integer);
            }
            Integer integer2 = this.second;
            if (integer2 != null) {
                output.writeFixed32(2, integer2);
            }
            super.writeTo(output);
        }
    }

    public static final class NameMessage extends ExtendableMessageNano {
        public String text = null;
        
        public NameMessage() {
            unknownFieldData = null;
            cachedSize = -1;
        }

        @Override
        public final int computeSerializedSize() {
            int size = super.computeSerializedSize();
            String str = this.text;
            if (str != null) {
                size += CodedOutputByteBufferNano.computeStringSize(1, str);
            }
            return size;
        }

        @Override
        public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    break;
                }

                // Tag 10 is field 1 with wire type 2, which is length-delimited.
                if (tag == 10) {
                    this.text = input.readString();
                } else if (!storeUnknownField(input, tag)) {
                    return this;
                }
            }
            return this;
        }

        @Override
        public final void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            String str = this.text;
            if (str != null) {
                output.writeString(1, str);
            }
            super.writeTo(output);
        }
    }

    public RecordMessage() {
        if (Fixed32Pair.cachedEmpty == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (Fixed32Pair.cachedEmpty == null) {
                    Fixed32Pair.cachedEmpty = new Fixed32Pair[0];
                }
            }
        }
        // Starts as the shared empty array rather than null, so items.length can be read right
        // after construction.
        this.items = Fixed32Pair.cachedEmpty;
        this.details = null;
        this.unknownFieldData = null;
        this.cachedSize = -1;
    }


    @Override
    public final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        String str = this.title;
        if (str != null) {
            size += CodedOutputByteBufferNano.computeStringSize(1, str);
        }
        String str2 = this.summary;
        if (str2 != null) {
            size += CodedOutputByteBufferNano.computeStringSize(2, str2);
        }
        Integer num = this.kind;
        if (num != null) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, num);
        }
        Fixed32Pair[] fixed32PairArr = this.items;
        // Null entries in items are skipped here and in writeTo, so the computed size matches the
        // bytes written.
        if (fixed32PairArr != null && fixed32PairArr.length > 0) {
            int i = 0;
            while (true) {
                Fixed32Pair[] fixed32PairArr2 = this.items;
                if (i >= fixed32PairArr2.length) {
                    break;
                }
                Fixed32Pair fixed32Pair = fixed32PairArr2[i];
                if (fixed32Pair != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(4, fixed32Pair);
                }
                i++;
            }
        }
        NameMessage nameMessage = this.details;
        if (nameMessage != null) {
            return size + CodedOutputByteBufferNano.computeMessageSize(5, nameMessage);
        }
        return size;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                break;
            }

            // Tags 10, 18, 24, 34 and 42 are fields 1 to 5. Tag 24 is a varint and the others are
            // length-delimited.
            if (tag == 10) {
                this.title = input.readString();
            } else if (tag == 18) {
                this.summary = input.readString();
            } else if (tag == 24) {
                // The position is saved so an out-of-range kind can be re-read as an unknown
                // field. For example, the value 7 is rewound and stored as unknown data, and kind
                // stays unchanged.
                int position = input.getPosition();
                int int32 = input.readInt32();
                if (int32 == 0 || int32 == 1 || int32 == 2 || int32 == 3 || int32 == 4) {
                    this.kind = Integer.valueOf(int32);
                } else {
                    input.rewindToPosition(position);
                    storeUnknownField(input, tag);
                }
            } else if (tag == 34) {
                // Counts how many tag-34 entries come in a row and appends them after the existing
                // items. With 2 existing and 3 incoming, a new array of 5 keeps the first 2 and
                // reads 3 more.
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                Fixed32Pair[] fixed32PairArr = this.items;
                int length = fixed32PairArr == null ? 0 : fixed32PairArr.length;
                int i = arrayLength + length;
                Fixed32Pair[] fixed32PairArr2 = new Fixed32Pair[i];
                if (length != 0) {
                    System.arraycopy(fixed32PairArr, 0, fixed32PairArr2, 0, length);
                }
                // Every entry but the last is followed by readTag, which consumes the next tag-34
                // tag. The last entry is read without it, so the outer loop reads the tag that
                // follows.
                while (length < i - 1) {
                    fixed32PairArr2[length] = new Fixed32Pair();
                    input.readMessage(fixed32PairArr2[length]);
                    input.readTag();
                    length++;
                }
                fixed32PairArr2[length] = new Fixed32Pair();
                input.readMessage(fixed32PairArr2[length]);
                this.items = fixed32PairArr2;
            } else if (tag == 42) {
                // A second field 5 is merged into the existing details instead of replacing it.
                if (this.details == null) {
                    this.details = new NameMessage();
                }
                input.readMessage(this.details);
            } else if (!storeUnknownField(input, tag)) {
                return this;
            }
        }
        return this;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
        // Fields are written in ascending field order, the same order computeSerializedSize counts
        // them, and super.writeTo appends the unknown fields last.
        String str = this.title;
        if (str != null) {
            output.writeString(1, str);
        }
        String str2 = this.summary;
        if (str2 != null) {
            output.writeString(2, str2);
        }
        Integer num = this.kind;
        if (num != null) {
            output.writeInt32(3, num.intValue());
        }
        Fixed32Pair[] fixed32PairArr = this.items;
        if (fixed32PairArr != null && fixed32PairArr.length > 0) {
            int i = 0;
            while (true) {
                Fixed32Pair[] fixed32PairArr2 = this.items;
                if (i >= fixed32PairArr2.length) {
                    break;
                }
                Fixed32Pair fixed32Pair = fixed32PairArr2[i];
                if (fixed32Pair != null) {
                    output.writeMessage(4, fixed32Pair);
                }
                i++;
            }
        }
        NameMessage nameMessage = this.details;
        if (nameMessage != null) {
            output.writeMessage(5, nameMessage);
        }
        super.writeTo(output);
    }
}
