/*
 * Wraps a list of translators in one named type.
 */
package app.translation

import app.translator.Translator

class TranslatorList(val translators: List<Translator>)
