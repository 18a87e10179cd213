package app.loading

import app.fragment.registerListener
import app.mvi.BaseFragment

/**
 * A child page whose content loads: it reloads on [completeLoading] and, when loading ends, sets an
 * empty fragment result under "LOADING_COMPLETED_" + [loadingKey].
 */
interface LoadingFragment {
    fun loadingKey(): String

    fun completeLoading()
}

/**
 * Регистрирует обработчик на завершение загрузки данных.
 * @param fragment Фрагмент, у которого зарегистрировать обработчик.
 * @param onLoadingCompleted Обработчик завершения загрузки данных.
 */
fun LoadingFragment.registerLoadingCompleted(fragment: BaseFragment, onLoadingCompleted: () -> Unit) {
    // The key includes loadingKey(), so each loading fragment has its own channel; clear = true
    // drops a previous listener for the same key.
    fragment.registerListener(
        messageKey = "LOADING_COMPLETED_" + loadingKey(),
        clear = true,
        listener = { _: Unit -> onLoadingCompleted() }
    )

    // Runs after registration so a completion fired right now still reaches the new listener.
    completeLoading()
}

/**
 * Регистрирует обработчик завершения загрузки данных в видимом на данный момент фрагменте из дочерних фрагментов
 * этого фрагмента.
 * @param onLoadingCompleted Обработчик завершения загрузки данных.
 */
fun BaseFragment.registerForActiveFragment(onLoadingCompleted: () -> Unit) {
    // Only the first visible child counts; if it is not a LoadingFragment, nothing is registered
    // and onLoadingCompleted never runs.
    val activeFragment = childFragmentManager.fragments
        .firstOrNull { it.isVisible } as? LoadingFragment ?: return

    activeFragment.registerLoadingCompleted(this, onLoadingCompleted)
}
