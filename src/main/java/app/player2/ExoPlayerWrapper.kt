package app.player2

import com.google.android.exoplayer2.ExoPlayer

/** Holds the ExoPlayer instance a player wrapper drives. */
class ExoPlayerWrapper(@JvmField val exoPlayer: ExoPlayer)
