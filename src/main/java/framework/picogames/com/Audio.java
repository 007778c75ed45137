/*
 * Opens sound files from the assets and loads each one into a single shared SoundPool that plays
 * at most 20 streams at once. Each loaded id is wrapped in a Sound, and a file that can't be
 * opened becomes an unchecked exception that names it.
 */
package framework.picogames.com;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.SoundPool;

import java.io.IOException;

/**
 * Loads the short sound effects from the assets into one SoundPool.
 */
public class Audio {

	private final AssetManager assets;
	private final SoundPool soundPool;

	public Audio(AssetManager assets) {
		this.assets = assets;
		soundPool = new SoundPool.Builder().setMaxStreams(20).build();
	}

	public Sound newSound(String fileName) {
		try (AssetFileDescriptor descriptor = assets.openFd(fileName)) {
			return new Sound(soundPool, soundPool.load(descriptor, 1));
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load sound '" + fileName + "'", e);
		}
	}
}
