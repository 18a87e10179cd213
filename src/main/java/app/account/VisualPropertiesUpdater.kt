package app.account

import com.yandex.passport.api.PassportTheme
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.properties.AccountListProperties
import com.yandex.passport.internal.properties.VisualProperties
import com.yandex.passport.internal.properties.e_2

class VisualPropertiesUpdater(
    val darkTheme: Boolean,
    val manager: AutoLoginManager
) : (LoginProperties.Builder) -> Unit {
    override fun invoke(builder: LoginProperties.Builder) {
        // Without dark theme the builder's own default theme is kept.
        if (darkTheme) {
            builder.setTheme(PassportTheme.DARK)
        }

        val visualBuilder = VisualProperties.a_2()
        val accountListBuilder = AccountListProperties.a_2()
        // Shows the account list as a bottom sheet.
        accountListBuilder.b = com.yandex.passport.api.a_2.BOTTOM_SHEET
        visualBuilder.d = com.yandex.passport.internal.properties.a_2.a(accountListBuilder)

        // Only the theme-independent fields come from visualBuilder; the boolean flags are fixed
        // false and the other slots null.
        builder.t(
            VisualProperties(
                false,
                false,
                visualBuilder.b,
                visualBuilder.c,
                null,
                null,
                null,
                null,
                false,
                false,
                null,
                com.yandex.passport.internal.properties.a_2.a(visualBuilder.d),
                e_2.a(visualBuilder.e),
                false
            )
        )
        // The filter is read from the provider each time this runs.
        builder.setFilter(manager.passportFilter.get())

        // Called last, after every field above is set.
        builder.e0()
    }
}
