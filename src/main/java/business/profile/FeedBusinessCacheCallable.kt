/*
 * Within a database transaction, turns feed business DTOs into profiles, merges them with those
 * already cached, and writes only new or changed ones.
 */
package business.profile

import com.yandex.rhythm.db.Database
import com.yandex.rhythm.network.model.profile.FeedBusinessDto
import java.util.concurrent.Callable
import pkg.business.BusinessProfileEntity

/**
 *Запрос в сторедЖ , мапинг дто в профил энтити, репсйс профилей
 */
class FeedBusinessCacheCallable<V>(val database:Database,val businessDtos: Collection<FeedBusinessDto>,val helper: BusinessProfileCacheHelper,val timestamp: Long) : Callable<V> {
    override fun call(): V {
        // One query fetches the cached profiles for all DTO ids; each DTO is then matched against
        // them by id.
        val existingProfiles = database.businessProfileDao().findByBusinessIds(businessDtos.map { it.id })
        val profiles = businessDtos.mapNotNullTo(ArrayList<BusinessProfileEntity>()) { businessDto: FeedBusinessDto ->
            val existing = existingProfiles.find { it.businessId == businessDto.id }
            if (existing != null) {
                // Site and short site keep their cached values when the DTO has none; the other
                // listed fields come from the DTO. A result equal to the cached profile is dropped
                // and not written.
                existing.copy(
                    publicId = businessDto.publicId,
                    displayName = businessDto.displayName,
                    site = businessDto.siteUrl ?: existing.site,
                    shortSite = businessDto.shortSite ?: existing.shortSite,
                    avatarUrl = businessDto.avatarUrl,
                    subscribed = businessDto.subscribed
                ).takeIf { itEntity -> itEntity != existing }
            } else {
                helper.profileParser.mapToProfile(businessDto)
            }
        }
        BusinessProfileCacheHelper.replaceProfiles(timestamp, database, helper, profiles)
        // The caller must choose V as a list of profiles, because the list is returned through
        // this cast.
        @Suppress("UNCHECKED_CAST")
        return profiles as V
    }


}
