/*
 * Maps each command the web card sloth handles to the performer injected for it. createPerformer
 * selects the performer with a when over seven commands. The result is then cast to
 * CommandPerformer2<D> without a runtime check because of type erasure. Matching the data type D
 * to the chosen command therefore rests on the caller. For example, SetPopupSize yields a
 * performer that expects SetPopupSizeData, while BeginChangePasswordFlow and IsWebauthnAvailable
 * yield performers that expect Unit.
 */
package com.yandex.passport.internal.sloth.performers.webcard

import com.yandex.passport.internal.sloth.performers.CredentialManagerLoginPerformer
import com.yandex.passport.internal.sloth.performers.EulaPerformer
import com.yandex.passport.internal.sloth.performers.PhoneRegionPerformer
import com.yandex.passport.internal.sloth.performers.SavedExperimentsPerformer
import com.yandex.passport.internal.sloth.performers.WebAuthNAvailabilityPerformer
import com.yandex.passport.sloth.command.CommandPerformer2
import com.yandex.passport.sloth.command.CommandRequest as SlothCommand
import com.yandex.passport.sloth.dependencies.PerformerFactory

internal class WebCardSlothPerformBinder(
    private val beginChangePasswordFlow: ChangePasswordPerformer,
    private val setPopupSizeCommand: SetPopupSizePerformer,
    private val getPhoneRegionCode: PhoneRegionPerformer,
    private val requestSavedExperiments: SavedExperimentsPerformer,
    private val getCustomEulaStrings: EulaPerformer,
    private val requestLoginCredentials: CredentialManagerLoginPerformer,
    private val webAuthNAvailabilityPerformer: WebAuthNAvailabilityPerformer,
) : PerformerFactory {
    override fun <D> createPerformer(method: SlothCommand): CommandPerformer2<D> {
        // Commands without a performer here fail on the cast below.
        return when (method) {
            SlothCommand.GetPhoneRegionCode -> getPhoneRegionCode
            SlothCommand.RequestSavedExperiments -> requestSavedExperiments
            SlothCommand.GetCustomEulaStrings -> getCustomEulaStrings
            SlothCommand.RequestLoginCredentials -> requestLoginCredentials
            // These two commands go to the performers that emit WebCardEvent values on the shared
            // PopupSizeChannelHolder channel.
            SlothCommand.BeginChangePasswordFlow -> beginChangePasswordFlow
            SlothCommand.SetPopupSize -> setPopupSizeCommand
            SlothCommand.IsWebauthnAvailable -> webAuthNAvailabilityPerformer
            else -> null
        } as CommandPerformer2<D>
    }
}
