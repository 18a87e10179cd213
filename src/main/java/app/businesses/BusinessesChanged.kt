package app.businesses

// бизнесы с такими id изменились, нужно обновить их в загруженном списке
data class BusinessesChanged(val ids: List<String>) : RepositoryContract
