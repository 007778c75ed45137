/*
 * Draws one frame from a GameModel through its six sub-views. present chooses by model.mode: 0
 * draws the world and HUD, 1 and 5 draw only the HUD, and 2 draws the world while lowering the
 * camera a little each frame. presentGameView builds the projection and view matrices and combines
 * them again before each group of draws. The terrain, object, structure and water passes are
 * shifted by the player's local offset.
 */
package com.dalrafen.zombieapocalypse;

import android.opengl.GLES20;
import android.opengl.Matrix;

import framework.picogames.com.Game;

public class GameView {

	private final float[] mMVPMatrix = new float[16];
	private final float[] mProjectionMatrix = new float[16];
	private final float[] mViewMatrix = new float[16];
	
	TerrainView terrainView;
	WaterView waterView;
	StructureView structureView;
	ObjectView objectView;
	NPCView npcView;
	UIView uiView;
	
	/**
	 * Only present changes it, lowering it in mode 2.
	 */
	float heightVariant;
		
	public GameView(Game game) {
		
		//creates the views
		terrainView = new TerrainView(game);
		waterView = new WaterView(game);
		structureView = new StructureView(game);
		objectView = new ObjectView(game);
		npcView = new NPCView(game);
		uiView = new UIView();
		
		heightVariant = 0;
	}
			
	public void present(GameModel model) {
	
		GLES20.glClearColor(0.0f,0.0f,0.0f, 1.0f);   //dont like this if can get away without it
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
		
		GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		GLES20.glEnable(GLES20.GL_BLEND);    //and now set texture transparency and component colours
		
		if (model.mode == 0) {
			presentGameView(model);
		} else if (model.mode == 1 || model.mode == 5) {
			presentInvView(model);
		} else if (model.mode == 2) {
		
			// Drops by 0.01 per frame and stops at -40, so the camera height goes from -60 to -100
			// over 4000 frames.
			heightVariant -= 0.01f;
			if (heightVariant < -40) {
				heightVariant = -40;
			}
			
			presentGameView(model);
		}

	}

	public void presentGameView(GameModel model) {

		// A base height of -60 plus the drift from mode 2.
		float height = -60.0f + heightVariant;
		
		// A 4:3 aspect, with the near plane at 2 and the far plane at 100000.
		float ratio = 1.3333334f;  
		Matrix.frustumM(mProjectionMatrix, 0, -ratio, ratio, -1, 1, 2, 100000);        //set up the Projection matrix

		Matrix.setLookAtM(mViewMatrix, 0, 0f, 0.0f, 0, 0f, 0f, 0f, 0f, 1.0f, 0.0f); 	   //set up View Matrix 1
    	// setRotateM replaces the whole matrix, so the view that is used is a 90-degree rotation
    	// about X.
    	Matrix.setRotateM (mViewMatrix, 0, 90f, 1, 0, 0);                               //set up View Matrix 2
    	Matrix.rotateM(mViewMatrix, 0, 0f, 0, 1, 0);                           
    
		GLES20.glEnable(GLES20.GL_DEPTH_TEST);  
		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mViewMatrix, 0);		
		
		// Terrain is shifted by -192 plus the player's px and py, so the player's local offset
		// scrolls the square.
		Matrix.translateM(mMVPMatrix, 0, -192.0f+model.player.px, height, -192.0f+model.player.py);	
		terrainView.draw(mMVPMatrix);

		GLES20.glDisable(GLES20.GL_DEPTH_TEST);			
		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mViewMatrix, 0);
		// This pass has no player offset, because M_NPC.convertParticlesToVertices builds its
		// quads with px - 192 and py - 192 already added.
		Matrix.translateM(mMVPMatrix, 0, 0, height, 0);
				
		// A view is skipped when it has no vertex data.
		if (npcView.vertexData.length > 0) {
			npcView.draw(mMVPMatrix);
		}
		
		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mViewMatrix, 0);
		Matrix.translateM(mMVPMatrix, 0, -192.0f+model.player.px, height, -192.0f+model.player.py);
		
		if (objectView.vertexData.length > 0) {
			objectView.draw(mMVPMatrix);
		}
		
		// Objects and NPCs above are drawn with the depth test off, so they paint over whatever
		// was drawn before them.
		GLES20.glEnable(GLES20.GL_DEPTH_TEST);

		//render structures and water with depth test
		if (structureView.vertexData.length > 0) {
			structureView.draw(mMVPMatrix);
		}

		waterView.draw(mMVPMatrix);
		GLES20.glDisable(GLES20.GL_DEPTH_TEST);
		
		//and finally draw the HUD
		uiView.present();
		
	
	}
	
	public void presentInvView(GameModel model) {
		uiView.present();
	}
	
}
