// Stand-in for ExoPlayer 2.11.4 (not served here; a player is a renderer, not rebuilt), with the
// members that PlayerActivity calls: the timeline.
package com.google.android.exoplayer2;

/**
 * Has no windows or periods, unlike ExoPlayer's.
 */
public class Timeline {
}
