package product.create

import android.util.Patterns
import app.analytics.tracking.EventTracker
import app.mvi.BaseMviModel
import app.navigation2.NavigationController
import app.post3.CreatePostHelper
import com.yandex.rhythm.R
import com.yandex.rhythm.business.product.create.CreatingProductFragmentConfig
import com.yandex.rhythm.business.product.create.CreatingProductResult
import com.yandex.rhythm.core.Text
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Model of the link/product input: Done checks the link and closes the screen with it; when the
 * config makes the product optional, a product is first created from the link, and a link that
 * gives no product is still returned without one.
 */
class CreatingProductModel internal constructor(
    private val config: CreatingProductFragmentConfig,
    scope: CoroutineScope,
    private val createPostHelper: CreatePostHelper,
    screenReporter: EventTracker,
    navigator: NavigationController,
) : BaseMviModel<CreatingProductViewState, CreatingProductAction, CreatingProductViewEvent>(
    CreatingProductViewState(
        label = config.label,
        text = config.text,
        title = config.title,
        isButtonEnabled = !config.text.isNullOrBlank(),
        isBlockingProgressVisible = false,
    ),
    scope,
), EventTracker by screenReporter, NavigationController by navigator {

    override fun handleAction(action: CreatingProductAction) {
        when (action) {
            is CreatingProductAction.TextChange -> updateState { copy(isButtonEnabled = action.text.isNotBlank()) }
            is CreatingProductAction.DoneButtonClick -> scope.launch { submit(action.text) }
        }
    }

    suspend fun submit(text: String) {
        val url = text.trim()
        if (!Patterns.WEB_URL.matcher(url).matches()) {
            sendEvent(CreatingProductViewEvent.ShowInputError(Text.Res(R.string.creating_product_invalid_link, null)))
            return
        }
        val product = if (config.optionalProduct) {
            updateState { ProductActionFunction(0)(this) as CreatingProductViewState }
            // createProduct reports its own failure and throws; the link then goes back alone.
            runCatching { createPostHelper.createProduct(url) }.getOrNull()
                .also { updateState { ProductFlagFunction(0)(this) as CreatingProductViewState } }
        } else {
            null
        }
        setResult(CreatingProductResult(url, product))
    }
}
