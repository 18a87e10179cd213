/*
 * Static wrappers for RenderNode creation and placement, codec performance points, notification
 * delegation and an audio capability check. Each forwards to one platform call, and the placement
 * helpers change the passed node in place.
 */
package app.player2;

import android.app.NotificationManager;
import android.graphics.RenderNode;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.media.MediaCodecInfo;

public final class TopViewRenderHelper {

    public static RenderNode createRenderNode() {
        RenderNode node = new RenderNode("topViewNode");
        return node;
    }

    public static MediaCodecInfo.VideoCapabilities.PerformancePoint createPerformancePoint(int width, int height, int fps) {
        MediaCodecInfo.VideoCapabilities.PerformancePoint point = new MediaCodecInfo.VideoCapabilities.PerformancePoint(width, height, fps);
        return point;
    }

    public static void setNotificationDelegate(NotificationManager manager) {
        // Passes a fixed package string as the notification delegate, replacing any delegate set
        // before.
        manager.setNotificationDelegate("com.google.android.gms");
    }

    public static void setRenderNodeTranslationX(RenderNode node, float amount) {
        node.setTranslationX(amount);
    }

    public static void offsetRenderNodeTopAndBottom(RenderNode node, int offset) {
        node.offsetTopAndBottom(offset);
    }

    public static void setRenderNodeSize(RenderNode node, int width, int height) {
        // The left and top edges stay at 0, so width and height become the right and bottom edges;
        // for example, 1080 by 1920 gives bounds (0, 0, 1080, 1920).
        node.setPosition(0, 0, width, height);
    }

    public static boolean isDirectPlaybackSupported(AudioFormat format) {
        // Checks the format against the default media3 audio attributes, converted to the platform
        // AudioAttributes that AudioTrack expects.
        boolean supported = AudioTrack.isDirectPlaybackSupported(
                format, androidx.media3.common.AudioAttributes.DEFAULT.getAudioAttributesV21().audioAttributes);
        return supported;
    }
}
