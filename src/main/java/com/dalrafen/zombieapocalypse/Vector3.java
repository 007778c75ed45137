/*
 * Holds three float components, X, Y and Z, and nothing more.
 */
package com.dalrafen.zombieapocalypse;

public class Vector3 {

	float X, Y, Z;

	public Vector3(float X, float Y, float Z) {
		this.X = X;
		this.Y = Y;
		this.Z = Z;
	}
}
