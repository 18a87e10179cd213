package app.theme

/**
 * Groups the theme's colour sets by role; AppTheme builds every instance from the base palette.
 */
data class AppColors(
    val textAndIcons: AccountBindingLambda,
    val background: IntentFactory,
    val control: FeedConverters,
    val badges: EventDataFactory,
    val other: GenericResultCallback,
)
