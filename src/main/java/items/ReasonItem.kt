package items

import androidx.annotation.StringRes
import app.recyclerview.DisplayableItem
import app.report.model.ReportReason

/**
 * A report reason row: the reason, whether it is the picked one, and its title.
 */
data class ReasonItem(
    val reason: ReportReason,
    val isSelected: Boolean,
    @StringRes val title: Int,
) : DisplayableItem
