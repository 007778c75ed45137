package com.dalrafen.zombieapocalypse;

/**
 * One pixel of map.png: r is the cell type, g the ground height plus 5; b is not used.
 */
public class WorldCell {

	int r;
	int g;
	int b;

	public WorldCell(int r, int g, int b) {
		this.r = r;
		this.g = g;
		this.b = b;
	}
}
