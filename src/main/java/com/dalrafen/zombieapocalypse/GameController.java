/*
 * Advances one frame of game logic: it checks the player's health, steps the NPCs, the player and
 * the AI, then moves the player into a neighbouring world square when the local offset reaches
 * ±128. It owns the NPC, inventory, AI and shop controllers, all built over the same GameModel.
 * Whenever the square changes it calls GameModel.updateWorld and then AIController.initialise.
 */
package com.dalrafen.zombieapocalypse;

import framework.picogames.com.Game;

public class GameController {
	
	float counter;
	GameModel gameModel;
	GameView gameView;
	Game game;
	NPC_Controller npcController;
	InvController invController;
	AIController aiController;
	ShopController shopController;
	
	public GameController(Game game, GameModel gameModel, GameView gameView) {
		
		this.gameModel = gameModel;
		this.gameView = gameView;
		this.game = game;

		this.npcController = new NPC_Controller(gameModel, gameView);
		this.invController = new InvController(gameModel);
		this.aiController = new AIController(gameModel);
		this.shopController = new ShopController(gameModel);
		// The AI starts on the player's current square with a zero step; later calls pass the step
		// taken, such as -1, 0 when px reaches +128.
		aiController.initialise(gameModel.player.wx, gameModel.player.wy, 0, 0);	
	}	
	
	public void refreshUI() {
		
	}
	
	public void update(float delta) {
	
		// Mode 2 is the mode GameModel and GameView treat as game over; the rest of update still
		// runs after it is set.
		if (gameModel.player.health <= 0) {
			gameModel.mode = 2;
		}
		
		// InvController.useItem adds to health without a cap, so health can pass 100; it is cut
		// back to 100 here on the next frame.
		if (gameModel.player.health > 100) {
			gameModel.player.health = 100;
		}
			npcController.update(delta);
			gameModel.player.update(delta);
			aiController.update(delta);
			
			//check if player has moved out of the current world square
			if (gameModel.player.px >= 128.0f) {
				gameModel.player.wx--;
				gameModel.player.px = 0;
				gameModel.updateWorld(gameModel.player.wx, gameModel.player.wy);
				aiController.initialise(gameModel.player.wx, gameModel.player.wy,-1, 0);
				
			}
			if (gameModel.player.px <= -128.0f) {
				gameModel.player.wx++;
				gameModel.player.px = 0;
				gameModel.updateWorld(gameModel.player.wx, gameModel.player.wy);
				aiController.initialise(gameModel.player.wx, gameModel.player.wy, 1, 0);
			}
			if (gameModel.player.py >= 128.0f) {
				gameModel.player.wy--;
				gameModel.player.py = 0;
			    gameModel.updateWorld(gameModel.player.wx, gameModel.player.wy);    
			    aiController.initialise(gameModel.player.wx, gameModel.player.wy, 0, -1);
			}
			if (gameModel.player.py <= -128.0f) {
				gameModel.player.wy++;
				gameModel.player.py = 0;
				gameModel.updateWorld(gameModel.player.wx, gameModel.player.wy);
				aiController.initialise(gameModel.player.wx, gameModel.player.wy, 0, 1);
			}
		}
	}
