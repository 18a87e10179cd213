package app.anim

import anim.AnimatorEndListener

/** Runs [onEnd] once an animation it listens to has ended: the end listener, taking a function. */
class AnimationCallback(onEnd: () -> Any?) : AnimatorEndListener(Runnable { onEnd() })
