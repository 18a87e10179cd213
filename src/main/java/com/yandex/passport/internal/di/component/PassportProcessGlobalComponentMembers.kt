package com.yandex.passport.internal.di.component

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.coroutine.CoroutineDispatchersImpl
import java.util.WeakHashMap

/*
 * Members of the process component that the screens read and whose types live outside the
 * component's build: each is made on first use and kept for the life of the component, like the
 * component's own members.
 */

private class PassportProcessGlobalMembers {
    val coroutineDispatchers: CoroutineDispatchers by lazy { CoroutineDispatchersImpl() }
}

private val membersByComponent = WeakHashMap<PassportProcessGlobalComponent, PassportProcessGlobalMembers>()

private val PassportProcessGlobalComponent.members: PassportProcessGlobalMembers
    get() = synchronized(membersByComponent) {
        membersByComponent.getOrPut(this) { PassportProcessGlobalMembers() }
    }

/** The SDK's dispatchers (IO for blocking work, Main for the UI, Default for the rest). */
internal val PassportProcessGlobalComponent.coroutineDispatchers: CoroutineDispatchers
    get() = members.coroutineDispatchers
