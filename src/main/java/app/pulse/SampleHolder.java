/*
 * Pairs a fixed DispatchAdapter owner with a mutable Timestamp sample that starts as null.
 */
package app.pulse;

import app.dispatch.DispatchAdapter;

import com.yandex.pulse.mvi.Timestamp;

public final class SampleHolder {

    public final DispatchAdapter owner;
    public Timestamp sample;

    public SampleHolder(DispatchAdapter owner) {
        this.owner = owner;
    }
}
