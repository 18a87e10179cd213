/*
 * Creates and binds DraftViewHolder rows for FeedPostItem entries. Binding fills the description,
 * data source, date and time text, loads the image of the first slider item, and makes a row click
 * send a PostClick action. Locale and date/time formatters are captured once per holder at
 * creation and reused on every bind. recycleViewHolder resets the image loader and removes the
 * click listener set during binding.
 */
package feed.delegates

import app.recyclerview.DisplayableItem
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.yandex.rhythm.feed.impl.FeedMode
import com.yandex.rhythm.feed.impl.rv.AdapterFeedType
import com.yandex.rhythm.feed.impl.rv.FeedItemDelegate
import datasource.PostDataSource
import date.format.DateFormatType
import date.format.LocaleConfig
import app.feed.FeedFilterHolder
import holders.DraftRetryAction
import holders.DraftViewHolder
import feed.items.FeedPostItem
import ui.locale.LocaleProvider
import ui.AspectRatioLimits
import app.metrics.MviLifecycleReporter
import app.mvi.BaseMviViewActions
import feed2.ImageBindingErrorReporter
import app.ui2.TextBinder
import com.yandex.rhythm.core.view.LoadingView
import feed3.FeedAction
import slider.ImageSliderItem
import app.feed.mapping.toPostMetadataFromWrapper
import com.yandex.rhythm.image.error.ImageLoadException

internal class DraftItemDelegate(
    private val mviViewActions: BaseMviViewActions<FeedAction>,
    private val localeProvider: LocaleProvider,
    private val dateFormatterFactory: LocaleConfig,
    private val aspectRatioUtils: AspectRatioLimits,
    private val errorReporter: ImageBindingErrorReporter,
    private val filterProvider: FeedFilterHolder,
    private val feedMode: FeedMode,
    private val mviDrawEventsTracker: MviLifecycleReporter,
) : FeedItemDelegate<DraftViewHolder, FeedPostItem> {

    /**
     * Each draft row takes two grid spans whatever the feed type.
     */
    override fun getSpanSize(adapterFeedType: AdapterFeedType): Int {
        return 2
    }

    override fun createViewHolder(parent: ViewGroup): DraftViewHolder {
        // The locale is read once per holder, so holders already created keep the locale they were
        // built with.
        val locale = localeProvider()
        return DraftViewHolder(
            parent,
            locale,
            dateFormatterFactory.dateFormatter(DateFormatType.DRAFT_DATE),
            dateFormatterFactory.dateFormatter(DateFormatType.DRAFT_TIME),
            aspectRatioUtils,
        )
    }

    override fun recycleViewHolder(viewHolder: DraftViewHolder) {
        viewHolder.imageLoader.reset()
        viewHolder.binding.root.setOnClickListener(null)
    }

    override fun bindViewHolder(viewHolder: DraftViewHolder, item: FeedPostItem) {
        val fullContentReadyHandler = mviDrawEventsTracker::reportFullContentDrawnIfNeeded
        // The adapter position is read when the click happens, not at bind time, so a row that has
        // moved reports its current position.
        val clickHandler = { mviViewActions.sendViewAction(FeedAction.PostClick(item.toPostMetadataFromWrapper(feedMode, viewHolder.bindingAdapterPosition))) }
        // Errors are tagged with a fixed screen name and the filter value current when the error
        // occurs.
        val errorHandler: (ImageLoadException) -> Unit = { error -> errorReporter.reportBindingError("COMPACT_LINEAR_FEED", filterProvider.filter, error) }
        val content = item.postContent
        val timestamp = content.createdAt
        viewHolder.binding.apply {
            TextBinder.bind(description, content.description)
            TextBinder.bind(
                dataSource,
                content.dataSource?.let { source ->
                    when (source) {
                        // MANUAL shows a localized string. Any other source shows its raw value
                        // with the first letter title-cased in the holder's locale, followed by an
                        // asterisk; e.g. a value "rss" becomes "Rss*". A null source binds null.
                        PostDataSource.MANUAL -> {
                            viewHolder.itemView.context.getString(ui.R.string.feed2_post_source_manual)
                        }

                        else -> {
                            "%s*".format(
                                source.value
                                    .replaceFirstChar {
                                        val locale = viewHolder.locale
                                        if (it.isLowerCase()) it.titlecase(locale) else it.toString()
                                    },
                            )
                        }
                    }
                },
            )
            TextBinder.bind(
                createdDate,
                timestamp?.let {
                    viewHolder.dateFormatter.format(it)
                },
            )
            TextBinder.bind(
                createdTime,
                timestamp?.let {
                    viewHolder.timeFormatter.format(it)
                },
            )
            // Requires a non-empty item list whose first entry is an ImageSliderItem; otherwise
            // first() or the cast throws.
            val url = (item.items.first() as ImageSliderItem).data.imageUrl
            viewHolder.imageLoader.apply {
                onRetryListener = DraftRetryAction(fullContentReadyHandler, viewHolder)
                onErrorListener = errorHandler
                // The loading view's retry button reloads the same url through the same loader.
                viewHolder.binding.imageLoadingView.setOnRetryClickListener(object : LoadingView.OnRetryClickListener { override fun onRetryClick() = load(url) })
                load(url)
            }
            root.setOnClickListener { clickHandler() }
        }
    }

    override fun handlePayload(
        viewHolder: DraftViewHolder,
        item: FeedPostItem,
        payload: Any,
    ): Boolean {
        // No payload gets special handling; the decision is left to the interface default.
        return super.handlePayload(viewHolder, item, payload)
    }

    override fun isForItem(item: DisplayableItem): Boolean {
        // Claims every FeedPostItem, so this delegate must not share an adapter with another
        // delegate for the same type.
        return item is FeedPostItem
    }
}
