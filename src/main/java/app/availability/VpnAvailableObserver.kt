/*
 * Holds the application so other classes can reach system services.
 */
package app.availability

import com.yandex.rhythm.RhythmApplication

class VpnAvailableObserver(val application: RhythmApplication)
