/*
 * Compares two nodes of the subscription expression model for structural equality and reports
 * whether a node is made only of constant parts. Each `same` overload checks the variant of both
 * sides, then compares the same fields pairwise and returns false at the first mismatch. Nested
 * nodes go back into the matching overload here, and other fields use the imported `same` or
 * `sameAny`. The `isConstant` properties walk the same trees and ask each leaf `isConst`,
 * `isConstOrNull` or whether it is a `ConstantValue`. A null node counts as constant, and no state
 * is shared between calls.
 */
package app.subscriptions

import app.data.repository.ConstantValue
import app.data.repository.isConst
import app.data.repository.isConstOrNull
import app.data.repository.same
import app.data.repository.sameAny
import app.subscriptions.model.Arg
import app.subscriptions.model.Bounds
import app.subscriptions.model.Clause
import app.subscriptions.model.ClauseBody
import app.subscriptions.model.Expr
import app.subscriptions.model.Extra
import app.subscriptions.model.Index
import app.subscriptions.model.KeyPair
import app.subscriptions.model.Operand
import app.subscriptions.model.RangeData
import app.subscriptions.model.Settings
import app.subscriptions.model.Target

/**
 * Null equals only null. Every other branch first checks that `other` is the same variant, so a
 * Literal against a Column returns false before any field is read. Matching fields fall through to
 * the final `return true`.
 */
infix fun Expr?.same(other: Expr?): Boolean {
    when (this) {
        // When both sides are null this branch does nothing and control reaches `return true`.
        null -> if (other != null) return false
        is Expr.Literal -> if (other !is Expr.Literal || !(data.value same other.data.value)) return false
        is Expr.Call -> {
            if (other !is Expr.Call) return false
            val left = data
            val right = other.data
            if (!(left.name same right.name)) return false
            if (!(left.schema same right.schema)) return false
            if (!(left.table same right.table)) return false
            // A missing argument list is treated as empty, so a Call with `args = null` equals one
            // with no arguments. Comparing sizes first keeps `rightArgs[i]` in bounds for the loop
            // below.
            val leftArgs = left.args ?: emptyList()
            val rightArgs = right.args ?: emptyList()
            if (leftArgs.size != rightArgs.size) return false
            for ((i, r) in leftArgs.withIndex()) {
                if (!(r same rightArgs[i])) return false
            }
            if (!(left.alias same right.alias)) return false
            if (!(left.filter same right.filter)) return false
            if (!(left.order same right.order)) return false
        }

        is Expr.Column -> {
            if (other !is Expr.Column) return false
            val left = data
            if (!(left.table same other.data.table)) return false
            // Column indexes are compared with `sameAny` rather than `same`.
            if (!(left.index sameAny other.data.index)) return false
        }

        is Expr.Case -> {
            if (other !is Expr.Case) return false
            val left = data
            val right = other.data
            if (!(left.left same right.left)) return false
            if (!(left.right same right.right)) return false
            if (!(left.values sameAny right.values)) return false
            // Both sides must have the same kind of extra. A Range compares high and low, a Single
            // compares only its value, and no extra on one side alone returns false.
            when (val extra = left.extra) {
                null -> if (right.extra != null) return false
                is Extra.Range -> {
                    if (right.extra !is Extra.Range) return false
                    if (!(extra.data.high same right.extra.data.high)) return false
                    if (!(extra.data.low same right.extra.data.low)) return false
                }

                is Extra.Single -> {
                    if (right.extra !is Extra.Single) return false
                    if (!(extra.data.value same right.extra.data.value)) return false
                }
            }
        }

        is Expr.Window -> {
            if (other !is Expr.Window) return false
            val left = data
            val right = other.data
            if (!(left.name same right.name)) return false
            val leftFrame = left.frame
            val rightFrame = right.frame
            // The frame fields are compared only when at least one side has a frame. If only one
            // side has one, the safe calls make the missing side's start, end, unit and exclude
            // all null.
            if (leftFrame != null || rightFrame != null) {
                if (!(leftFrame?.start same rightFrame?.start)) return false
                if (!(leftFrame?.end same rightFrame?.end)) return false
                if (!(leftFrame?.unit same rightFrame?.unit)) return false
                if (!(leftFrame?.exclude same rightFrame?.exclude)) return false
            }
        }
    }
    return true
}

/**
 * Both null returns true at once. If only one side is null, the safe calls compare it as a pair
 * whose column and table are null.
 */
infix fun KeyPair?.same(other: KeyPair?): Boolean {
    if (this == null && other == null) return true
    if (!(this?.column same other?.column)) return false
    if (!(this?.table same other?.table)) return false
    return true
}

/**
 * Filter is the only non-null variant handled here. Its name, then its body, then its outer bounds
 * must all match.
 */
infix fun Clause?.same(other: Clause?): Boolean {
    when (this) {
        null -> if (other != null) return false
        is Clause.Filter -> {
            if (other !is Clause.Filter) return false
            val left = data
            val right = other.data
            if (!(left.name same right.name)) return false
            when (val body = left.body) {
                // A body on one side only returns false. Otherwise Wide and Narrow bodies must
                // match in kind before their fields are read.
                null -> if (right.body != null) return false
                is ClauseBody.Wide -> {
                    if (right.body !is ClauseBody.Wide) return false
                    if (!(body.data.name same right.body.data.name)) return false
                    if (!(body.data.bounds same right.body.data.bounds)) return false
                    if (!(body.data.low same right.body.data.low)) return false
                    if (!(body.data.mid same right.body.data.mid)) return false
                    if (!(body.data.high same right.body.data.high)) return false
                }

                is ClauseBody.Narrow -> {
                    if (right.body !is ClauseBody.Narrow) return false
                    if (!(body.data.name same right.body.data.name)) return false
                    if (!(body.data.bounds same right.body.data.bounds)) return false
                    if (!(body.data.range same right.body.data.range)) return false
                }
            }
            // The filter's own bounds are checked after the body, in addition to any bounds inside
            // the body.
            if (!(left.bounds same right.bounds)) return false
        }
    }
    return true
}

/**
 * If only one side is null, it is compared as settings with every field null, so all six fields go
 * through `same` against null.
 */
infix fun Settings?.same(other: Settings?): Boolean {
    if (this == null && other == null) return true
    if (!(this?.name same other?.name)) return false
    if (!(this?.kind same other?.kind)) return false
    if (!(this?.scope same other?.scope)) return false
    if (!(this?.owner same other?.owner)) return false
    if (!(this?.limit same other?.limit)) return false
    if (!(this?.label same other?.label)) return false
    return true
}

/**
 * Any Star equals any other Star, since Star carries no data. A Value matches only a Value with
 * the same value.
 */
infix fun Arg?.same(other: Arg?): Boolean {
    when (this) {
        null -> if (other != null) return false
        is Arg.Star -> return other is Arg.Star
        is Arg.Value -> if (other !is Arg.Value || !(data.value same other.data.value)) return false
    }
    return true
}

/**
 * Low and high must both match, and a null range compares as one with null ends.
 */
infix fun RangeData?.same(other: RangeData?): Boolean {
    if (this == null && other == null) return true
    if (!(this?.low same other?.low)) return false
    if (!(this?.high same other?.high)) return false
    return true
}

/**
 * Named targets compare table, then column. Raw targets compare their single value.
 */
infix fun Target?.same(other: Target?): Boolean {
    when (this) {
        null -> if (other != null) return false
        is Target.Named -> {
            if (other !is Target.Named) return false
            if (!(data.table same other.data.table)) return false
            if (!(data.column same other.data.column)) return false
        }

        is Target.Raw -> if (other !is Target.Raw || !(data.value same other.data.value)) return false
    }
    return true
}

/**
 * Operands follow the same pattern as targets: Named compares table and column, Literal compares
 * its value.
 */
infix fun Operand?.same(other: Operand?): Boolean {
    when (this) {
        null -> if (other != null) return false
        is Operand.Named -> {
            if (other !is Operand.Named) return false
            if (!(data.table same other.data.table)) return false
            if (!(data.column same other.data.column)) return false
        }

        is Operand.Literal -> if (other !is Operand.Literal || !(data.value same other.data.value)) return false
    }
    return true
}

/**
 * For Bounded, a missing low or high is read through safe calls as a null unit and null value. For
 * example, `low = null` is compared as unit null and value null against the other side's low.
 */
infix fun Index?.same(other: Index?): Boolean {
    when (this) {
        null -> if (other != null) return false
        is Index.Range -> {
            if (other !is Index.Range) return false
            if (!(data.low same other.data.low)) return false
            if (!(data.high same other.data.high)) return false
        }

        is Index.Raw -> if (other !is Index.Raw || !(data.value same other.data.value)) return false
        is Index.Bounded -> {
            if (other !is Index.Bounded) return false
            if (!(data.name same other.data.name)) return false
            if (!(data.low?.unit same other.data.low?.unit)) return false
            if (!(data.low?.value same other.data.low?.value)) return false
            if (!(data.high?.unit same other.data.high?.unit)) return false
            if (!(data.high?.value same other.data.high?.value)) return false
        }
    }
    return true
}

/**
 * Lower, upper and step are compared in that order, and a null Bounds stands for all three being
 * null.
 */
infix fun Bounds?.same(other: Bounds?): Boolean {
    if (this == null && other == null) return true
    if (!(this?.lower same other?.lower)) return false
    if (!(this?.upper same other?.upper)) return false
    if (!(this?.step same other?.step)) return false
    return true
}

/**
 * A null expression counts as constant.
 */
val Expr?.isConstant: Boolean
    get() = when (this) {
        null -> true
        is Expr.Literal -> data.value.isConst
        is Expr.Call -> {
            // `args?.all { ... } != false` accepts a null list: `null != false` is true. A list
            // with one non-constant argument gives `false != false`, which is false.
            data.name.isConst && data.schema.isConst && data.table.isConst &&
                data.args?.all { it.isConstant } != false &&
                data.alias.isConst && data.filter.isConst && data.order.isConst
        }

        is Expr.Column -> data.table.isConst && data.index is ConstantValue
        is Expr.Case -> {
            // Here `values`, and `index` in the Column branch, must be a `ConstantValue` instance
            // rather than pass `isConst`.
            data.left.isConstant && data.right.isConstant && data.values is ConstantValue &&
                when (val extra = data.extra) {
                    null -> true
                    is Extra.Range -> extra.data.high.isConst && extra.data.low.isConst
                    is Extra.Single -> extra.data.value.isConst
                }
        }


        is Expr.Window -> {
            // No frame counts as constant through the same `!= false` test. A frame must have all
            // four fields constant.
            data.name.isConst && data.frame?.let { frame ->
                frame.start.isConst && frame.end.isConst &&
                    frame.unit.isConst && frame.exclude.isConst
            } != false
        }
    }

/**
 * Filter needs a constant name, a constant body and constant outer bounds. The body's name may be
 * null in either body kind.
 */
val Clause?.isConstant: Boolean
    get() = when (this) {
        null -> true
        is Clause.Filter -> data.name.isConst &&
            when (val body = data.body) {
                null -> true
                is ClauseBody.Narrow ->
                    body.data.name.isConstOrNull &&
                        body.data.bounds?.isConstant != false &&
                        body.data.range.isConstant
                is ClauseBody.Wide ->
                    body.data.name.isConstOrNull &&
                        body.data.bounds.isConstant &&
                        body.data.low.isConstant && body.data.mid.isConstant && body.data.high.isConstant
            } &&
            data.bounds.isConstant

    }

/**
 * `limit` and `label` may be null and still count as constant. Name, kind, scope and owner must
 * pass `isConst`.
 */
val Settings?.isConstant: Boolean
    get() = when (this) {
        null -> true
        else -> name.isConst && kind.isConst && scope.isConst &&
            owner.isConst && limit.isConstOrNull && label.isConstOrNull
    }

/**
 * Star is always constant, and a Value depends only on its value.
 */
val Arg?.isConstant: Boolean
    get() = when (this) {
        null, is Arg.Star -> true
        is Arg.Value -> data.value.isConst
    }

/**
 * Both ends of a non-null range must pass `isConst`.
 */
val RangeData?.isConstant: Boolean
    get() = when (this) {
        null -> true
        else -> low.isConst && high.isConst
    }

/**
 * A Named target may leave table or column null, since both use `isConstOrNull`.
 */
val Target?.isConstant: Boolean
    get() = when (this) {
        null -> true
        is Target.Raw -> data.value.isConst
        is Target.Named -> data.table.isConstOrNull && data.column.isConstOrNull
    }

/**
 * Unlike Target.Named, a Named operand needs table and column to pass `isConst`, not
 * `isConstOrNull`.
 */
val Operand?.isConstant: Boolean
    get() = when (this) {
        null -> true
        is Operand.Literal -> data.value.isConst
        is Operand.Named -> data.table.isConst && data.column.isConst
    }

/**
 * Only Range requires `isConst`. Raw and Bounded accept null parts, and a Bounded with no low or
 * high passes through the safe calls.
 */
val Index?.isConstant: Boolean
    get() = when (this) {
        null -> true
        is Index.Range -> data.low.isConst && data.high.isConst
        is Index.Raw -> data.value.isConstOrNull
        is Index.Bounded ->
            data.name.isConstOrNull &&
                data.low?.unit.isConstOrNull && data.low?.value.isConstOrNull &&
                data.high?.unit.isConstOrNull && data.high?.value.isConstOrNull
    }

/**
 * Lower, upper and step must all pass `isConst`.
 */
val Bounds?.isConstant: Boolean
    get() = when (this) {
        null -> true
        else -> lower.isConst && upper.isConst && step.isConst
    }
