/*
 * Pairs a RecyclerView with a star-projected ScopedProvider; it holds no logic.
 */
package app.feed

import androidx.recyclerview.widget.RecyclerView
import app.di.ScopedProvider

class RecyclerStateHolder(
    val recyclerView: RecyclerView,
    val recyclerViewStateManager: ScopedProvider<*>,
)
