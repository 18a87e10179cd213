/*
 * Keeps a shared set of blacklisted urls and asks the url checker about each one every 30 seconds,
 * starting 30 seconds after construction. Urls reported available are removed from the set and
 * announced to every registered listener. Selectors add failed urls through
 * addToBlacklistedBaseUrls. They receive restorations through unblacklistBaseUrl only while
 * registered with addListener. Both sets are copy-on-write, so the periodic loop iterates a
 * snapshot while other threads add or remove entries.
 */
package baseurl

import logging.Logger
import urlcheck.UrlChecker
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

class BlacklistedBaseUrlsManager(urlChecker: UrlChecker) {

    private val blacklistListeners = CopyOnWriteArraySet<BlacklistListener>()

    private val _blacklistedBaseUrls = CopyOnWriteArraySet<BaseUrl>()

    //每30s检测一次可用的url
    private val urlCheckExecutor: ScheduledExecutorService

    private val executor: ExecutorService

    //检测可用的url
    private val urlCheckFuture: ScheduledFuture<*>

    init {
        val defaultFactory = Executors.defaultThreadFactory()
        urlCheckExecutor =
            Executors.newScheduledThreadPool(1) { runnable -> defaultFactory.newThread(runnable) }
        val executorDefaultFactory = Executors.defaultThreadFactory()
        executor =
            Executors.newSingleThreadExecutor { runnable -> executorDefaultFactory.newThread(runnable) }
        urlCheckFuture =
            urlCheckExecutor.scheduleAtFixedRate(
                RestoreUrlsTask(urlChecker),
                30L,
                30L,
                TimeUnit.SECONDS
            )
    }

    /**
     * 定时检测
     */
    private inner class RestoreUrlsTask(private val urlChecker: UrlChecker) : Runnable {
        override fun run() {
            // addToBlacklistedBaseUrls does not take this lock, so a url added during the loop is
            // missing from the snapshot and is checked on the next run.
            synchronized(_blacklistedBaseUrls) {
                for (blacklistedUrl in _blacklistedBaseUrls) {
                    if (urlChecker.isAvailable(blacklistedUrl)) {
                        // Removing while iterating is allowed because the loop walks a snapshot of
                        // the copy-on-write set.
                        _blacklistedBaseUrls.remove(blacklistedUrl)
                        // Every listener hears about each restored url, including selectors that
                        // never blacklisted it; removing an absent url is harmless for them.
                        for (listener in blacklistListeners) {
                            listener.unblacklistBaseUrl(blacklistedUrl)
                        }
                    }
                }
            }
        }
    }

    /**
     * 添加监听
     */
    fun addListener(listener: BlacklistListener) {
        Logger.log("addListener listener=$listener")
        blacklistListeners.add(listener)
    }

    /**
     * 移除监听
     */
    fun removeListener(listener: BlacklistListener) {
        Logger.log("removeListener listener=$listener")
        blacklistListeners.remove(listener)
    }

    /**
     * 添加到黑名单
     */
    fun addToBlacklistedBaseUrls(baseUrl: BaseUrl) {
        Logger.log("addToBlackList url=$baseUrl")
        // An equal BaseUrl already in the set is ignored; equality compares both url and index.
        _blacklistedBaseUrls.add(baseUrl)
    }
}
