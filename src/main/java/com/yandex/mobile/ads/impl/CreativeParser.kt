/*
 * Parses one Creative XML element into a Creative. It reads the id attribute, then passes Linear
 * children to the linear parser and CreativeExtensions children to the extensions parser, and both
 * fill the same builder. Any other child element is skipped. The secondary constructor builds
 * default helpers from the context and reporter.
 */
package com.yandex.mobile.ads.impl

import android.content.Context

import org.xmlpull.v1.XmlPullParser

class CreativeParser(
    context: Context,
    reporter: ErrorReporter,
    private val xmlHelper: XmlHelper,
    private val linearCreativeParser: LinearCreativeParser,
    private val creativeExtensionsParser: CreativeExtensionsParser
) : CreativeParserInterface<Creative> {

    constructor(
        context: Context,
        reporter: ErrorReporter
    ) : this(
        context,
        reporter,
        XmlHelper(),
        LinearCreativeParser(),
        CreativeExtensionsParser(context, reporter)
    )

    override fun parse(parser: XmlPullParser): Creative? {
        // This is set only when a Linear child is seen. A Creative without one yields null even if
        // it had extensions.
        var parsed = false
        // Throws unless the parser is positioned on a Creative start tag, so callers must advance
        // to it first.
        parser.require(XmlPullParser.START_TAG, null, "Creative")
        val creativeId = parser.getAttributeValue(null, "id")
        val creativeBuilder = Creative.Builder()
        creativeBuilder.setId(creativeId)
        while (XmlHelper.hasNext(parser)) {
            if (XmlHelper.isStartTag(parser)) {
                val tagName = parser.name
                if ("Linear" == tagName) {
                    parsed = true
                    linearCreativeParser.parse(parser, creativeBuilder)
                } else if ("CreativeExtensions" == tagName) {
                    creativeBuilder.addExtensions(creativeExtensionsParser.parse(parser))
                } else {
                    XmlHelper.skip(parser)
                }
            }
        }
        return if (parsed) {
            creativeBuilder.build()
        } else {
            null
        }
    }
}
