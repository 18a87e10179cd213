package androidx.compose.foundation.lazy.layout

/** The paging state of a lazy layout that pages itself. */
class SelfPageState

/** Holds a [SelfPageState] for the layout that uses it. */
class SelfPageStateHolder(val state: SelfPageState)
