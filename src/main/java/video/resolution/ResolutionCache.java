/*
 * Weak-keyed map from video model to player, so an entry disappears once its model is otherwise
 * unreachable.
 */
package video.resolution;

import java.util.WeakHashMap;

import org.jetbrains.annotations.NotNull;

import model.VideoModel;

import player.VideoPlayer;

public final class ResolutionCache {

    @NotNull
    public final WeakHashMap<VideoModel, VideoPlayer> cache = new WeakHashMap<>();

}
