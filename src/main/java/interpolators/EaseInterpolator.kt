package interpolators

import android.view.animation.Interpolator
import android.view.animation.PathInterpolator

/**
 * The "ease" timing curve: a quick start that slows down towards the end.
 */
class EaseInterpolator : Interpolator by PathInterpolator(0.25f, 0.1f, 0.25f, 1f)
