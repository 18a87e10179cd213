/*
 * Shows the sticker grid in a hideable bottom sheet and fills it from a cached or downloaded pack
 * list. createView inflates the layout and creates the loader. onViewCreated then wires the
 * three-column grid, the sheet behavior, the back stub and the adapter. Each onResume first closes
 * the previous call. It then parses a cached pack from under a day ago at once, or starts a
 * network call. Either way, the same success lambda flattens every pack into adapter.items, and
 * parse failures reveal the error view.
 */
package app.stickers

import com.yandex.rhythm.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.GridLayoutManager
import app.attach.editor.AttachPolicy
import bricks.BrickBinder
import app.callback.TaggedClickListener
import app.calls.LoadCall
import app.stickers.loader.CachedLoadCall
import app.stickers.loader.NetworkLoadCall
import app.stickers.loader.StickersLoader
import app.stickers.loader.StickersResponseCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.yandex.attachments.common.model.Packs
import okhttp3.Request
import java.util.concurrent.TimeUnit

class StickersFragment(
        private val attachmentsHostSpec: AttachPolicy,
        private val moshi: Moshi,
        val adapter: StickersAdapter
) : BrickBinder() {

    /**
     * Assigned in createView; onResume reads it, so createView must run first.
     */
    private lateinit var stickersLoader: StickersLoader
    /**
     * Closed on every resume before it is replaced, and again when the view is destroyed.
     */
    private var currentCall: LoadCall? = null
    @JvmField val bottomSheet = BottomSheetBehavior<View>()

    init {
        bottomSheet.isHideable = true
    }

    override fun createView(layoutInflater: LayoutInflater, container: ViewGroup): ViewHolder {
        // With a root given, inflate attaches the views to container, which is why the lookups
        // below search container.
        layoutInflater.inflate(R.layout.bricka_attach_editor_stickers_view, container)

        stickersLoader = StickersLoader(layoutInflater.context, attachmentsHostSpec.stickerPacksUrl())
        return ViewHolder(
                grid = container.findViewById<RecyclerView>(R.id.id_stickers_grid)!!,
                stickersContainer = container.findViewById<FrameLayout>(R.id.id_stickers_container)!!,
                error = container.findViewById<TextView>(R.id.id_error)!!,
                backStub = container.findViewById<View>(R.id.id_back_stub)!!
        )
    }

    override fun onViewCreated() {
        super.onViewCreated()
        val v = holder<ViewHolder>()
        v.grid.layoutManager = GridLayoutManager(v.grid.context, 3)
        (v.stickersContainer.layoutParams as CoordinatorLayout.LayoutParams).behavior = bottomSheet
        // Lets grid scrolling propagate to the bottom sheet behavior.
        v.grid.setNestedScrollingEnabled(true)
        val clickListener = TaggedClickListener(2, this)
        v.backStub.setOnClickListener(clickListener)
        v.grid.adapter = adapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
        currentCall?.close()
    }

    override fun onResume() {
        super.onResume()
        currentCall?.close()
        val onSuccess: (String) -> Unit = { s ->
            try {
                // A null parse result fails the !! and, like malformed JSON, lands in the catch
                // below.
                val packs = moshi.adapter<Packs>(Packs::class.java, Util.NO_ANNOTATIONS, null).fromJson(s)!!.packs
                // Packs are concatenated in order: packs of 2 and 3 items give 5 items.
                val items = packs.map { it.items }.flatten()
                adapter.items = items
                adapter.notifyDataSetChanged()
            } catch (ignored: Throwable) {
                holder<ViewHolder>().error.visibility = View.VISIBLE
            }
        }
        val sl = stickersLoader
        val preferences = sl.preferences
        // A missing timestamp reads as 0, so elapsed becomes huge and forces a download.
        val lastDownloaded = preferences.getLong("stickers_last_downloaded", 0L)
        val elapsed = System.currentTimeMillis() - lastDownloaded
        val cachedPack = preferences.getString("stickers_prev_pack", null)
        val call: LoadCall
        // A pack downloaded less than a day ago is reused instead of fetching it again
        if (TimeUnit.MILLISECONDS.toDays(elapsed) < 1L && cachedPack != null && cachedPack.length != 0) {
            onSuccess(cachedPack)
            // The cached result is already applied above; this object is stored only so later
            // close() calls have a target.
            call = CachedLoadCall()
        } else {
            // The GET request goes to the packs URL the loader got from the attach policy.
            val request = Request.Builder().method("GET", null).url(sl.url).build()
            call = NetworkLoadCall(sl.httpClient, request, StickersResponseCallback(sl, onSuccess))
        }
        currentCall = call
    }
}
