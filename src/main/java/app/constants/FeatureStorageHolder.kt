/*
 * Bundles a feature storage with a list of experiments; errorReporter is not stored.
 */
package app.constants

import app.features.FeaturesStorage
import errors.ErrorReporter

class FeatureStorageHolder(
    val featuresStorage: FeaturesStorage,
    val experiments: List<Any>,
    errorReporter: ErrorReporter,
)
