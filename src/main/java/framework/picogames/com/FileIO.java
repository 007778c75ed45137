/*
 * Opens named files from the app's assets as streams, and the caller has to close each stream it
 * receives.
 */
package framework.picogames.com;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public class FileIO {

	private final AssetManager assets;

	public FileIO(AssetManager assets) {
		this.assets = assets;
	}

	public InputStream readAsset(String fileName) throws IOException {
		return assets.open(fileName);
	}
}
