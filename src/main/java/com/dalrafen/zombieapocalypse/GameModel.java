/*
 * Holds all game state for one session and rebuilds the visible world square. The constructor
 * creates the world, collision, terrain, water and player models. It then either restores the
 * player, NPCs, objects and inventory from JSON strings held by GLGame2 or creates fresh ones, and
 * finally builds the first square and the HUD. GameController calls updateWorld again each time
 * the player changes square, and GameScreen calls setDeltaTime every frame.
 */
package com.dalrafen.zombieapocalypse;

import com.google.gson.Gson;

import framework.picogames.com.GLGame2;
import framework.picogames.com.Game;

import java.io.IOException;

public class GameModel {

	float deltaTime;
	
	GameScreen screen;
	GameView gameView;
	
	M_world world;
	M_collision collisions;
	
	M_terrain terrain;
	M_water water;
	M_player player;
	M_NPC npcs;
	M_objects objects;
	M_inventory inventory;
	
	UIModel uiModel;
	
	int mode;
	
	SaveGameState saveGame;
	
	public GameModel(GameView gameView, Game game) throws IOException {
		
		this.gameView = gameView;
		
		world = new M_world(game);
		collisions = new M_collision(this, gameView);
		
		terrain = new M_terrain(this);
		water = new M_water(this);
		player = new M_player(this);
		
		//reload game if continue game selected
		GLGame2 glGame = (GLGame2) game;
		
		// A stored "type" of 1 means continue. Gson does not fill transient fields such as
		// M_NPC.model, so setModel re-links restored objects to this model.
		if (glGame.getInteger("type") == 1) {

			Gson gson = new Gson();
			String json;
			json = glGame.getString("save");
			M_player newPlayer = gson.fromJson(json, M_player.class);
			player = newPlayer;
			player.setModel(this);
			String npc = glGame.getString("npcs");
			String objs = glGame.getString("objects");
			String inv = glGame.getString("inv");
			npcs = gson.fromJson(npc, M_NPC.class);
			objects = gson.fromJson(objs, M_objects.class);
			inventory = gson.fromJson(inv, M_inventory.class);	
			npcs.setModel(this);
			objects.setModel(this);
	
		} else {
			npcs = new M_NPC(this);
			objects = new M_objects(this);
			inventory = new M_inventory();
		}

		uiModel = new UIModel(this);

		mode = 0;
		
		// Must run after objects exists, because updateWorld clears and packs its vertices.
		updateWorld(player.wx, player.wy);
		gameView.uiView.refresh(uiModel.getVertices());
		saveGame = new SaveGameState(this, game);
	}
	
	public void updateWorld(int x, int y) {
		
		// The collisions and the structure and object vertex lists are cleared first, so the new
		// square's data does not append to the old. The terrain must be updated before its
		// vertices are set and before the lists are packed and uploaded.
		collisions.clear();
		terrain.structures.clearVertices();
		objects.clearVertices();
		terrain.updateTerrain(x,y);
		terrain.setVertices();
		water.initWaterVerts(x, y);
	
		terrain.structures.packVertices();
		objects.packVertices();
		
		
		gameView.terrainView.updateVertices(terrain.getVertices());   //refresh OpenGL data buffers
		gameView.waterView.updateVertices(water.getVertices());		
		gameView.structureView.updateVertices(terrain.structures.getVertices());
		gameView.objectView.updateVertices(objects.getVertices());
	
	}
	
	public void setDeltaTime(float delta) {
		
		//only update objects if in game mode or game over mode
		if (mode == 0 || mode == 2) {
			// deltaTime is a running total, not the last frame's step. In other modes, such as
			// inventory (1 or 5), the HUD is not refreshed from here, the total stops growing and
			// particles freeze.
			gameView.uiView.refresh(uiModel.getVertices());
			npcs.processParticles();
			deltaTime += delta;	
		}
	
	}
	
	
	
}
