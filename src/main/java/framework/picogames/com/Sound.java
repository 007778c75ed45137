/*
 * Plays a loaded SoundPool sample once at normal rate, at the same volume on both channels. It
 * keeps the id of the latest stream so that stop can end it.
 */
package framework.picogames.com;

import android.media.SoundPool;

public class Sound {

	private final SoundPool soundPool;
	private final int soundId;
	private int streamId;

	public Sound(SoundPool soundPool, int soundId) {
		this.soundPool = soundPool;
		this.soundId = soundId;
	}

	public void play(float volume) {
		streamId = soundPool.play(soundId, volume, volume, 0, 0, 1);
	}

	/**
	 * Stops the stream started by the last play.
	 */
	public void stop() {
		soundPool.stop(streamId);
	}
}
