/*
 * Draws the feature-flag debug screen as a padded column holding a search field, the flag list
 * and, while the state asks for it, an "Apply and restart" button. renderFeatures builds the
 * column and passes the items to renderFeatureList, which wraps them in a content lambda for
 * e0.b_2.a. Neither function changes state itself: user input becomes PanelAction.FeatureAction
 * values sent through onViewAction. Both functions end by storing an object built from their
 * original arguments on the non-null value returned by composerImpl.V().
 */
package app.debug.ui

import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.HorizontalAlignElement
import app.theme.AppColors
import app.theme.ThemeLocalKey
import app.ui.action.ApplyAndRestartListener
import app.ui.handler.CustomerCenterListener
import app.business.ui.SelfPageListener
import app.ui.search.SearchField
import debugpanel.DebugPanelViewState
import debugpanel.PanelAction
import androidx.compose.runtime.Composer
import ui.button.TextButton

fun renderFeatures(
    state: DebugPanelViewState.FeaturesViewState,
    onViewAction: (PanelAction.FeatureAction) -> Unit,
    modifier: Modifier,
    composer: Composer,
    flags: Int
) {
    val composerImpl = composer.g(250999676)
    // Each parameter owns a pair of flag bits: 2/4 (mask 6) for state, 16/32 (mask 48) for
    // onViewAction and 128/256 (mask 384) for modifier. A slot the caller already set is kept. An
    // empty slot gets the higher bit when composerImpl.w or J returns true, and the lower bit when
    // it returns false.
    var flagResult = flags
    if ((flags and 6) == 0) {
        flagResult = flags or (if (composerImpl.w(state)) 4 else 2)
    }
    var flagResult2 = flagResult
    if ((flagResult and 48) == 0) {
        flagResult2 = flagResult or (if (composerImpl.w(onViewAction)) 32 else 16)
    }
    var flagResult3 = flagResult2
    if ((flagResult2 and 384) == 0) {
        flagResult3 = flagResult2 or (if (composerImpl.J(modifier)) 256 else 128)
    }
    // If flags is 0 and every check is false, the result is 2|16|128 = 146, and 146 and 147 = 146,
    // so the skip branch is possible and depends on composerImpl.h(). If any check is true, for
    // example 4|16|128 = 148, then 148 and 147 = 144 and the body runs.
    if ((flagResult3 and 147) == 146 && composerImpl.h()) {
        composerImpl.B()
    } else {
        val colors = (composerImpl.C(ThemeLocalKey.LocalAppColors) as AppColors).background
        val shape = N0.T_2.a
        val paddedModifier = androidx.compose.foundation.layout.d_2.f(
            androidx.compose.foundation.a_2.a(modifier, colors.primary, shape), 10f, 0.0f, 2
        )
        // Layout node of the vertical container: measure policy, composition locals, modifier
        val measurePolicy = d0.m_2.a(d0.b_2.b, G0.c_2.a_2.m, composerImpl, 0)
        val compositeKeyHash = composerImpl.P
        val localMap = composerImpl.P()
        val materializedModifier = G0.j_2.c(paddedModifier, composerImpl)
        val nodeFactory = f1.g_2.a_2.b_4
        composerImpl.z()
        // composerImpl.O chooses between building the node from nodeFactory and the else path. The
        // key hash is written again whenever O holds or when the stored value differs from
        // compositeKeyHash.
        if (composerImpl.O) {
            composerImpl.A(nodeFactory)
        } else {
            composerImpl.m()
        }
        u0.y0_2.a(measurePolicy, f1.g_2.a_2.e, composerImpl)
        u0.y0_2.a(localMap, f1.g_2.a_2.d_4, composerImpl)
        val setKeyHash = f1.g_2.a_2.f
        if (composerImpl.O || composerImpl.u() != compositeKeyHash) {
            H.c_2.j(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
        }
        u0.y0_2.a(materializedModifier, f1.g_2.a_2.c_5, composerImpl)
        val searchQuery = state.searchQuery
        composerImpl.K(1821100414)
        // Mask 112 keeps only the onViewAction slot. The slot equals 32 exactly when that slot
        // took the higher bit, and only then is a new SelfPageListener made. Otherwise the stored
        // listener is reused, unless nothing has been stored yet (Composer.Empty).
        val onViewActionFlags = flagResult3 and 112
        val changed = onViewActionFlags == 32
        var rememberedValue = composerImpl.u()
        val empty = Composer.Empty
        if (changed || rememberedValue === empty) {
            rememberedValue = SelfPageListener(2, onViewAction)
            composerImpl.n(rememberedValue)
        }
        @Suppress("UNCHECKED_CAST")
        val onSearchChange = rememberedValue as (Any?) -> Unit
        composerImpl.T(false)
        SearchField(searchQuery, onSearchChange, null, composerImpl, 0)
        val emptyModifier = Modifier
        d0.W_2.a(androidx.compose.foundation.layout.e_2.b(emptyModifier, 8f), composerImpl)
        val listModifier = d0.p_2.a(emptyModifier, 1.0f)
        // The onViewAction bits travel on in the same slot, so renderFeatureList keeps them rather
        // than checking onViewAction again. Its list and modifier slots arrive empty and are
        // checked there.
        renderFeatureList(state.items, onViewAction, listModifier, composerImpl, onViewActionFlags)
        composerImpl.K(1821110330)
        // This flag turns true after a flag toggle, because the model passes true into
        // UpdateStateFunction.
        if (state.isApplyButtonVisible) {
            composerImpl.K(1821114159)
            val changed2 = onViewActionFlags == 32
            var rememberedValue2 = composerImpl.u()
            if (changed2 || rememberedValue2 === empty) {
                // The same reuse rule as for the search listener applies: a new
                // ApplyAndRestartListener is made only when the onViewAction slot holds 32.
                rememberedValue2 = ApplyAndRestartListener(3, onViewAction)
                composerImpl.n(rememberedValue2)
            }
            @Suppress("UNCHECKED_CAST")
            val onApplyClick = rememberedValue2 as () -> Unit
            composerImpl.T(false)
            TextButton(
                "Apply and restart", onApplyClick,
                androidx.compose.foundation.layout.e_2.j(
                    androidx.compose.foundation.layout.d_2.f(emptyModifier, 0.0f, 32f, 1)
                        .m(HorizontalAlignElement()), 160f
                ),
                false, composerImpl, 6, 8
            )
        }
        composerImpl.T(false)
        composerImpl.T(true)
    }
    // The stored object gets the caller's original flags, not flagResult3, so a later call starts
    // again from the caller's bits.
    val endRestartGroup = composerImpl.V()
    if (endRestartGroup != null) {
        endRestartGroup.d = EventDataFactory(state, onViewAction, modifier, flags)
    }
}

fun renderFeatureList(
    list: List<DebugFeatureItem>,
    onViewAction: (PanelAction.FeatureAction) -> Unit,
    modifier: Modifier,
    composer: Composer,
    flags: Int
) {
    val composerImpl = composer.g(-1079728128)
    var flagResult = flags
    if ((flags and 6) == 0) {
        flagResult = flags or (if (composerImpl.w(list)) 4 else 2)
    }
    var flagResult2 = flagResult
    if ((flagResult and 48) == 0) {
        flagResult2 = flagResult or (if (composerImpl.w(onViewAction)) 32 else 16)
    }
    var flagResult3 = flagResult2
    if ((flagResult2 and 384) == 0) {
        flagResult3 = flagResult2 or (if (composerImpl.J(modifier)) 256 else 128)
    }
    if ((flagResult3 and 147) == 146 && composerImpl.h()) {
        composerImpl.B()
    } else {
        composerImpl.K(-1420821491)
        // This lambda is rebuilt when composerImpl.w(list) is true as well as when the
        // onViewAction slot holds 32. In that case CustomerCenterListener captures the new list.
        val changed = composerImpl.w(list) or ((flagResult3 and 112) == 32)
        var rememberedValue = composerImpl.u()
        if (changed || rememberedValue === Composer.Empty) {
            rememberedValue = CustomerCenterListener(list, 2, onViewAction)
            composerImpl.n(rememberedValue)
        }
        @Suppress("UNCHECKED_CAST")
        val content = rememberedValue as (Any?) -> Unit
        composerImpl.T(false)
        // Shifting right by 6 and masking with 14 moves the modifier bits 128/256 down to 2/4,
        // which lines them up with the slot of modifier, the first argument. For example, 256 shr
        // 6 and 14 = 4.
        e0.b_2.a(modifier, null, null, false, null, null, null, false, content, composerImpl, flagResult3 shr 6 and 14, 254)
    }
    val endRestartGroup = composerImpl.V()
    if (endRestartGroup != null) {
        endRestartGroup.d = ListRestartFunction(list, onViewAction, modifier, flags)
    }
}
