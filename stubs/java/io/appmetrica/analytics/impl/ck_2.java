// Stand-in for the maker's AppMetrica SDK (not the real SDK): collects the client events of the
// real-time monitoring service.
package io.appmetrica.analytics.impl;

import io.appmetrica.analytics.RtmClientEvent;

import java.util.ArrayList;
import java.util.List;

public class ck_2 {

    public final List<RtmClientEvent> events = new ArrayList<>();

    public static void a(ck_2 receiver, RtmClientEvent event) {
        synchronized (receiver.events) {
            receiver.events.add(event);
        }
    }
}
