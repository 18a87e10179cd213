// Stand-in for the maker's AppMetrica location module (not the real library): one piece of
// location data.
package io.appmetrica.analytics.locationinternal.impl;

public class c_2 {
}
