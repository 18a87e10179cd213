/*
 * Holds a HolderState that starts as INITIAL; reads and writes synchronize on the holder instance.
 */
package com.yandex.mobile.ads.impl

class StateHolder {
    @get:Synchronized
    @set:Synchronized
    var state: HolderState =
        HolderState.INITIAL
}
