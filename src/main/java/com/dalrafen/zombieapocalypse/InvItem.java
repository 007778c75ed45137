/*
 * Inventory entry with a type string, quantity, description, texture and usable flag. Each
 * instance gets a random UUID string as its uid, which InvController uses as the lookup key.
 */
package com.dalrafen.zombieapocalypse;

import java.util.UUID;

public class InvItem {

	boolean usable;
	String type;
	int quantity;
	String description;
	Texture texture;
	String uid;
	
	public InvItem(String type, int quantity, String description, Texture texture, boolean usable) {
		
		this.type = type;
		this.quantity = quantity;
		this.description = description;
		this.texture = texture;
		this.usable = usable;
		
		uid = UUID.randomUUID().toString();
		
	}

}
