/*
 * Holds one scan result (repeated WiFi and cell sub-messages plus priority, enabled and status
 * codes) and converts it to and from the protobuf wire format with the nano runtime.
 * computeSerializedSize and writeTo apply identical skip rules, and mergeFrom restores fields by
 * tag and appends to the repeated arrays. status differs from the other scalars because its
 * default, set in clear(), is -1 rather than 0, so a parsed message without field 5 reads back as
 * -1.
 */
package io.appmetrica.analytics.locationinternal.impl;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class LocationScanMessage extends MessageNano {

    /**
     * Zero-length array created once and shared, so empty arrays of this type need no per-call
     * allocation.
     */
    public static volatile LocationScanMessage[] _emptyArray;

    /**
     * Double-checked under the nano lazy-init lock; the volatile field makes the stored array
     * visible to other threads once written.
     */
    public static LocationScanMessage[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new LocationScanMessage[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Repeated field
     *
     * <pre>
     * WiFi
     * </pre>
     */
    public WifiAccessPointProto[] wifiAccessPoints;
    /**
     * Repeated field
     *
     * <pre>
     * Cells
     * </pre>
     */
    public CellInfoProto[] cellInfos;
    /**
     * Default 0; written only when non-zero, and accepted on read only in the range 0 to 4.
     */
    public int priority;
    public int enabled;
    /**
     * Default -1, which serves as the not-present value: it is never written, and a missing field
     * 5 leaves it at -1.
     */
    public int status;

    public LocationScanMessage() {
        clear();
    }

    public final LocationScanMessage clear() {
        wifiAccessPoints = WifiAccessPointProto.emptyArray();
        cellInfos = CellInfoProto.emptyArray();
        priority = 0;
        enabled = 0;
        // -1 rather than 0, so a fresh or cleared message reports status -1; an explicit 0 is
        // therefore written to the wire.
        status = -1;
        // Marks any earlier computed size as stale so it will be recomputed.
        cachedSize = -1;
        return this;
    }

    @Override
    public final int computeSerializedSize() {
        // Mirrors writeTo field for field; a change to the conditions in one must be made in the
        // other to keep the length prefix correct.
        int size = super.computeSerializedSize();
        // Repeated field or map field
        if (wifiAccessPoints != null && wifiAccessPoints.length > 0) {
            for (int i = 0; i < wifiAccessPoints.length; i++) {
                WifiAccessPointProto element = wifiAccessPoints[i];
                // Null elements are left out of the size and of the output.
                if (element != null) {
                    size += CodedOutputByteBufferNano
                            .computeMessageSize(1, element);
                }
            }
        }
        // Repeated field or map field
        if (cellInfos != null && cellInfos.length > 0) {
            for (int i = 0; i < cellInfos.length; i++) {
                CellInfoProto element = cellInfos[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano
                            .computeMessageSize(2, element);
                }
            }
        }
        if (priority != 0) {
            size += CodedOutputByteBufferNano
                    .computeInt32Size(3, priority);
        }
        if (enabled != 0) {
            size += CodedOutputByteBufferNano
                    .computeInt32Size(4, enabled);
        }
        // Compared with -1, not 0, matching the default from clear(); e.g. status 0 adds a tag
        // byte plus a one-byte varint, while -1 adds nothing.
        if (status != -1) {
            size += CodedOutputByteBufferNano
                    .computeInt32Size(5, status);
        }
        return size;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        // Repeated field or map field
        if (wifiAccessPoints != null && wifiAccessPoints.length > 0) {
            for (int i = 0; i < wifiAccessPoints.length; i++) {
                WifiAccessPointProto element = wifiAccessPoints[i];
                if (element != null) {
                    output.writeMessage(1, element);
                }
            }
        }
        // Repeated field or map field
        if (cellInfos != null && cellInfos.length > 0) {
            for (int i = 0; i < cellInfos.length; i++) {
                CellInfoProto element = cellInfos[i];
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }
        if (priority != 0) {
            output.writeInt32(3, priority);
        }
        if (enabled != 0) {
            output.writeInt32(4, enabled);
        }
        if (status != -1) {
            output.writeInt32(5, status);
        }
        // Base-class output is appended after the declared fields.
        super.writeTo(output);
    }

    @Override
    public final LocationScanMessage mergeFrom(
            CodedInputByteBufferNano input)
            throws IOException {
        while (true) {
            // Tags are (field << 3) | type: 10 = 1 << 3 | 2 is a WiFi entry, 18 a cell entry, 24,
            // 32 and 40 varints for fields 3 to 5; 0 ends the input.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Skips fields this message does not know; false, as for an end-group tag,
                    // ends parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    // Counts the run of consecutive field-1 entries ahead without advancing, so
                    // the array is resized once per run; e.g. 1 existing entry plus 4 incoming
                    // makes length 5.
                    int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 10);
                    int i = wifiAccessPoints == null
                            ? 0 : wifiAccessPoints.length;
                    WifiAccessPointProto[] newArray
                            = new WifiAccessPointProto[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(wifiAccessPoints, 0, newArray, 0, i);
                    }
                    // Each entry but the last is followed by reading the next tag, which consumes
                    // the repeated 10 before the next entry; the tag after the last entry is left
                    // for the outer switch.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new WifiAccessPointProto();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new WifiAccessPointProto();
                    input.readMessage(newArray[i]);
                    wifiAccessPoints = newArray;
                    break;
                }
                case 18: {
                    int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 18);
                    int i = cellInfos == null
                            ? 0 : cellInfos.length;
                    CellInfoProto[] newArray
                            = new CellInfoProto[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(cellInfos, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new CellInfoProto();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new CellInfoProto();
                    input.readMessage(newArray[i]);
                    cellInfos = newArray;
                    break;
                }
                case 24: {
                    // priority keeps only 0 through 4; other values are dropped and the earlier
                    // value stays.
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            priority = value;
                            break;
                    }
                    break;
                }
                case 32: {
                    // enabled keeps only 0 and 1; anything else is ignored.
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                            enabled = value;
                            break;
                    }
                    break;
                }
                case 40: {
                    // status accepts -1, 0 and 1; any other value, such as 2, leaves the current
                    // status unchanged.
                    int value = input.readInt32();
                    switch (value) {
                        case -1:
                        case 0:
                        case 1:
                            status = value;
                            break;
                    }
                    break;
                }
            }
        }
    }

    public static LocationScanMessage parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        // Merges a full byte array into a new instance; bad input raises
        // InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new LocationScanMessage(), data);
    }

    public static LocationScanMessage parseFrom(
            CodedInputByteBufferNano input)
            throws IOException {
        // Parses from a stream until tag 0 or an end-group tag.
        return new LocationScanMessage().mergeFrom(input);
    }
}
