/*
 * Reads a ViewableImpression XML element into ImpressionData2, collecting every Viewable child
 * through XmlHelper and skipping other child elements.
 */
package com.yandex.mobile.ads.impl

import java.io.IOException
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

class ViewableImpressionParser internal constructor(private val xmlHelper: XmlHelper) :
    CreativeParserInterface<ImpressionData2> {

    constructor() : this(XmlHelper())

    @Throws(XmlPullParserException::class, IOException::class)
    override fun parse(parser: XmlPullParser): ImpressionData2 {
        // Throws XmlPullParserException unless the parser sits on the start tag of that element.
        parser.require(XmlPullParser.START_TAG, null, "ViewableImpression")

        var viewable: Viewable
        val viewableList = java.util.ArrayList<Viewable>()

        while (xmlHelper.moveToNextElement(parser)) {
            if (xmlHelper.isStartTag(parser)) {
                if ("Viewable" == parser.name) {
                    viewable = xmlHelper.readViewable(parser)
                    viewableList.add(viewable)
                } else {
                    xmlHelper.skipElement(parser)
                }
            }
        }
        // An element without Viewable children gives an empty list.
        return ImpressionData2(viewableList)
    }
}
