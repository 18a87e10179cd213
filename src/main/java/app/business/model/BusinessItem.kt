package app.business.model

/** A business shown in a list, known by its [id]. */
class BusinessItem(val id: String)
