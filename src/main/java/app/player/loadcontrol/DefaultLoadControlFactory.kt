/*
 * Builds load controls whose buffer goal comes from a `BufferGoalController` with two rule stages.
 * Stage 0 holds a constant rule and, when skips are enabled, a `SkipsHolder`. Stage 100 holds a
 * `SkipsBufferRule`. The `SkipsHolder` is filled by a `SkipsUpdateObserver`, which is passed to
 * the controller as a provider so that it is activated with the player.
 */
package app.player.loadcontrol

import buffergoal.BufferRule
import buffergoal.BufferRuleSet
import buffergoal.BufferGoalManager
import buffergoalrules.ConstantBufferRule
import buffergoalrules.SkipsBufferRule
import buffergoalrules.SkipsHolder
import loadbuffer.BufferSettings
import net.playerutils.LoadControlConfig
import loadsettings.LoadControlSettings
import player.observers.PlayerAwareProvider
import player.observers.SkipsUpdateObserver
import rulesets.BufferRuleSets
import android.app.Application

class DefaultLoadControlFactory(
    context: Application,
    val bufferSettings: BufferSettings?,
    val config: LoadControlSettings,
) : LoadControlFactory {

    /**
     * A linked map keeps insertion order, so the constant rule always comes first in the stage-0
     * array. The duration is given to it in seconds, so 15000 ms becomes 15.0.
     */
    val bufferProviders: LinkedHashMap<String, BufferRule> = linkedMapOf(
        "BUFFER_PROVIDER_BY_CONSTANT" to ConstantBufferRule(
            config.bufferDurationMs / 1000.0
        )
    )

    val skipsProviders: ArrayList<PlayerAwareProvider> = ArrayList()

    init {
        // The same `SkipsHolder` is both a stage-0 rule and the target of `SkipsLambda` kind 0.
        // Skips delivered to the observer therefore become the ranges this rule reads.
        if (config.useSkips) {
            val skipsHolder = SkipsHolder()
            bufferProviders["BUFFER_PROVIDER_BY_SKIPS"] = skipsHolder
            skipsProviders.add(SkipsUpdateObserver(SkipsLambda(0, skipsHolder)))
        }
    }

    /**
     * Every call builds a new controller and manager but reuses the same rule instances and the
     * same providers list. Stage 100 sorts after stage 0, so the controller reaches
     * `SkipsBufferRule` only when no stage-0 rule returns a value.
     */
    override fun createLoadControl(): LoadControl {
        return LoadControlConfig(
            config.maxDurationMs,
            config.minDurationMs,
            BufferGoalController(
                bufferGoalManager = BufferGoalManager(
                    bufferRuleSets = BufferRuleSets(
                        arrayOf(
                            BufferRuleSet(
                                stage = 0,
                                rules = bufferProviders.values.toTypedArray()
                            ),
                            BufferRuleSet(
                                stage = 100,
                                rules = arrayOf<BufferRule>(SkipsBufferRule()),
                            )
                        )
                    )
                ),
                providers = skipsProviders
            ),
            config.bufferForPlaybackMs,
            bufferSettings,
            config.bandwidthFraction,
            config.backBufferMs,
            config.prioritizeTimeOverSizeThresholds,
        )
    }
}
