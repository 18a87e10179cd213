// Stands in for the maker's pulse library (not available): the host of an MVI tracker, which holds
// the listener (the metrics reporter) that the tracker's results are handed to.
package com.yandex.pulse.mvi.tracker;

public final class TrackerHost {
    public Object listener;
}
