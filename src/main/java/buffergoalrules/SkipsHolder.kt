package buffergoalrules

import buffergoal.SkipBufferRange

/** Holds the latest skipped ranges of the playing video, sorted by start; empty until they arrive. */
class SkipsHolder {
    var skips: List<SkipBufferRange> = emptyList()
}
