package com.yandex.mobile.ads.impl

import android.content.Context
import android.os.StatFs

object MemoryInfo {
    /**
     * Calculate memory available.
     *
     * @return available memory
     */
    @JvmStatic
    fun availableMemory(): Long { // calculate total free memory
        return Runtime.getRuntime().run {
            // Max heap minus the heap already used, e.g. max 256 MB, total 100 MB, free 40 MB
            // gives 196 MB.
            maxMemory() - (totalMemory() - freeMemory())
        }
    }

    /**
     * Helper class to determine optimal cache size.
     */
    object CacheSizeCalculator {
        /**
         * Calculates cache size based on free storage and available memory.
         *
         * @param context any context
         * @param memoryAvailable available memory
         * @param memoryMin minimal cache memory
         * @return expected cache memory size
         */
        @JvmStatic
        fun calculateCacheSize(context: Context, memoryAvailable: Long, memoryMin: Long): Long {
            val size = maxOf(memoryAvailable, memoryMin)
            // If the cache directory path is rejected, storage is taken to be equal to size.
            val availableStorage = try {
                val cacheDir = CacheDirProvider.getCacheDir(context, "")
                val statFs = StatFs(cacheDir.absolutePath)
                statFs.availableBlocks.toLong() * statFs.blockSize
            } catch (e: IllegalArgumentException) {
                Logger.error()
                size
            }
            val sizeByStorage = 50L * availableStorage / 100L // 50% of storage
            // 2% of storage, at least memoryMin, at most the larger of size and 50% of storage;
            // e.g. 10 GB storage, memoryMin 10 MB gives 200 MB. If memoryMin is over the cap,
            // coerceAtMost wins.
            return (2L * availableStorage / 100L)
                .coerceAtLeast(memoryMin)
                .coerceAtMost(maxOf(size, sizeByStorage))
        }
    }
}
