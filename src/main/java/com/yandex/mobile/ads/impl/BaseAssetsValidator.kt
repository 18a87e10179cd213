package com.yandex.mobile.ads.impl

/**
 * A validator of a native ad's assets, under the validation configuration that it was made with.
 * Its subclass (NativeAssetsValidator) only hands its assets and configuration on and overrides
 * [validateAssets], so it has no other members.
 */
internal abstract class BaseAssetsValidator(
    protected val assets: List<Asset<*>>,
    protected val configuration: ValidationConfiguration,
) {
    abstract fun validateAssets(validator: AssetValidation.Validator, assets: List<Asset<*>>): Boolean
}

/** How a native ad's assets are validated; its one caller only reads [validationMode]. */
internal interface ValidationConfiguration {
    val validationMode: Any
}

internal interface AssetValidation {

    /** Tells whether a native ad's assets are valid. */
    interface Validator {
        fun isValid(assets: List<Asset<*>>): Boolean
    }
}
