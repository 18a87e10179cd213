/*
 * Holds one location fix (timestamps, coordinates, accuracy, speed, bearing and several coded
 * ints) and converts it to and from the protobuf wire format with the nano runtime.
 * computeSerializedSize and writeTo walk fields 1 to 13 in the same order with the same skip
 * rules, and mergeFrom maps each tag back to its field. Time, elapsed time, latitude and longitude
 * are always emitted; every other field is emitted only when it is non-zero, so zero and absent
 * read back the same.
 */
package io.appmetrica.analytics.locationinternal.impl;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class LocationFixMessage extends MessageNano {

    /**
     * Shared zero-length array built on first request, so callers needing an empty array of this
     * type can reuse one instance.
     */
    public static volatile LocationFixMessage[] _emptyArray;

    /**
     * The volatile read avoids locking once the array exists, and the recheck inside the nano lock
     * keeps concurrent first callers from storing different arrays.
     */
    public static LocationFixMessage[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new LocationFixMessage[0];
                }
            }
        }
        return _emptyArray;
    }

    public long time;
    public long elapsedTime;
    /**
     * Field 3, written only when non-zero, unlike the two timestamps before it.
     */
    public long receivedTime;
    public double latitude;
    public double longitude;
    public int accuracy;
    public int speed;
    public int bearing;
    public int provider;
    public int source;
    public int type;
    public long age;
    public int status;

    public LocationFixMessage() {
        clear();
    }

    /**
     * Resets every field to its zero default and sets cachedSize to -1 so a stale size is never
     * reused after the fields change.
     */
    public final LocationFixMessage clear() {
        time = 0L;
        elapsedTime = 0L;
        receivedTime = 0L;
        latitude = 0.0;
        longitude = 0.0;
        accuracy = 0;
        speed = 0;
        bearing = 0;
        provider = 0;
        source = 0;
        type = 0;
        age = 0L;
        status = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public final int computeSerializedSize() {
        // Must stay in step with writeTo: any field added, removed or made conditional here needs
        // the same change there, or the length prefix seen by an enclosing message will be wrong.
        int size = super.computeSerializedSize();
        size += CodedOutputByteBufferNano
                .computeUInt64Size(1, this.time);
        size += CodedOutputByteBufferNano
                .computeUInt64Size(2, this.elapsedTime);
        if (this.receivedTime != 0L) {
            size += CodedOutputByteBufferNano
                    .computeUInt64Size(3, this.receivedTime);
        }
        // A double always costs a one-byte tag plus 8 fixed bytes, so latitude and longitude add 9
        // bytes each, even at 0.0.
        size += CodedOutputByteBufferNano
                .computeDoubleSize(4, this.latitude);
        size += CodedOutputByteBufferNano
                .computeDoubleSize(5, this.longitude);
        // accuracy, speed and bearing are encoded as unsigned 32-bit varints, so a value such as
        // 300 takes a two-byte varint plus the tag.
        if (this.accuracy != 0) {
            size += CodedOutputByteBufferNano
                    .computeUInt32Size(6, this.accuracy);
        }
        if (this.speed != 0) {
            size += CodedOutputByteBufferNano
                    .computeUInt32Size(7, this.speed);
        }
        if (this.bearing != 0) {
            size += CodedOutputByteBufferNano
                    .computeUInt32Size(8, this.bearing);
        }
        if (this.provider != 0) {
            size += CodedOutputByteBufferNano
                    .computeInt32Size(9, this.provider);
        }
        if (this.source != 0) {
            size += CodedOutputByteBufferNano
                    .computeInt32Size(10, this.source);
        }
        if (this.type != 0) {
            size += CodedOutputByteBufferNano
                    .computeInt32Size(11, this.type);
        }
        if (this.age != 0L) {
            size += CodedOutputByteBufferNano
                    .computeUInt64Size(12, this.age);
        }
        if (this.status != 0) {
            size += CodedOutputByteBufferNano
                    .computeInt32Size(13, this.status);
        }
        return size;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        output.writeUInt64(1, this.time);
        output.writeUInt64(2, this.elapsedTime);
        if (this.receivedTime != 0L) {
            output.writeUInt64(3, this.receivedTime);
        }
        output.writeDouble(4, this.latitude);
        output.writeDouble(5, this.longitude);
        if (this.accuracy != 0) {
            output.writeUInt32(6, this.accuracy);
        }
        if (this.speed != 0) {
            output.writeUInt32(7, this.speed);
        }
        if (this.bearing != 0) {
            output.writeUInt32(8, this.bearing);
        }
        if (this.provider != 0) {
            output.writeInt32(9, this.provider);
        }
        if (this.source != 0) {
            output.writeInt32(10, this.source);
        }
        if (this.type != 0) {
            output.writeInt32(11, this.type);
        }
        if (this.age != 0L) {
            output.writeUInt64(12, this.age);
        }
        if (this.status != 0) {
            output.writeInt32(13, this.status);
        }
        // Base-class bytes follow all thirteen declared fields.
        super.writeTo(output);
    }

    @Override
    public final LocationFixMessage mergeFrom(
            CodedInputByteBufferNano input)
            throws IOException {
        while (true) {
            // Tags combine field and wire type as (field << 3) | type: 8 is field 1 as a varint,
            // while 33 = 4 << 3 | 1 is field 4 as a fixed 64-bit value.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unknown fields are skipped; a false result, given for an end-group tag, ends
                    // parsing with the fields read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    time = input.readUInt64();
                    break;
                }
                case 16: {
                    elapsedTime = input.readUInt64();
                    break;
                }
                case 24: {
                    receivedTime = input.readUInt64();
                    break;
                }
                case 33: {
                    latitude = input.readDouble();
                    break;
                }
                case 41: {
                    longitude = input.readDouble();
                    break;
                }
                case 48: {
                    accuracy = input.readUInt32();
                    break;
                }
                case 56: {
                    speed = input.readUInt32();
                    break;
                }
                case 64: {
                    bearing = input.readUInt32();
                    break;
                }
                case 72: {
                    // provider is stored as read, with no filtering of its value, unlike source,
                    // type and status below.
                    provider = input.readInt32();
                    break;
                }
                case 80: {
                    // source accepts only 0 through 3; a value such as 5 is ignored and the
                    // previous source stays.
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                            source = value;
                            break;
                    }
                    break;
                }
                case 88: {
                    // type accepts only 0 and 1; any other value leaves it unchanged.
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                            type = value;
                            break;
                    }
                    break;
                }
                case 96: {
                    age = input.readUInt64();
                    break;
                }
                case 104: {
                    // status accepts 0 through 4; out-of-range values are discarded rather than
                    // stored.
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            status = value;
                            break;
                    }
                    break;
                }
            }
        }
    }

    public static LocationFixMessage parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        // Wraps the bytes in a nano input and merges them into a fresh instance; malformed bytes
        // raise InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new LocationFixMessage(), data);
    }

    public static LocationFixMessage parseFrom(
            CodedInputByteBufferNano input)
            throws IOException {
        // Reads from the given stream until tag 0 or an end-group tag.
        return new LocationFixMessage().mergeFrom(input);
    }
}
