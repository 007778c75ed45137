package com.dalrafen.zombieapocalypse;

import com.google.gson.Gson;

import framework.picogames.com.GLGame2;
import framework.picogames.com.Game;

public class SaveGameState {
	GLGame2 game;
	GameModel saveGame;

	public SaveGameState(GameModel saveGame, Game game)
	{
		this.game = (GLGame2)game;
		this.saveGame = saveGame;
	}
	
	/**
	 * Writes four separate JSON strings under the keys "save", "npcs", "objects" and "inv".
	 */
	public void save()
	{
		Gson gson;
		String str;
			
		gson = new Gson();
		
		str = gson.toJson(saveGame.player);
		game.commitString("save", str);
		
		str = gson.toJson(saveGame.npcs);
		game.commitString("npcs", str);

		str = gson.toJson(saveGame.objects);
		game.commitString("objects", str);
		
		str = gson.toJson(saveGame.inventory);
		game.commitString("inv", str);

	}
	
	/**
	 * Restores only the player from "save". Npcs, objects and inventory are left unchanged.
	 */
	public void load()
	{
		Gson gson = new Gson();
		String str = game.getString("save"); 
		M_player newPlayer = gson.fromJson(str, M_player.class);
		this.saveGame.player = newPlayer;
		
	}
}
