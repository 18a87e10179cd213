// Stand-in for the maker's AppMetrica SDK (not the real SDK): decides whether an error is one the
// SDK reports (shrunk name O6_2).
package io.appmetrica.analytics.impl;

public interface O6_2 {
    boolean a(Throwable e);
}
