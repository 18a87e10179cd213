/*
 * Keeps a provider so grid layout managers are created on demand.
 */
package app.layout

import androidx.recyclerview.widget.GridLayoutManager
import javax.inject.Provider

class LayoutManagerHolder(
    val layoutManager: Provider<GridLayoutManager>
)
