package app.collections.dao

import pkg.business.BusinessProfileEntity

/**
 * The business_profiles table: businesses seen in feeds, by their id or public id.
 */
interface BusinessProfileDao {
    fun findByBusinessIds(businessIds: List<String>): ArrayList<BusinessProfileEntity>

    fun findByPublicIds(publicIds: List<String>): ArrayList<BusinessProfileEntity>

    fun insert(businessProfiles: ArrayList<BusinessProfileEntity>)
}
