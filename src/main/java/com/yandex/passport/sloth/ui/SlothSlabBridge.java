/*
 * Contract the slab UI uses to reach its web content. It exposes mutable shared flows for events
 * and state and a suspending sendCommand for SlothResult values, plus synchronous queries for URL
 * handlers, translations, JavaScript calls, loading and back navigation.
 */
package com.yandex.passport.sloth.ui;

import kotlinx.coroutines.flow.MutableSharedFlow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SlothSlabBridge {
    @org.jetbrains.annotations.NotNull()
    MutableSharedFlow getEvents();

    void setListener(@org.jetbrains.annotations.NotNull()
    com.yandex.passport.sloth.SlothDebugInfo listener);

    @org.jetbrains.annotations.NotNull()
    MutableSharedFlow getState();

    /**
     * This is a suspending function, so callers must run in a coroutine and supply their
     * continuation. The Object return follows the coroutine calling convention.
     */
    Object sendCommand(@org.jetbrains.annotations.NotNull()
    SlothResult event, @org.jetbrains.annotations.NotNull()
    Continuation<? super Unit> s);

    @org.jetbrains.annotations.NotNull()
    com.yandex.passport.sloth.url.UrlCommand getUrlHandler(@org.jetbrains.annotations.NotNull()
    String webEvent);

    boolean isLoading();

    String translate(@org.jetbrains.annotations.NotNull()
    String key);

    Object callJs(@org.jetbrains.annotations.NotNull()
    String jsMethod, @org.jetbrains.annotations.NotNull()
    SlothJsApi.WebAmJsInterface.Payload data);

    boolean canGoBack();
}
