/*
 * Names the three states an NPC can be in.
 */
package com.dalrafen.zombieapocalypse;

public enum NPC_states {
	wander,
	dead,
	aggressive
}
