package app.account

import com.yandex.passport.api.AccountListShowMode
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.properties.AccountListProperties
import com.yandex.passport.internal.properties.VisualProperties
import com.yandex.passport.internal.properties.toAccountListProperties
import com.yandex.passport.internal.properties.toProgressProperties

class VisualPropertiesUpdater(
    val darkTheme: Boolean,
    val manager: AutoLoginManager
) : (LoginProperties.Builder) -> Unit {
    override fun invoke(builder: LoginProperties.Builder) {
        // Without dark theme the builder's own default theme is kept.
        if (darkTheme) {
            builder.setTheme(PassportTheme.DARK)
        }

        val visualBuilder = VisualProperties.Builder()
        val accountListBuilder = AccountListProperties.DefaultAccountListProperties()
        // Shows the account list as a bottom sheet.
        accountListBuilder.showMode = AccountListShowMode.BOTTOM_SHEET
        visualBuilder.accountList = accountListBuilder.toAccountListProperties()

        // Only the theme-independent fields come from visualBuilder; the boolean flags are fixed
        // false and the other slots null.
        builder.setVisualProperties(
            VisualProperties(
                false,
                false,
                visualBuilder.visualStyle,
                visualBuilder.plusEnabled,
                null,
                null,
                null,
                null,
                false,
                false,
                null,
                visualBuilder.accountList.toAccountListProperties(),
                visualBuilder.progress.toProgressProperties(),
                false
            )
        )
        // The filter is read from the provider each time this runs.
        builder.setFilter(manager.passportFilter.get())

        // Called last, after every field above is set.
        builder.build()
    }
}
