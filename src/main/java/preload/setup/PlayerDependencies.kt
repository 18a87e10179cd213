/*
 * Holds the player logger and the video data cache together.
 */
package preload.setup

import listmanager.PlayerLogger
import cache.VideoDataCache

class PlayerDependencies(val playerLogger: PlayerLogger, val videoDataCache: VideoDataCache)
