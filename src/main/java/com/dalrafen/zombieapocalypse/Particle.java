/*
 * Holds one particle's position, speed, deceleration, heading, integer type and remaining life.
 * The constructor only copies its arguments into fields.
 */
package com.dalrafen.zombieapocalypse;

public class Particle {
	
	//position
	float x,y;
	
	//angle and speed
	float speed;
	float decel;
	float angle;
	
	//type
	int type;
	
	//life
	float life;

	
	public Particle(float x, float y, float speed, float decel, float angle, int type, float life)
	{
		this.x = x;
		this.y = y;
		this.speed = speed;
		this.decel = decel;
		this.angle = angle;
		this.type = type;
		
		this.life = life;
		
	}

}
