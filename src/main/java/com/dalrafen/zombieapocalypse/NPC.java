/*
 * Holds one NPC's position, heading, zone, ID, speed, health, state and target point.
 */
package com.dalrafen.zombieapocalypse;

import java.util.Random;

public class NPC {
	float x,y,angle;
	int zoneX,zoneY;
	int ID;
	float speed;
	int health;
	NPC_states state;
	float tx,ty;
	Random r;
	
	public NPC() {}
	
	public NPC(float x, float y, float angle,int zoneX, int zoneY, int ID)
	{
		r = new Random();
		this.x = x;
		this.y = y;
		this.angle = angle;
		
		this.zoneX = zoneX;
		this.zoneY = zoneY;
		
		this.ID = ID;
		
		// Speed is 0 or 1 plus a multiple of 0.3 up to 1.2, so 0 to 2.2; health is 6 to 29.
		speed = r.nextInt(2)+r.nextInt(5)*0.3f;
		health = r.nextInt(24)+6;
		
		this.state = NPC_states.wander;
		
		tx = 192.0f;
		ty = 192.0f;
		
	}

}
