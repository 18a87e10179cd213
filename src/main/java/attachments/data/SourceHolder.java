/*
 * Holds two coroutine-related values read from static fields: Z_2.a as the file source and q_2.a
 * as the IO dispatcher.
 */
package attachments.data;

import Ji.Z_2;

import Oi.q_2;

import kotlinx.coroutines.CoroutineDispatcher;

import Qi.c_2;

import org.jetbrains.annotations.NotNull;

public final class SourceHolder {

    @NotNull
    public final c_2 fileSource;

    @NotNull
    public final CoroutineDispatcher ioContext;

    public SourceHolder() {
        c_2 coroutineContext = Z_2.a;
        this.ioContext = q_2.a;
        this.fileSource = Z_2.a;
    }
}
