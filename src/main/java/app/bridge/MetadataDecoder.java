/*
 * Abstract base that combines a metadata decoder with index navigation. Subclasses supply the raw
 * decoding and the single index steps. decode checks the chunk's buffer and then either skips the
 * chunk or hands it to decodeInternal. The navigation methods are built on getPreviousIndex and
 * getNextIndex, and both treat -1 as "no neighbour".
 */
package app.bridge;

import listeners.ListenerHolder.Listener;

import android.graphics.Typeface;
import android.view.View;

import com.google.android.exoplayer2.metadata.Metadata;

import app.util.Assertions;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.nio.ByteBuffer;

public abstract class MetadataDecoder implements navigation.IndexNavigator {
    public static Listener listener;

    public MetadataDecoder() {}

    /**
     * Check that given class is instantiable, throw exception otherwise
     */
    public static void ensureInstantiable(Class<?> cls) {
        // Rejects types that reflection cannot construct by throwing UnsupportedOperationException
        // with the class name; any class that is neither an interface nor abstract passes.
        int modifiers = cls.getModifiers();

        // Interfaces also carry the abstract modifier, so this test must come first or interfaces
        // would get the abstract-class message.
        if (Modifier.isInterface(modifiers)) {
            throw new UnsupportedOperationException("Interface can't be instantiated! Interface name: "
                    + cls.getName());
        }
        if (Modifier.isAbstract(modifiers)) {
            throw new UnsupportedOperationException("Abstract class can't be instantiated! Class name: "
                    + cls.getName());
        }
    }

    public abstract void applyTypeface(Typeface typeface, boolean z);

    public abstract Object createPayload();

    public abstract Metadata decodeInternal(decoding.DataChunk metadataInputBuffer, ByteBuffer byteBuffer);

    public abstract Object instantiate(Class<?> cls) throws IllegalAccessException, InvocationTargetException;

    public abstract boolean isReady();

    public abstract void onDataChunk(int index, int offset, byte[] data);

    public abstract void reset();

    public abstract void selectItem(int i);

    public abstract View getViewAt(int i);

    /**
     * Returns the previous index only if that index has a previous one itself. With previous(5)=4
     * and previous(4)=3 it returns 4, but if previous(4) is -1 it returns -1. getValidNext does
     * the same going forward.
     */
    @Override
    public int getValidPrevious(int i) {
        int previous = getPreviousIndex(i);
        if (previous == -1) {
            return -1;
        }
        if (getPreviousIndex(previous) == -1) {
            return -1;
        }
        return previous;
    }

    @Override
    public int getNext(int i) {
        return getNextIndex(i);
    }

    @Override
    public int getPrevious(int i) {
        return getPreviousIndex(i);
    }

    @Override
    public int getValidNext(int i) {
        int next = getNextIndex(i);
        if (next == -1) {
            return -1;
        }
        if (getNextIndex(next) == -1) {
            return -1;
        }
        return next;
    }

    public abstract int getPreviousIndex(int i);

    public abstract int getNextIndex(int i);

    public Metadata decode(decoding.DataChunk dataChunk) {
        ByteBuffer byteBuffer = dataChunk.buffer;
        // Decoding goes ahead only for a buffer at position 0 that is backed by an array with a
        // zero array offset.
        Assertions.checkArgument(byteBuffer.position() == 0 && byteBuffer.hasArray() && byteBuffer.arrayOffset() == 0);
        // A chunk carrying the Integer.MIN_VALUE flag yields null, and decodeInternal is not
        // called.
        return dataChunk.hasFlag(Integer.MIN_VALUE) ? null : decodeInternal(dataChunk, byteBuffer);
    }

    /**
     * The int argument is ignored, so this constructor behaves like the no-argument one.
     */
    public MetadataDecoder(int i) {}
}
