package app.push

import app.state.SelectionValidator

internal class PermissionResultListener(
    private val provider: PostPermissionProvider
) : SelectionValidator {

    /**
     * Returns true only when capacity is 1 and a result exists; only then is the denial flag
     * stored.
     */
    override fun validate(capacity: Int, result: List<Int>, all: List<String>): Boolean {
        val intentResult = capacity == 1 && result.isNotEmpty() // Есть ли результат запроса разрешения
        if (intentResult) {
            // The flag is written whether or not permission is now denied, so a later grant resets
            // it to false.
            val isPermissionDenied = !provider.postPermissionStatusProvider.isGranted() // Запрещено ли разрешение
            // Запоминаем, отклонено ли разрешение после ответа на запрос
            provider.preferences.prefs
                .edit()
                .putBoolean(
                    "push_permission_denied",
                    isPermissionDenied
                )
                .apply()
        }
        return intentResult
    }
}
