/*
 * Holds the player's items in a list that starts with a fixed six-item kit, and answers ammo
 * totals and lookups by uid. removeAmmo spends one round from the first non-empty AMMO stack after
 * dropping emptied entries.
 */
package com.dalrafen.zombieapocalypse;

import java.util.ArrayList;

public class M_inventory {
	
	ArrayList<InvItem> items = new ArrayList<InvItem>();
	
	public M_inventory() {
		items.add(new InvItem("AMMO", 64, "5.56 ROUNDS", Assets.invBullet, false));
		items.add(new InvItem("AMMO", 64, "5.56 ROUNDS", Assets.invBullet, false));
		items.add(new InvItem("WATER", 30, "BOTTLE OF WATER.", Assets.invDrink, true));
		items.add(new InvItem("GUNGL17", 1, "GLOCK 17 PISTOL.", Assets.invPistol, false));
		items.add(new InvItem("HEALTH", 30, "FIRST AID KIT.", Assets.invFAK, true));
		items.add(new InvItem("FOOD", 35, "CANNED FOOD.", Assets.invTin, true));
	}
	
	public int ammoCount() {
		int count = 0;
		
		for(int i = 0; i < items.size(); i ++) {
			// Sums every AMMO stack, so the starting kit gives 64 + 64 = 128.
			if(items.get(i).type.equals("AMMO")) {
				count += items.get(i).quantity;
			}
		}
		
		return count;
	}
	
	public void removeAmmo() {
		// Emptied stacks of any type are removed first, so a stack brought to 0 by this call stays
		// listed until the next call.
		scanAmmo();
		InvItem temp;
		for(int i = 0; i < items.size(); i ++) {
			if(items.get(i).type.equals("AMMO") && items.get(i).quantity > 0) {
				temp = items.get(i);
				temp.quantity = temp.quantity - 1;
				items.set(i, temp);
				break;
			}
		}
	}
	
	public void scanAmmo() {
		for(int i = 0; i < items.size(); i ++) {
			if(items.get(i).quantity == 0) {
				items.remove(i);
				i--;
			}
		}
	}
	
	public boolean itemIsUsable(String id) {
		boolean result = false;
		InvItem tempItem = getInvItem(id);
		if(tempItem != null) {
			result = tempItem.usable;
		}
		return result;
	}
	
	public InvItem getInvItem(String id) {
		for(int i = 0; i < items.size(); i ++) {
			// id must be non-null, and the first item whose uid matches wins.
			if(id.equals(items.get(i).uid)) {
				return items.get(i);
			}
		}
		return null;
	}
}
