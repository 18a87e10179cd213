/*
 * Shows an image loaded from a url, with the layout's size limits passed in. ImageWithFallback
 * wraps an ImageContent inside a BoxConstraintsContent and hands both to helper calls.
 * ImageContent forwards the measured Constraints to AsyncImage. AsyncImage keeps one IntentFactory
 * across passes and refreshes its callbacks, scale and constraints on every pass. It rebuilds its
 * DataUpdate only when the url is judged changed, and reads the factory's state to decide whether
 * to call onSuccess, the image call and the placeholder. Both functions pack per-argument change
 * bits into three-bit groups and register a lambda that reruns them with flags or 1.
 */
package app.image3

import app.image3.size.Constraints
import com.yandex.rhythm.image.error.ImageLoadException
import kotlin.jvm.functions.Function3
import androidx.compose.runtime.Composer

fun AsyncImage(
    url: String?,
    constraints: Constraints?,
    onError: (ImageLoadException) -> Unit,
    onSuccess: ((Composer, Int) -> Unit)?,
    placeholder: Function3<AsyncImageScope, Composer, Int, Unit>?,
    contentDescription: String?,
    contentScale: d1.j_2,
    onRetry: () -> Unit,
    composer: Composer,
    flags: Int
) {
    val m = composer.g(765677398)
    // Each argument owns a three-bit group in the flags, url at bits 1-3, constraints at 4-6 and
    // so on in parameter order; a group the caller left zero is filled with the higher or lower
    // value from m.J or m.w, so flags 0 with m.J(url) true gives i3 = 4.
    var i3 = if ((flags and 6) == 0) (if (m.J(url)) 4 else 2) or flags else flags
    if ((flags and 0x30) == 0) {
        i3 = i3 or (if (m.J(constraints)) 32 else 16)
    }
    if ((flags and 0x180) == 0) {
        i3 = i3 or (if (m.w(onError)) 256 else 128)
    }
    if ((flags and 0xc00) == 0) {
        i3 = i3 or (if (m.w(onSuccess)) 2048 else 1024)
    }
    if ((flags and 0x6000) == 0) {
        i3 = i3 or (if (m.w(placeholder)) 16384 else 8192)
    }
    if ((0x30000 and flags) == 0) {
        i3 = i3 or (if (m.J(contentDescription)) 131072 else 65536)
    }
    if ((0x180000 and flags) == 0) {
        i3 = i3 or (if (m.J(contentScale)) 1048576 else 524288)
    }
    if ((0xc00000 and flags) == 0) {
        i3 = i3 or (if (m.w(onRetry)) 8388608 else 4194304)
    }
    // The mask picks bit 0 and the lower bit of every group, and the match value lacks bit 0, so
    // the body is bypassed only when every group has that bit set, bit 0 is clear and m.h() is
    // true.
    if ((0x492493 and i3) == 4793490 && m.h()) {
        m.B()
    } else {
        val empty = Composer.Empty
        val i4 = i3 shr 9
        // Repacks the groups: url stays in bits 1-3, onError moves to 4-6, onRetry to 7-9,
        // contentScale to 10-12 and constraints to 13-15.
        val i6 = (i3 and 14) or ((i3 shr 3) and 112) or ((i3 shr 15) and 896) or (i4 and 7168) or ((i3 shl 9) and 57344)
        m.K(1031667139)
        m.K(-514773656)
        var objectS = m.u()
        // The IntentFactory is built only while the slot still holds Composer.Empty; it is then
        // stored, so later passes reuse the same instance.
        if (objectS === empty) {
            objectS = IntentFactory()
            m.n(objectS)
        }
        val imageState = objectS as IntentFactory
        m.T(false)
        // The callbacks and sizing inputs are copied in on every pass, before applyParameters, so
        // the held instance works with the latest arguments.
        imageState.onRetry = onRetry
        imageState.onError = onError
        imageState.contentScale = contentScale
        imageState.constraints = constraints
        imageState.applyParameters()
        m.K(-514766443)
        // The loading effect is recreated only when the url changes.
        val zChanged = ((i6 and 14) xor 6) > 4 && m.J(url) || (i6 and 6) == 4
        var objectS2 = m.u()
        if (zChanged || objectS2 === empty) {
            objectS2 = DataUpdate(imageState, url, null)
            m.n(objectS2)
        }
        @Suppress("UNCHECKED_CAST")
        val function2 = objectS2 as Function2<Any?, Any?, Any?>
        m.T(false)
        u0.T_2.d(url, function2, m)
        m.T(false)
        val zBooleanValue = m.C(g1.K0_2.a_6) as Boolean
        m.K(-538160545)
        val state = imageState.state
        // onSuccess runs in any state other than Loaded, and in every state when the Boolean read
        // from g1.K0_2.a_6 is true; i4 and 14 moves onSuccess's group from bits 10-12 of i3 down
        // to bits 1-3.
        if ((state.getValue() !== IntentFactory.State.Loaded || zBooleanValue) && onSuccess != null) {
            onSuccess.invoke(m, i4 and 14)
        }
        m.T(false)
        if (!zBooleanValue) {
            // The image call happens only when that Boolean is false; its flags carry
            // contentDescription's group in bits 4-6 and contentScale's group in bits 13-15.
            Y.Q_2.a(imageState, contentDescription, null, null, contentScale, 0.0f, null, m, ((i3 shr 12) and 112) or ((i3 shr 6) and 57344), 108)
            // The placeholder is invoked with imageState as its scope, only in the Error state,
            // with its group moved from bits 13-15 of i3 to bits 4-6.
            if (state.getValue() === IntentFactory.State.Error && placeholder != null) {
                placeholder.invoke(imageState, m, i4 and 112)
            }
        }
    }
    // When m.V() returns a scope, its d receives a lambda that reruns this function with the same
    // arguments and flags or 1.
    val scopeUpdateScope = m.V()
    if (scopeUpdateScope == null) {
        return
    }
    scopeUpdateScope.d = { c: Composer, _: Int ->
        AsyncImage(url, constraints, onError, onSuccess, placeholder, contentDescription, contentScale, onRetry, c, flags or 1)
    }
}

fun ImageWithFallback(
    url: String,
    onError: (ImageLoadException) -> Unit,
    modifier: G0.k_2,
    onSuccess: ((Composer, Int) -> Unit)?,
    placeholder: Function3<AsyncImageScope, Composer, Int, Unit>?,
    contentDescription: String?,
    contentScale: d1.j_2,
    onRetry: () -> Unit,
    forceRecompose: Boolean,
    composer: Composer,
    flags: Int
) {
    val m = composer.g(203955155)
    var i9 = if ((flags and 6) == 0) (if (m.J(url)) 4 else 2) or flags else flags
    if ((flags and 0x30) == 0) {
        i9 = i9 or (if (m.w(onError)) 32 else 16)
    }
    if ((flags and 0x180) == 0) {
        i9 = i9 or (if (m.J(modifier)) 256 else 128)
    }
    if ((flags and 0xc00) == 0) {
        i9 = i9 or (if (m.w(onSuccess)) 2048 else 1024)
    }
    if ((flags and 0x6000) == 0) {
        i9 = i9 or (if (m.w(placeholder)) 16384 else 8192)
    }
    // contentDescription is always treated as unchanged.
    i9 = i9 or 196608
    if ((0x180000 and flags) == 0) {
        i9 = i9 or (if (m.J(contentScale)) 1048576 else 524288)
    }
    if ((0xc00000 and flags) == 0) {
        i9 = i9 or (if (m.w(onRetry)) 8388608 else 4194304)
    }
    // forceRecompose is always treated as unchanged.
    i9 = i9 or 0x6000000
    val description: String?
    val recompose: Boolean
    // The mask also tests bit 25, which the constant ORed in above always sets, so the bypass
    // depends only on bit 0, m.h() and the other groups.
    if ((i9 and 0x2492493) == 38347922 && m.h()) {
        m.B()
        description = contentDescription
        recompose = forceRecompose
    } else {
        // contentDescription is forwarded to ImageContent.
        val composeLambda = C0.b_2.c(921190671, ImageContent(url, onError, onSuccess, placeholder, contentDescription, contentScale, onRetry), m)
        val alignment = G0.c_2.a_2.e
        m.K(495676719)
        // ((i9 shr 6) and 14) moves modifier's group from bits 7-9 to bits 1-3 for the first
        // argument.
        d0.j_2.a(modifier, alignment, false, C0.b_2.c(-844293566, BoxConstraintsContent(composeLambda), m), m, ((i9 shr 6) and 14) or 3120)
        m.T(false)
        recompose = true
        description = contentDescription
    }
    val scopeUpdateScope = m.V()
    if (scopeUpdateScope == null) {
        return
    }
    scopeUpdateScope.d = { c: Composer, _: Int ->
        ImageWithFallback(url, onError, modifier, onSuccess, placeholder, description, contentScale, onRetry, recompose, c, flags or 1)
    }
}
