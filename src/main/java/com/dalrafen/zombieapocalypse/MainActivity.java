package com.dalrafen.zombieapocalypse;

import framework.picogames.com.GLGame2;
import framework.picogames.com.Screen;

/**
 * The launcher: the framework starts the game with the splash screen.
 */
public class MainActivity extends GLGame2 {

	@Override
	public Screen getStartScreen() {
		return new SplashScreen(this);
	}
}
