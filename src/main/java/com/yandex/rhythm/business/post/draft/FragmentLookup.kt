package com.yandex.rhythm.business.post.draft

import android.os.Bundle
import androidx.fragment.app.Fragment
import javax.inject.Provider

/**
 * The child fragment in container [id], or a new one from [provider] with [args] added there when
 * the container holds none of type [T] (e.g. before the first render, but not after recreation).
 */
internal inline fun <reified T : Fragment> Fragment.getOrAddFragment(
    id: Int,
    provider: Provider<T>,
    args: () -> Bundle,
): T {
    (childFragmentManager.findFragmentById(id) as? T)?.let { return it }
    val added = provider.get().apply { arguments = args() }
    childFragmentManager.beginTransaction().add(id, added).commit()
    return added
}
