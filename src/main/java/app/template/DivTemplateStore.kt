/*
 * Keeps template JSON objects in keyed maps next to a template provider built from a new cache and
 * parser. Only templatesById is a concurrent map; jsonTemplates and subscribers are plain mutable
 * maps.
 */
package app.template

import json.parsing.ErrorListener
import jb.TemplateCache
import jb.TemplateParser
import jb.TemplateProvider
import app.errors3.DivStorage
import org.json.JSONObject
import pb.HistogramRecorder
import ui.lazy.ParsingHistogramProxy
import java.util.concurrent.ConcurrentHashMap

internal class DivTemplateStore(
    divStorage: DivStorage,
    private val errorLogger: ErrorListener,
    histogramRecorder: HistogramRecorder,
    parsingHistogramProxy: ParsingHistogramProxy
) {

    private val templatesById = ConcurrentHashMap<String, JSONObject>()

    private val templateProvider = TemplateProvider(
        cache = TemplateCache(),
        parser = TemplateParser()
    )

    private val jsonTemplates = mutableMapOf<String, JSONObject>()

    private val subscribers: MutableMap<String, Boolean> = mutableMapOf()

    /**
     * Copied from jsonTemplates' keys on first access only, so keys added to jsonTemplates later
     * do not appear in this list.
     */
    private val templateNames by lazy { jsonTemplates.keys.toList() }
}
