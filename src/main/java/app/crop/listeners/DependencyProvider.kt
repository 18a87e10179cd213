/*
 * Builds one of three dependencies on demand, chosen by the integer variant fixed at construction.
 * Variant 0 makes a CropController from an Activity and an ImageFetcher held in InstanceHolders.
 * Variant 1 takes the auth cookie DAO from a PassportDatabase provider. Any other variant builds
 * an OkHttp client with 30-second timeouts. The public constructors only reorder their arguments
 * onto the private one, so which of source and dependency holds what depends on the variant.
 */
package app.crop.listeners

import android.app.Activity
import checks.NullChecks
import com.yandex.attachments.common.ui.crop.CropController
import com.yandex.passport.internal.database.PassportDatabase
import com.yandex.passport.internal.di.module.NetworkModule
import com.yandex.passport.internal.properties.Properties
import app.image4.ImageFetcher
import inject.InstanceHolder
import java.util.concurrent.TimeUnit
import javax.inject.Provider

/** Provider whose [variant] selects which dependency [get] builds from [source] and [dependency]. */
class DependencyProvider private constructor(
    val variant: Int,
    val dependency: Any?,
    val source: Any?
) : Provider<Any> {

    /**
     * The provider argument is stored as dependency and source stays source, so variant 0 reads
     * its Activity holder from dependency and variant 1 reads its database provider from it.
     */
    constructor(source: Any?, provider: Provider<*>?, variant: Int) : this(variant, provider, source)

    /**
     * Always fixes variant 2, so get takes the fallback branch and reads Properties from the
     * holder passed here as source.
     */
    constructor(networkModule: NetworkModule, properties: InstanceHolder) : this(2, networkModule, properties)

    override fun get(): Any {
        // Any variant other than 0 or 1 falls through to the OkHttp branch, not only 2.
        return when (variant) {
            0 -> {
                val imageFetcher = (source as InstanceHolder).instance as ImageFetcher
                val activity = (dependency as InstanceHolder).instance as Activity
                CropController(activity, imageFetcher)
            }
            1 -> {
                val database = (dependency as Provider<*>).get() as PassportDatabase
                val dao = database.getAuthCookieDao()
                NullChecks.checkNotNull(dao)
                dao
            }
            else -> {
                val properties = (source as InstanceHolder).instance as Properties
                // The three timeouts are set on the builder that Properties returns before build,
                // so the resulting client uses 30 s for connect, read and write.
                val builder = properties.okHttpClientBuilder
                val timeUnit = TimeUnit.SECONDS
                builder.connectTimeout(30L, timeUnit)
                builder.readTimeout(30L, timeUnit)
                builder.writeTimeout(30L, timeUnit)
                builder.build()
            }
        }
    }
}
