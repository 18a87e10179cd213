/*
 * When invoked, fetches the collections list through the loader's API.
 */
package collections.data

internal class LoadFromNetworkRequest(
    private val loader: CollectionsLoader,
){
    suspend operator fun invoke() = loader.collectionsApi.getCollections()
}
