package preload.setup

import logging.PlayerLogger
import videodata.VideoDataCache

/**
 * Groups the logger and the video data cache so they travel together.
 */
class PlayerDependencies(val playerLogger: PlayerLogger, val videoDataCache: VideoDataCache)
