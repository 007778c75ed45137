package framework.picogames.com;

/**
 * What a screen is given: the touch input, the assets, the sound and the screen that runs.
 */
public interface Game {

	Input getInput();

	FileIO getFileIO();

	Audio getAudio();

	void setScreen(Screen screen);

	Screen getCurrentScreen();

	Screen getStartScreen();
}
