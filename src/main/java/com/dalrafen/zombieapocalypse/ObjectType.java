/*
 * Names three object kinds: Box, Car and Barrel.
 */
package com.dalrafen.zombieapocalypse;

public enum ObjectType {
	Box,
	Car,
	Barrel
}
