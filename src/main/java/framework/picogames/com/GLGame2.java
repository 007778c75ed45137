package framework.picogames.com;

import android.app.Activity;
import android.graphics.Color;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The game's Activity: an OpenGL ES 2.0 view whose renderer it is, with the screen that runs, the
 * input, the assets, the sounds and the saved values. The ad network is not part of the game: a
 * blank banner view stands in for its banner, shown by loadAd and hidden by hideAd.
 */
public abstract class GLGame2 extends Activity implements Game, GLSurfaceView.Renderer {

	GLSurfaceView glView;
	View adView;
	Input input;
	FileIO fileIO;
	Audio audio;
	Screen screen;
	long startTime;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		glView = new GLSurfaceView(this);
		glView.setEGLContextClientVersion(2);
		glView.setRenderer(this);
		adView = new View(this);
		adView.setBackgroundColor(Color.DKGRAY);
		adView.setVisibility(View.GONE);
		FrameLayout layout = new FrameLayout(this);
		layout.addView(glView);
		float density = getResources().getDisplayMetrics().density;
		layout.addView(adView, new FrameLayout.LayoutParams((int) (320 * density), (int) (50 * density),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		setContentView(layout);
		input = new Input(glView);
		fileIO = new FileIO(getAssets());
		audio = new Audio(getAssets());
	}

	/**
	 * The first time this starts the start screen; after that the GL context has been made again,
	 * and the screen rebuilds its GL objects in resume.
	 */
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		if (screen == null) {
			screen = getStartScreen();
		} else {
			screen.resume();
		}
		startTime = SystemClock.elapsedRealtimeNanos();
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		GLES20.glViewport(0, 0, width, height);
	}

	/**
	 * A screen set during update is presented from the next frame on.
	 */
	@Override
	public void onDrawFrame(GL10 gl) {
		long now = SystemClock.elapsedRealtimeNanos();
		float deltaTime = (now - startTime) / 1000000000.0f;
		startTime = now;
		Screen current = screen;
		current.update(deltaTime);
		current.present(deltaTime);
	}

	@Override
	public void onPause() {
		super.onPause();
		glView.onPause();
		if (screen != null) {
			screen.pause();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		glView.onResume();
	}

	@Override
	public Input getInput() {
		return input;
	}

	@Override
	public FileIO getFileIO() {
		return fileIO;
	}

	@Override
	public Audio getAudio() {
		return audio;
	}

	@Override
	public void setScreen(Screen screen) {
		this.screen.pause();
		this.screen.dispose();
		this.screen = screen;
	}

	@Override
	public Screen getCurrentScreen() {
		return screen;
	}

	/**
	 * Gives "" for a key never stored.
	 */
	public String getString(String key) {
		return getPreferences(MODE_PRIVATE).getString(key, "");
	}

	/**
	 * Gives 0 for a key never stored.
	 */
	public int getInteger(String key) {
		return getPreferences(MODE_PRIVATE).getInt(key, 0);
	}

	public void commitString(String key, String value) {
		getPreferences(MODE_PRIVATE).edit().putString(key, value).commit();
	}

	public void commitInteger(String key, int value) {
		getPreferences(MODE_PRIVATE).edit().putInt(key, value).commit();
	}

	public void loadAd() {
		showAdView(View.VISIBLE);
	}

	public void hideAd() {
		showAdView(View.GONE);
	}

	void showAdView(final int visibility) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				adView.setVisibility(visibility);
			}
		});
	}
}
