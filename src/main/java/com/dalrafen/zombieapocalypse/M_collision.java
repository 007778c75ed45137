/*
 * Holds solid areas as integer rectangles and tests a player point against them and against the
 * model's interactables. A structure test only reports a hit, while an object hit moves the item
 * into the inventory, records the pickup, and has the object vertices repacked and sent to the
 * view.
 */
package com.dalrafen.zombieapocalypse;

import android.graphics.Rect;

import java.util.ArrayList;

public class M_collision {

	ArrayList<Rect> structures = new ArrayList<Rect>();
	ArrayList<Rect> pickups = new ArrayList<Rect>();
	
	GameModel gameModel;
	GameView gameView;
	
	public M_collision(GameModel gameModel, GameView gameView) {
		this.gameModel = gameModel;
		this.gameView = gameView;
	}
	
	public void clear() {
		structures.clear();
		pickups.clear();
	}
	
	public void addStructure(float left, float top, float right, float bottom) {
		structures.add(new Rect((int) left, (int) top, (int) right, (int) bottom));
	}
	
	public void addPickup(float left, float top, float right, float bottom) {
		pickups.add(new Rect((int) left, (int) top, (int) right, (int) bottom));
	}
	
	public void checkPlayerObjectsCollision(float x, float y) {
		Rect rect;
		
		for(int i = 0; i < gameModel.objects.interactables.size(); i++) {
			rect = gameModel.objects.interactables.get(i).rect;
			
			// Hits use truncated coordinates and Android's half-open test, so x = 5.9 checks
			// column 5, and a rect's right and bottom edges never match.
			if(rect.contains((int) x, (int) y)) {
				// With 30 items already held, the pickup stays where it is.
				if(gameModel.inventory.items.size() < 30) {
					gameModel.inventory.items.add(gameModel.objects.interactables.get(i).item);
					// The override marks this uid as taken, so addRandomPickup will not spawn it
					// again.
					gameModel.objects.iaOverrides.add(new GameObjectOverride(x, y, gameModel.objects.interactables.get(i).UID));
					gameModel.objects.interactables.remove(i);
					// Stepping back keeps the next interactable, now shifted into slot i, from
					// being skipped.
					i--;
					gameModel.objects.tempDownVerts.clear();
					gameModel.objects.packVertices();
					gameView.objectView.updateVertices(gameModel.objects.getVertices());
				}
			}
		}
	}
	
	public boolean checkPlayerStructureCollision(float x, float y) {
		Rect rect;
		
		for(int i = 0; i < structures.size(); i++) {
			rect = structures.get(i);
			
			if(rect.contains((int) x, (int) y))
				return true;
		}
		
		return false;
	}
	
}
