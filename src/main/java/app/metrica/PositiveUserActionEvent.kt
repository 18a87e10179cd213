/*
 * Analytics event named positive_user_action that passes the given parameter map through
 * unchanged.
 */
package app.metrica

import analytics.MetricaEvent

/**
 * Пользователь сделал какое-то действие
 *
 */
class PositiveUserActionEvent(private val params: Map<String, Any>) : MetricaEvent {

    override fun getName(): String = "positive_user_action"

    override fun getParams(): Map<String, Any> = params
}
