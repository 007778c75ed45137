/*
 * Screen that wires up one game session and runs it every frame. The constructor builds the view
 * first, then the model that needs it, then the controller and input over both, and then calls
 * GLGame2.loadAd. Each update handles input, then model time, then controller logic. present
 * clears the colour and depth buffers and hands drawing to GameView.
 */
package com.dalrafen.zombieapocalypse;

import android.opengl.GLES20;

import framework.picogames.com.GLGame2;
import framework.picogames.com.Game;
import framework.picogames.com.Screen;

import java.io.IOException;

public class GameScreen extends Screen {

	GLGame2 glGame;
	GameView gameView;
	GameModel gameModel;
	GameController gameController;
	PlayerInput playerInput;
	
	public GameScreen(Game game) throws IOException {
		super(game);
		
		glGame = (GLGame2) game;
		
		gameView = new GameView(game);
		try {
			gameModel = new GameModel(gameView, game);
		} catch (IOException e) {
			// The error is logged and rethrown, so construction fails rather than leaving a null
			// model.
			e.printStackTrace();
			throw e;
		}
		gameController = new GameController(game, gameModel, gameView);
		
		playerInput = new PlayerInput(game, gameModel, gameView, gameController);		
		glGame.loadAd();
		
	}
	
	@Override
	public void update(float deltaTime) {
					
		// Input runs before the controller, so the controller's health and square-change checks
		// see this frame's input and model step.
		playerInput.update(deltaTime);
		gameModel.setDeltaTime(deltaTime);    //update model with time increase (for animation purposes)
		gameController.update(deltaTime);

	}
	
	@Override
	public void present(float deltaTime) {
		
		GLES20.glClearColor(0.0f,0.0f,0.0f, 1.0f);   //dont like this if can get away without it
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

		gameView.present(gameModel);
	
	}
	
	

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
		//reinitialise the views
		gameView.uiView.initialise();
		// Every sub-view's initialise is rerun, the HUD first; a view added to GameView needs a
		// matching call here.
		gameView.terrainView.initialise();
		gameView.waterView.initialise();
		gameView.structureView.initialise();
		gameView.objectView.initialise();
		gameView.npcView.initialise();
		
	}

	@Override
	public void dispose() {
		
		
	}

	
	
}
