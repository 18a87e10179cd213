/*
 * Declares the boolean flag new_collections_design, read through the features provider with a
 * default value of true.
 */
package features

import featureflag.BooleanFeatureFlag
import app.features.FeaturesProvider

class NewCollectionsDesignFlag(
    featureFlagProvider: FeaturesProvider,
) : BooleanFeatureFlag(
    true,
    featureFlagProvider,
) {
    override val key = "new_collections_design"
    override val description = "New collection design in 2x2 grid"
}
