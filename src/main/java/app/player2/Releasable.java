package app.player2;

import r5.o_2;

/**
 * Callback that can also free held resources on release.
 */
public interface Releasable extends o_2.c_2 {
    void release();
}
