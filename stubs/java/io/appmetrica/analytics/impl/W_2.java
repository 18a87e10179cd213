// Stand-in for the maker's AppMetrica SDK (not the real SDK): one report handed to Hc_2.
package io.appmetrica.analytics.impl;

public class W_2 {
}
