/*
 * Divider decoration with no behaviour of its own; its constructor passes every padding, flag and
 * colour argument to the parent unchanged and in the same order.
 */
package app.feed.paging;

import androidx.appcompat.app.AppCompatActivity;

import feed.decoration.DividerItemDecoration;

public final class PagedFeedConfig extends DividerItemDecoration {

    public PagedFeedConfig(
        AppCompatActivity context,
        int padding,
        int topPadding,
        boolean setTopPaddingToFirstItem,
        boolean setBottomPaddingToLastItem,
        Integer backgroundColor,
        Integer borderColor
    ) {
        // Both colours are boxed Integers, so null can reach the parent.
        super(context, padding, topPadding, setTopPaddingToFirstItem, setBottomPaddingToLastItem, backgroundColor, borderColor);
    }
}
