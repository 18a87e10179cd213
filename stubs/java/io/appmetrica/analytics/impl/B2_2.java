// Stand-in for the maker's AppMetrica SDK (not the real SDK): the holder a usage stats read goes
// through.
package io.appmetrica.analytics.impl;

public class B2_2 {
}
