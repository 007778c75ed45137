/*
 * Holds three float coordinates and has no behaviour of its own.
 */
package com.dalrafen.zombieapocalypse;

public class Point {

	float x, y, z;

	public Point(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
