package com.dalrafen.zombieapocalypse;

import framework.picogames.com.GLGame2;
import framework.picogames.com.Game;
import framework.picogames.com.Screen;

/**
 * Loads the animations, textures and sounds, then hands on to the title menu.
 */
public class SplashScreen extends Screen {

	public SplashScreen(Game game) {
		super(game);
	}

	@Override
	public void update(float deltaTime) {
		Assets.load((GLGame2) game);
		game.setScreen(new MenuScreen(game));
	}

	@Override
	public void present(float deltaTime) {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {

	}
}
