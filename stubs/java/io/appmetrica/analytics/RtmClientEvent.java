// Stand-in for the maker's AppMetrica SDK (not the real SDK): a client event of the real-time
// monitoring service.
package io.appmetrica.analytics;

public class RtmClientEvent {
}
