package com.dalrafen.zombieapocalypse;

import framework.picogames.com.GLGame2;
import framework.picogames.com.Game;

import java.io.IOException;

/**
 * The views' loaders: MenuScreen's, which read the game from MenuScreen.game.
 */
public class Helpers {

	public Helpers(Game game) {
		MenuScreen.game = (GLGame2) game;
	}

	public int loadShader(int type, String shaderCode) {
		return MenuScreen.loadShader(type, shaderCode);
	}

	public int loadTexture(String fileName) throws IOException {
		return MenuScreen.loadTexture(fileName);
	}
}
