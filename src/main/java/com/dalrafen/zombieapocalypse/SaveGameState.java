/*
 * Serialises the player, NPCs, objects and inventory from GameModel to JSON under the keys save,
 * npcs, objects and inv via commitString. Loading reads back only the player from the save key and
 * replaces gameModel.player with it.
 */
package com.dalrafen.zombieapocalypse;

import com.google.gson.Gson;

import framework.picogames.com.GLGame2;
import framework.picogames.com.Game;

public class SaveGameState {
	GLGame2 game;
	GameModel gameModel;

	public SaveGameState(GameModel gameModel, Game game)
	{
		this.game = (GLGame2)game;
		this.gameModel = gameModel;
	}
	
	public void save()
	{
		Gson gson;
		String str;
			
		gson = new Gson();
		
		str = gson.toJson(gameModel.player);
		game.commitString("save", str);
		
		str = gson.toJson(gameModel.npcs);
		game.commitString("npcs", str);

		str = gson.toJson(gameModel.objects);
		game.commitString("objects", str);
		
		str = gson.toJson(gameModel.inventory);
		game.commitString("inv", str);

	}
	
	public void load()
	{
		Gson gson = new Gson();
		String str = game.getString("save"); 
		M_player newPlayer = gson.fromJson(str, M_player.class);
		this.gameModel.player = newPlayer;
		
	}
}
