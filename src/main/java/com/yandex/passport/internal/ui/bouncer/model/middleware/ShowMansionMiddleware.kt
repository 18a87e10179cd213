/*
 * Plugs ShowMansion handling into the action pipeline by chaining a filter flow and a mapping
 * flow. The mapping collector reads this object's public fields for the login policy, base
 * properties, feature flags and reporter, so those fields must stay accessible.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware

import kotlinx.coroutines.flow.MutableSharedFlow
import com.yandex.passport.internal.features.LoginFlowPolicy
import com.yandex.passport.internal.flags.FlagRepository
import com.yandex.passport.internal.properties.Properties
import com.yandex.passport.internal.report.reporters.FeatureOnlyReporter
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import kotlinx.coroutines.flow.Flow
import mvi.Middleware

internal class ShowMansionMiddleware(
    val webAmFlag: LoginFlowPolicy,
    val properties: Properties,
    val flagsRepository: FlagRepository,
    val reporter: FeatureOnlyReporter,
) : Middleware<BouncerAction> {


    override fun accept(actions: MutableSharedFlow<BouncerAction>): Flow<BouncerAction> {
        val filtered = ShowMansionAcceptFlow(actions)

        return ShowMansionMappedFlow(filtered, this)
    }
}
