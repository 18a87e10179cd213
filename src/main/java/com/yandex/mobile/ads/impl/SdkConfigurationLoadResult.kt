package com.yandex.mobile.ads.impl

/** The end of an SDK configuration load, as [SdkConfigurationLoaderHolder] hands it on. */
internal sealed interface SdkConfigurationLoadResult {
    class Success(val sdkConfiguration: SdkConfiguration) : SdkConfigurationLoadResult

    class Failure(val error: RequestError) : SdkConfigurationLoadResult
}
