/*
 * Declares the boolean flag product_post_available, read through the features provider with a
 * default value of true.
 */
package features

import featureflag.BooleanFeatureFlag
import app.features.FeaturesProvider

class ProductPostFlag(
    featureFlagProvider: FeaturesProvider,
) : BooleanFeatureFlag(
    defaultValue = true,
    featureFlagProvider = featureFlagProvider,
) {
    override val key = "product_post_available"
    override val description = "Enable creation and showing product posts"
}
