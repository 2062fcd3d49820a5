/*
 * Holds a package-private enum of four media playback states.
 */
package com.mivorio.dev266299.app527825;

public final class PlaybackStates {
  enum PlaybackState {
    Stopped,
    Preparing,
    Playing,
    Paused
  }
}
