package app.database

/**
 * Handed to the database provider with the other settings of the main database; the provider
 * builds the database itself.
 */
class DatabaseBuilderProvider
