package pkg.business

/**
 * Данные профиля бренда
 */
data class BusinessProfileEntity(
    /**
     * Идентификатор профиля
     */
    val businessId: String,
    /**
     * Публичный идентификатор профиля
     */
    val publicId: String,
    /**
     * Название профиля
     */
    val displayName: String,
    /**
     * Описание профиля
     */
    val description: String?,
    /**
     * Группа в vk
     */
    val vkLink: String?,
    /**
     * Аккаунт в телеге
     */
    val telegramLink: String?,
    /**
     * Полная ссылка на сайт
     */
    val site: String?,
    /**
     * Короткая ссылка на сайт
     */
    val shortSite: String?,
    /**
     * Аватар
     */
    val avatarUrl: String?,
    /**
     * Обложка в светлой теме
     */
    val coverUrl: String?,
    /**
     * Обложка в тёмной теме
     */
    val darkCoverUrl: String?,
    /**
     * Ссылка, чтобы поделиться профилем
     */
    val shareLink: String?,
    /**
     * Подписан ли я на профиль
     */
    val subscribed: Boolean,
    /**
     * Заблокирован ли я?
     */
    val blockedMe: Boolean,
    /**
     * Заблокирован ли он мной?
     */
    val blockedByMe: Boolean,
    /**
     * Прошёл ли профиль верификацию
     */
    val verified: Boolean,
    /**
     * количество подписчиков
     */
    val subscribersAmount: Int?,
    /**
     * количество публикаций
     */
    val postsCount: Int?,
)
