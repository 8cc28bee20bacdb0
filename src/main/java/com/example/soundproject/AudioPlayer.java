/*
 * startPlaybackLocalFile creates, prepares and starts a MediaPlayer on the calling thread. An
 * IOException is only logged and the instance is still returned, so callers always get an object
 * to release.
 */
package com.example.soundproject;

import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

/** Plays a local sound file. */
public class AudioPlayer {
	private final MediaPlayer player = new MediaPlayer();

	public static AudioPlayer startPlaybackLocalFile(String path) {
		AudioPlayer audio = new AudioPlayer();
		try {
			audio.player.setDataSource(path);
			audio.player.prepare();
			audio.player.start();
		} catch (IOException e) {
			Log.e("AudioPlayer", "cannot play " + path, e);
		}
		return audio;
	}

	/** Stops the sound and frees the player. */
	public void release() {
		player.release();
	}
}
