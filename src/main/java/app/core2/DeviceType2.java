/*
 * Fixed set of device kinds, each holding a short lowercase string label set once through its
 * constructor.
 */
package app.core2;

import org.jetbrains.annotations.NotNull;

public enum DeviceType2 {
    PHONE("touch"),
    TABLET("pad"),
    APP("app"),
    TV("tv"),
    TVAPP("tvapp"),
    STATION("station"),
    UNSUPPORTED("unsupported");

    @NotNull
    public final String label;

    DeviceType2(String label) {
        this.label = label;
    }
}
