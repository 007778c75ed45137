package com.dalrafen.zombieapocalypse;

import framework.picogames.com.Game;

/**
 * Draws M_water's plane, 9 floats a vertex (x, y, z, u, v, r, g, b, depth): the water texture
 * repeats with uv 0..3 across each cell, and the depth is its opacity.
 */
public class WaterView extends ObjectView {

	public WaterView(Game game) {
		super(new Helpers(game), "water.png", 9);
	}
}
