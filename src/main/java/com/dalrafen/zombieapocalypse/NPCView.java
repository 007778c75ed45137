package com.dalrafen.zombieapocalypse;

import framework.picogames.com.Game;

/**
 * Draws M_NPC's quads (player, zombies, boxes, blood), 5 floats a vertex, from the sprite atlas.
 */
public class NPCView extends ObjectView {

	public NPCView(Game game) {
		super(game);
	}
}
