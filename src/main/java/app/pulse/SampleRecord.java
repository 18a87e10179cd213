/*
 * Keeps a fixed DispatchAdapter owner alongside a Timestamp sample that stays null until assigned.
 */
package app.pulse;

import app.dispatch.DispatchAdapter;

import com.yandex.pulse.mvi.Timestamp;

public final class SampleRecord {

    public final DispatchAdapter owner;
    public Timestamp sample;

    public SampleRecord(DispatchAdapter owner) {
        this.owner = owner;
    }
}
