/*
 * A Transformer built from a template store and an error listener.
 */
package app.template

import json.parsing.ErrorListener
import ui.lazy.Transformer

class TemplateTransformer(
    templateContainer: DivTemplateStore,
    internalLogger: ErrorListener,
) : Transformer
