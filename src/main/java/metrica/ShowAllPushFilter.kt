/*
 * A push filter that tells the SDK to show every incoming push message.
 */
package metrica

import io.appmetrica.analytics.push.model.PushMessage
import io.appmetrica.analytics.push.settings.PushFilter

class ShowAllPushFilter : PushFilter {
    override fun filter(pushMessage: PushMessage) = PushFilter.FilterResult.show()
}
