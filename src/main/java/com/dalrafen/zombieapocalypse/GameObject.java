/*
 * Plain record of one placed world object: its position, type, inventory item, bounding rectangle
 * and integer id.
 */
package com.dalrafen.zombieapocalypse;

import android.graphics.Rect;

public class GameObject {

	ObjectType type;
	InvItem item;
	Rect rect;
	int UID;
	float x,y,z;
	
	public GameObject(float x, float y, float z, ObjectType type, InvItem item, Rect rect, int UID) {
		this.type = type;
		this.item = item;
		this.rect = rect;
		this.UID = UID;
		this.x = x;
		this.y = y;
		this.z = z;
	}

}
