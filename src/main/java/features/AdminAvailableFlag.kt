/*
 * Declares the boolean flag admin_available, read through the features provider with a default
 * value of false.
 */
package features

import featureflag.BooleanFeatureFlag
import app.features.FeaturesProvider

class AdminAvailableFlag(
    featureFlagProvider: FeaturesProvider,
) : BooleanFeatureFlag(
    false,
    featureFlagProvider,
) {
    override val key = "admin_available"
    override val description = "Enable business profile and post creation"
}
