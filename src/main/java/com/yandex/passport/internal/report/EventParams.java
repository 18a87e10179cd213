/*
 * Pairs a parent report node with a list of ReportParam values and makes the pair iterable over
 * those params in list order.
 */
package com.yandex.passport.internal.report;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.markers.KMappedMarker;

import org.jetbrains.annotations.NotNull;

public final class EventParams implements Iterable<ReportParam>, KMappedMarker {

    @NotNull
    public final ReportNode parent;

    /**
     * Typed as Object, but it only ever holds the List given to the constructor, and iterator()
     * casts it back.
     */
    @NotNull
    public final Object params;

    public EventParams(ReportNode reportNode, List params) {
        this.parent = reportNode;
        this.params = params;
    }

    @Override // java.lang.Iterable
    @NotNull
    public final Iterator<ReportParam> iterator() {
        return ((List) this.params).iterator();
    }
}
