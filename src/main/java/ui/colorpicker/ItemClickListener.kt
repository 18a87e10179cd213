/*
 * Handles two click sources, chosen by numItem. Mode 0 treats item as a color view holder and kek
 * as its adapter. It moves the selection and then runs the item's callback. Any other mode treats
 * item as the update fragment and kek as a URL string, opens that URL, and handles a missing
 * activity.
 */
package ui.colorpicker

import android.content.ActivityNotFoundException
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.navigation2.NavigationAction
import com.yandex.rhythm.core.Text
import com.yandex.rhythm.onboarding.update.presentation.UpdateFragment
import kotlinx.coroutines.launch

class ItemClickListener(val item: Any, val numItem: Int, val kek: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (numItem) {
            0 -> {
                val viewHolder = item as ColorAdapter.ColorViewHolder
                val adapter = kek as ColorAdapter
                // Ignores clicks while the holder has no adapter position, such as during removal.
                if (viewHolder.adapterPosition != RecyclerView.NO_POSITION) {
                    when (val item = adapter.items[viewHolder.adapterPosition]) {
                        is ColorItem.ColorOption -> {
                            // Selection changes before the callback runs, so the callback sees the
                            // updated flags.
                            adapter.selectItem(item)
                            item.colorClickedCallback(item)
                        }

                        is ColorItem.ToggleItem -> {
                            // Non-selectable toggles still run their callback but leave the
                            // selection unchanged.
                            if (item.selectable) {
                                adapter.selectItem(item)
                            }
                            item.itemClickedCallback(item)
                        }

                    }
                }
            }

            else -> {
                val fragment = item as UpdateFragment
                val url = kek as String
                try {
                    fragment.setProgressVisible(true)
                    fragment.progressVisible = true
                    // The URL is wrapped as a localized text labeled update_screen.
                    fragment.router.attach(
                        NavigationAction.OpenUrlAction(
                            NavigationAction.ClickoutData(Text.Localized(url, null), "update_screen"),
                        ),
                        null,
                    )
                } catch (e: ActivityNotFoundException) {
                    // Only the visible progress is hidden; the progressVisible field stays true.
                    fragment.setProgressVisible(false)
                    // The failure handler runs in a coroutine bound to the fragment's view
                    // lifecycle.
                    fragment.viewLifecycleOwner.lifecycleScope.launch {
                        fragment.onOpenStoreFailed()
                    }
                }
            }
        }
    }
}
