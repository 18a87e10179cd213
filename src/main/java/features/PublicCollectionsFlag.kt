/*
 * Declares the boolean flag public_collections_available, read through the features provider with
 * a default value of true.
 */
package features

import featureflag.BooleanFeatureFlag
import app.features.FeaturesProvider

class PublicCollectionsFlag(
    featureFlagProvider: FeaturesProvider,
) : BooleanFeatureFlag(
    defaultValue = true,
    featureFlagProvider = featureFlagProvider,
) {
    override val key = "public_collections_available"
    override val description = "Enable sharing collections"
}
