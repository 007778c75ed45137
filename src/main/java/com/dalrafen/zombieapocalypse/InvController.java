/*
 * Applies the player's inventory actions to GameModel: using consumables, dropping items and
 * equipping guns. Items are found by their string uid in gameModel.inventory.items. For an unknown
 * id, each action does nothing and itemIsUsable returns false.
 */
package com.dalrafen.zombieapocalypse;

public class InvController {
	
	GameModel gameModel;
	
	
	public InvController(GameModel gameModel) {
		this.gameModel = gameModel;
	}
	
	public boolean itemIsUsable(String id) {
		
		boolean result = false;
		
		InvItem tempItem = getInvItem(id);
		if (tempItem != null) {
			result = tempItem.usable;
		}
		return result;
		
	}
	
	public void useItem(String id) {
		
		InvItem tempItem = getInvItem(id);

		if (tempItem != null) {
			if (tempItem.type.equals("HEALTH")) {
				// All three types add quantity to health. For example, health 90 and quantity 25
				// gives 115, which GameController.update cuts to 100 on the next frame. WATER and
				// FOOD also reset thirst or hunger to 100.
				gameModel.player.health += tempItem.quantity;
			} else if (tempItem.type.equals("WATER")) {
				gameModel.player.health += tempItem.quantity;
				gameModel.player.thirst = 100;
			} else if (tempItem.type.equals("FOOD")) {
				gameModel.player.health += tempItem.quantity;
				gameModel.player.hunger = 100;
			}
			// The item is removed once it is found, even if its type matches none of the branches.
			removeItemfromInventory(id);
		}
		
	}
	
	public void dropItem(String id) {
		
		InvItem tempItem = getInvItem(id);
		
		if (tempItem != null) {
			//remove item from model inventory
			removeItemfromInventory(id);
			// Dropping the equipped gun keeps its stats but marks it unequipped.
			if (id.equals(gameModel.player.gun.UID)) gameModel.player.gun.equipped = false;   
		}
	}

	public void equipItem(String id) {
	
		InvItem tempItem = getInvItem(id);
		
		if (tempItem != null) {
			//equip the gun and load a clip from the inventory ammo
			gameModel.player.gun.equip(tempItem.type, tempItem.uid);
			// loadClip fills at most one clip from the inventory's total ammo count.
			gameModel.player.gun.loadClip(gameModel.inventory.ammoCount());

		}
	}
	
	/**
	 * Linear search that returns the first match, or null if there is none.
	 */
	public InvItem getInvItem(String id) {
	
		for (int i=0;i<gameModel.inventory.items.size();i++) {
			if (id.equals(gameModel.inventory.items.get(i).uid)) {
				return gameModel.inventory.items.get(i);
			}
		}

		return null;
		
	}
	
	public void removeItemfromInventory(String id) {
		
		for (int i=0;i<gameModel.inventory.items.size();i++) {
			if (id.equals(gameModel.inventory.items.get(i).uid)) {
				gameModel.inventory.items.remove(i);
				// Stepping back rechecks the element that shifted into slot i, so every entry with
				// this uid is removed.
				i--;
			}
		}
	}
	
	
}
