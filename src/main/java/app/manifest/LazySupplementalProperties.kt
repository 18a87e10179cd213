/*
 * Gathers lazily, on first access, the supplemental property descriptors of the first period's
 * matching adaptation sets into one flat list.
 */
package app.manifest

import com.google.android.exoplayer2.source.dash.manifest.DashManifest
import com.google.android.exoplayer2.source.dash.manifest.Descriptor

class LazySupplementalProperties(manifest: DashManifest) {
    val supplementalProperties = lazy {
        // A manifest with no periods yields an empty list instead of calling getPeriod(0).
        if (manifest.periodCount > 0)
            ArrayList<Descriptor>().apply {
                // only adaptation sets of content type 2 of the first period
                manifest.getPeriod(0).adaptationSets
                    .filter { it.type == 2 }
                    .forEach { addAll(it.supplementalProperties) }

            }
        else emptyList()
    }
}
