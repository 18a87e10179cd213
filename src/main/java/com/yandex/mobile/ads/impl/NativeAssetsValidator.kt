/*
 * Validates native ad assets by handing the whole asset list to the supplied validator and
 * returning its verdict.
 */
package com.yandex.mobile.ads.impl

internal class NativeAssetsValidator(
    assets: List<Asset<*>>,
    configuration: ValidationConfiguration,
) : BaseAssetsValidator(assets, configuration) {

    override fun validateAssets(
        validator: AssetValidation.Validator,
        assets: List<Asset<*>>,
    ): Boolean {
        configuration.validationMode

        return validator.isValid(assets)
    }
}
