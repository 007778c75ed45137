package com.dalrafen.zombieapocalypse;

/**
 * Its uid is matched against GameObject.UID, and x and y replace that object's position.
 */
public class GameObjectOverride {

	float x;
	float y;
	int uid;
	
	//position override for the object identified by uid
	
	public GameObjectOverride(float x, float y, int uid) {
		this.x = x;
		this.y = y;
		this.uid = uid;
	}

}
