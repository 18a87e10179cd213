package app.translator

/** One translator of those that a [app.translation.TranslatorList] holds. */
interface Translator
