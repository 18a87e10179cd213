// Stand-in for the maker's layout DSL (not available): the layout models that the app's binders
// read. Only the members that they call.
package model

import expression.ValueExpression

enum class HorizontalAlignment { LEFT, CENTER, RIGHT, START, END }

enum class VerticalAlignment { TOP, CENTER, BOTTOM, BASELINE }

/** A container that places its children by its two alignments. */
interface AlignedModel {
    val horizontalAlignment: ValueExpression<HorizontalAlignment>
    val verticalAlignment: ValueExpression<VerticalAlignment>
}

/** The text style of a title: its colour (an ARGB int) and size (sp). */
interface StyleModel {
    val textColor: ValueExpression<Int>
    val fontSize: ValueExpression<Long>
}

interface TitleModel {
    val titleStyle: StyleModel
}

/** A solid shape: colour (an ARGB int), width and height (dp). */
interface DrawableModel {
    val color: ValueExpression<Int>
    val width: ValueExpression<Long>
    val height: ValueExpression<Long>
}

interface ItemModel

interface ContentModel

interface WidgetModel
