package app.image4

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.widget.ImageView
import app.diagnostics.Log2
import app.dispatch.ActionRunnable2
import app.threads.MainThread
import app.threads.NamedTask
import com.yandex.mobile.ads.impl.H0_2

class ResourceLoadRequest(
    context: Context,
    dispatcher: ResultDispatcher,
    val cacheKey: String
) : LoadRequest(dispatcher) {

    var options: Int = 0


    var callbackHolder: LoadCallbackHolder? = null

    class LoadCallbackHolder(val callback: LoadCallback?) {
        @Volatile
        var cancelled: Boolean = false
    }


    /**
     * Load image from the memory cache, or schedule the lookup off the main thread.
     */
    @SuppressLint("WrongThread")
    override fun load(view: ImageView?, callback2: LoadCallback?): Uri? {
        // With neither a view nor a callback there is nowhere to deliver a result, so nothing is
        // scheduled.
        if (view == null && callback2 == null) {
            Log2.error("Must specify callback or target image view")
            return null
        }

        // Step #1: Memory bitmap cache (in-process)
        // Check if bitmap is present in the memory cache
        val cached = this.dispatcher.memoryCache.getBitmapFromMemCache(this.cacheKey, true)
        if (cached != null) {
            val deliveryTask = H0_2(this, view, callback2, cached, 2)
            MainThread.runOnMainThread(deliveryTask)
            // A cached bitmap with no uri still returns a non-null Uri.EMPTY, so callers can tell
            // a hit from the null returned when loading continues later.
            return cached.uri ?: Uri.EMPTY
        } else {
            // Use cache holder which maintains cancellation state
            callbackHolder = LoadCallbackHolder(callback2)

            // If we are in main thread then schedule background thread for loading operation, otherwise
            // continue load only on this thread.
            if (MainThread.isMainThread()) {
                // On the main thread the lookup is moved to the executor, because deliverBitmap
                // must not run on the main thread.
                dispatcher.executor.execute(MainThreadDelivery(view, callbackHolder))
            } else {
                deliverBitmap(view, callbackHolder)
            }
        }

        return null
    }

    override fun getType(): RequestHandle = this

    /**
     * Cancelling flags the holder that queued tasks already captured, so they can skip delivery
     * even after the field is cleared.
     */
    override fun cancel() {
        val localCallback = this.callbackHolder
        if (localCallback != null) {
            localCallback.cancelled = true
            this.callbackHolder = null
        }
    }

    /**
     * Bit 1 of options is passed as the second flag of the memory-cache lookup.
     */
    fun lookupCache(): CachedResult? = dispatcher.memoryCache.getBitmapFromMemCache(cacheKey, (options and 1) != 0)

    /**
     * Look the bitmap up in the memory cache and post the result to the main thread.
     */
    fun deliverBitmap(
            view: ImageView?,
            callbackObject: LoadCallbackHolder?
    ) {
        // Reached either from the executor task or directly from load when it was called off the
        // main thread.
        Log2.check("Code run in main thread!", !MainThread.isMainThread())

        // Step #2: Memory bitmap cache
        var result: CachedResult? = lookupCache()

        // Deliver object to the UI thread
        if (result == null) {
            // A miss still posts a task to the main thread with the holder, so the caller hears
            // back either way.
            val r = ActionRunnable2(this, 8, callbackObject)
            MainThread.scheduler.scheduleTask(r)
        } else {
            val r = DeliveryTask(this, callbackObject, view, result)
            MainThread.scheduler.scheduleTask(r)
        }
    }


    inner class MainThreadDelivery(
            val target: ImageView?,
            val state: LoadCallbackHolder?
    ) : NamedTask("LoadResourceBitmap") {

        override fun runTask() {
            // A task queued before cancel sees the flag here and drops the work.
            if (state != null && state.cancelled) {
                return
            }

            deliverBitmap(target, state)
        }
    }

}
