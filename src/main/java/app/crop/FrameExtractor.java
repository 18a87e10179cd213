/*
 * Fills the timeline's frame list with up to eight thumbnails taken at equal time steps across the
 * video. Each thumbnail is scaled to the timeline's inner width and an eighth of its padded
 * height. The list is cleared first and every add happens under the timeline's monitor, with a
 * redraw request after each frame. The loop stops early once the timeline's cancelled flag is set.
 */
package app.crop;

import android.graphics.Bitmap;

import com.yandex.attachments.imageviewer.TimelineView;

import app.imageutil.BitmapScaler;
import app.imageutil.ScaleType;

// Loads eight evenly spaced frames of the video into the timeline.
public final class FrameExtractor implements Runnable {
    public final TimelineView timeline;
    public final int width;
    public final int height;

    public FrameExtractor(TimelineView timelineView, int width, int height) {
        this.timeline = timelineView;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void run() {
        TimelineView timelineView = this.timeline;
        int width = this.width;
        int height = this.height;
        int innerWidth = width - timelineView.horizontalPadding * 2 - timelineView.borderWidth * 2;
        // Each slot gets an eighth of the height left after padding, e.g. height 400 with padding
        // 20 gives 360 / 8 = 45.
        int frameSize = (height - timelineView.verticalPadding * 2) / 8;
        // Duration is in milliseconds, frame times are in microseconds.
        long intervalUs = timelineView.durationMs * 1000L / 8L;
        synchronized (timelineView) {
            timelineView.frames.clear();
        }
        for (int index = 0; index < 8 && !timelineView.cancelled; ++index) {
            // Frames are taken at 0, 1, ... 7 steps, so for 10,000 ms they fall every 1.25 s, the
            // last at 8.75 s.
            Bitmap frame = timelineView.retriever.getFrameAtTime((long)index * intervalUs, 2);
            Bitmap scaled = BitmapScaler.scale(frame, frameSize, innerWidth, 0, null, ScaleType.CENTER_CROP);
            synchronized (timelineView) {
                timelineView.frames.add(scaled);
            }
            timelineView.postInvalidate();
        }
    }
}
