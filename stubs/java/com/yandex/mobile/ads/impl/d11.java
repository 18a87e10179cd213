// Stands in for the maker's ads SDK (its internals are not in the tree), under its shrunk names;
// only the members the app calls.
package com.yandex.mobile.ads.impl;

/** A value that a dispatcher hands to its listener. */
public class d11 {
}
