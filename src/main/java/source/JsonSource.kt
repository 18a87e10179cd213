package source

/** A holder of the JSON helpers (`app.util.JsonUtils`) that other parts are handed. */
interface JsonSource
