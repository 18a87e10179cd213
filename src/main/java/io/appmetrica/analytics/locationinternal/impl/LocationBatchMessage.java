/*
 * Holds one batch record and converts it to and from the protobuf wire format through the nano
 * runtime. The record is two time bounds, repeated WiFi and cell sub-messages, an elapsed time and
 * two small enum-like ints. computeSerializedSize and writeTo must emit the same fields under the
 * same conditions, and mergeFrom reads them back by tag. clear() sets the defaults that the writer
 * omits and marks the cached size stale; the constructor relies on it.
 */
package io.appmetrica.analytics.locationinternal.impl;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class LocationBatchMessage extends MessageNano {

    /**
     * One zero-length array shared by every caller, created on first use, so empty repeated fields
     * of this type need not each allocate their own.
     */
    public static volatile LocationBatchMessage[] _emptyArray;

    /**
     * Double-checked locking: once set, the volatile read skips the lock, and the second check
     * under the global nano lock ensures only one array is ever stored.
     */
    public static LocationBatchMessage[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new LocationBatchMessage[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Fields 1 and 2; unlike the later scalars, these are written even when they are zero.
     */
    public long startTimeMillis;
    public long endTimeMillis;
    /**
     * Repeated field
     *
     * <pre>
     * WiFi
     * </pre>
     */
    public WifiAccessPointProto[] wifiEntries;
    /**
     * Repeated field
     *
     * <pre>
     * Cells
     * </pre>
     */
    public CellInfoProto[] cellEntries;
    public long elapsedTime;
    public int sourceType;
    public int flag;

    public LocationBatchMessage() {
        clear();
    }

    /**
     * Sets cachedSize to -1 to mark any earlier computed size as stale, so the next size request
     * recomputes it; returns this so calls can be chained.
     */
    public final LocationBatchMessage clear() {
        startTimeMillis = 0L;
        endTimeMillis = 0L;
        wifiEntries = WifiAccessPointProto.emptyArray();
        cellEntries = CellInfoProto.emptyArray();
        elapsedTime = 0L;
        sourceType = 0;
        flag = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public final int computeSerializedSize() {
        // Sums the fields in the same order and under the same conditions as writeTo; if the two
        // drift apart, the length prefix an enclosing message writes for this one will not match
        // the bytes actually written.
        int size = super.computeSerializedSize();
        size += CodedOutputByteBufferNano
                .computeUInt64Size(1, this.startTimeMillis);
        size += CodedOutputByteBufferNano
                .computeUInt64Size(2, this.endTimeMillis);
        // Repeated field or map field
        if (wifiEntries != null && wifiEntries.length > 0) {
            for (int i = 0; i < wifiEntries.length; i++) {
                WifiAccessPointProto element = wifiEntries[i];
                // Null slots are skipped here and in writeTo alike, so they never reach the wire
                // and are not counted.
                if (element != null) {
                    size += CodedOutputByteBufferNano
                            .computeMessageSize(3, element);
                }
            }
        }
        // Repeated field or map field
        if (cellEntries != null && cellEntries.length > 0) {
            for (int i = 0; i < cellEntries.length; i++) {
                CellInfoProto element = cellEntries[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano
                            .computeMessageSize(4, element);
                }
            }
        }
        // Zero is the default and is omitted; a reader that never sees field 5 leaves elapsedTime
        // at the 0 set by clear().
        if (this.elapsedTime != 0L) {
            size += CodedOutputByteBufferNano
                    .computeUInt64Size(5, this.elapsedTime);
        }
        if (this.sourceType != 0) {
            size += CodedOutputByteBufferNano
                    .computeInt32Size(6, this.sourceType);
        }
        if (this.flag != 0) {
            size += CodedOutputByteBufferNano
                    .computeInt32Size(7, this.flag);
        }
        return size;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        output.writeUInt64(1, this.startTimeMillis);
        output.writeUInt64(2, this.endTimeMillis);
        // Repeated field or map field
        if (wifiEntries != null && wifiEntries.length > 0) {
            for (int i = 0; i < wifiEntries.length; i++) {
                WifiAccessPointProto element = wifiEntries[i];
                if (element != null) {
                    output.writeMessage(3, element);
                }
            }
        }
        // Repeated field or map field
        if (cellEntries != null && cellEntries.length > 0) {
            for (int i = 0; i < cellEntries.length; i++) {
                CellInfoProto element = cellEntries[i];
                if (element != null) {
                    output.writeMessage(4, element);
                }
            }
        }
        if (this.elapsedTime != 0L) {
            output.writeUInt64(5, this.elapsedTime);
        }
        if (this.sourceType != 0) {
            output.writeInt32(6, this.sourceType);
        }
        if (this.flag != 0) {
            output.writeInt32(7, this.flag);
        }
        // The base-class contribution is written last, after all declared fields.
        super.writeTo(output);
    }

    @Override
    public final LocationBatchMessage mergeFrom(
            CodedInputByteBufferNano input)
            throws IOException {
        while (true) {
            // Each tag packs the field number and wire type as (field << 3) | type, e.g. 26 = 3 <<
            // 3 | 2 for a length-delimited WiFi entry; a tag of 0 means the input is exhausted.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unrecognised fields are skipped; parsing stops early only when the skip
                    // helper returns false, as it does for an end-group tag.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    startTimeMillis = input.readUInt64();
                    break;
                }
                case 16: {
                    endTimeMillis = input.readUInt64();
                    break;
                }
                case 26: {
                    // Counts how many field-3 entries follow back to back without consuming them,
                    // so the array grows once; e.g. 2 entries already present plus 3 incoming give
                    // a new array of length 5.
                    int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 26);
                    // Merging appends, so entries from an earlier mergeFrom on the same instance
                    // stay in front of the new ones.
                    int i = wifiEntries == null ? 0 : wifiEntries.length;
                    WifiAccessPointProto[] newArray
                            = new WifiAccessPointProto[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(wifiEntries, 0, newArray, 0, i);
                    }
                    // After each entry except the last, the next tag is read to consume the
                    // repeated 26 that precedes the following entry; the tag after the final entry
                    // is left for the outer loop.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new WifiAccessPointProto();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new WifiAccessPointProto();
                    input.readMessage(newArray[i]);
                    wifiEntries = newArray;
                    break;
                }
                case 34: {
                    int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 34);
                    int i = cellEntries == null ? 0 : cellEntries.length;
                    CellInfoProto[] newArray = new CellInfoProto[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(cellEntries, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new CellInfoProto();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new CellInfoProto();
                    input.readMessage(newArray[i]);
                    cellEntries = newArray;
                    break;
                }
                case 40: {
                    elapsedTime = input.readUInt64();
                    break;
                }
                case 48: {
                    // Only 0 through 4 are accepted; any other value, such as 7, is dropped and
                    // sourceType keeps its previous value.
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            sourceType = value;
                            break;
                    }
                    break;
                }
                case 56: {
                    // Only 0 and 1 are accepted for flag; any other value leaves it unchanged.
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                            flag = value;
                            break;
                    }
                    break;
                }
            }
        }
    }

    public static LocationBatchMessage parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        // Parses a complete byte array into a fresh instance; malformed bytes surface as
        // InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new LocationBatchMessage(), data);
    }

    public static LocationBatchMessage parseFrom(
            CodedInputByteBufferNano input)
            throws IOException {
        // Reads until tag 0 or an end-group tag, so the stream's limits decide where this message
        // ends.
        return new LocationBatchMessage().mergeFrom(input);
    }
}
