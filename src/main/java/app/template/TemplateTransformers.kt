/*
 * Holds one transformer that is built lazily from the template store and error logger.
 */
package app.template

import javax.inject.Provider
import json.parsing.ErrorListener
import ui.lazy.Transformer

class TemplateTransformers(
    externalErrorTransformer: Provider<out Transformer>?,
    val templateContainer: DivTemplateStore,
    val parsingErrorLogger: ErrorListener
) {

    /**
     * Built on first access, so the external provider's get runs only then. When that provider is
     * present, its transformer is placed in a Chain ahead of the template transformer.
     */
    private val transformer: Transformer by lazy {
        if (externalErrorTransformer == null) {
            TemplateTransformer(templateContainer, parsingErrorLogger)
        } else {
            Transformer.Chain(
                externalErrorTransformer.get(),
                TemplateTransformer(templateContainer, parsingErrorLogger)
            )
        }
    }
}
