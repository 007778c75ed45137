/*
 * Tracks the player's position, survival stats and firing state, and update advances them once per
 * frame. Calls such as startMoving and startShoot only set state, speed and timers. Update then
 * finishes reloads, fires a round through shoot when a shoot animation ends, drains stamina,
 * hunger and thirst, and moves the player. The pairs x/y and px/py step together, and px/py feed
 * terrain and collision queries after mapping through 384 - (192 + p). A step is dropped over
 * negative terrain height and is split per axis when a structure blocks it.
 */
package com.dalrafen.zombieapocalypse;

import java.util.ArrayList;

public class M_player {
	
	/**
	 * Codes stored in state: getCurrentFrame maps each one to an animation, and update fires a
	 * round when the shooting or autoShooting animation finishes.
	 */
	final int idle = 0;
	final int running = 1;
	final int shooting = 2;
	final int autoShooting = 3;
	
	float x = 0.0f;
	float y = 0.0f;
	
	float px;
	float py;
	double angle;
	int playerMode = 1;
	int dollars = 100;
	int wx=16;
	int wy=55;
	
	M_Gun gun = new M_Gun();

	float speed = 0.0f;
	float health = 100;
	float stamina = 100;
	float thirst = 100;
	float hunger = 100;
	
	boolean moving;
	
	float speedModifier;
	float staminaModifier;
	
	transient GameModel model;
	
	int state;
	
	float time;
	
	boolean triggerPulled;
	
	boolean reloading;
	
	float reloadTime;
	
	boolean hasAutoFiredOnce;
	
	public M_player(GameModel model) {
		this.model = model;
	}
	public void setModel(GameModel model) {
		this.model = model;
	}
	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}
	
	public float getWorldX() {
		// Index of the 128-unit tile that holds x; the int cast truncates toward zero, so x = -10
		// gives 0, not -1.
		return (int) (x / 128);
	}
	
	public float getWorldY() {
		return (int) (y / 128);
	}
	
	public float distanceX() {
		return x % 128;
	}
	
	public float distanceY() {
		return y % 128;
	}

	public Texture getCurrentFrame() {
		// Mode 2 gets a new Texture(0.0f,64,64) instead of an animation frame; the final null is
		// reached only when state holds none of the four codes.
		if(model.mode == 2) {
			return new Texture(0.0f,64,64);
		}else if(state == idle) {
			return Assets.playerRunAnimation.keyFrames[0];
		} else if(state == running) {
			return Assets.playerRunAnimation.getKeyFrame(time, Animation.ANIMATION_LOOPING);
		} else if(state == shooting) {
			return Assets.playerShootAnimation.getKeyFrame(time, Animation.ANIMATION_NONLOOPING);
		} else if(state == autoShooting) {
			return Assets.playerShootAutoAnimation.getKeyFrame(time, Animation.ANIMATION_NONLOOPING);
		}
		return null;
	}
	
	public void stopMoving() {
		speed = 0.0f;
		moving = false;
		state = idle;
	}

	public void startMoving() {
		// A single shot in progress blocks running, but auto fire does not; update recomputes
		// speed on its next call, so the speeds set here last one frame at most.
		if (state != shooting) {
			if(stamina < 2.0f) {
				speed = 15.0f;
			}else {
				speed = 8.0f;
			}		
			moving = true;
			state = running;
		}
	}
	
	public void startShoot() {
		// An empty clip with ammo left starts a reload, which makes the reloading test below fail,
		// so this call plays the empty click but fires nothing.
		if (gun.clip < 1 && model.inventory.ammoCount() > 0) {
			Assets.empty.play(0.2f);
			reloadGun();
		}
		// Fully automatic guns are refused here and go through startAutoShoot; this only arms the
		// shot, and the round is spent in update once the shoot animation ends.
		if(state != shooting && state != autoShooting && !reloading && model.player.gun.equipped && ! model.player.gun.fullyAuto ) {
			if (gun.clip > 0) {
				state = shooting;
				Assets.shootPistol.play(0.3f);
				time = 0.0f;
			}
		}
	}
	
	public void startAutoShoot() {
		if (gun.clip < 1 && model.inventory.ammoCount() > 0) {
			Assets.empty.play(0.2f);
			reloadGun();
			state = idle;
		}
		if(!reloading && model.player.gun.equipped && model.player.gun.fullyAuto ) {
			if (gun.clip > 0) {
				state = autoShooting;
				time = 0.0f;
			}
		}
	}

	/**
	 * Spends one round from both the inventory and the clip, then hits at most one NPC: the
	 * nearest of those inside the firing cone.
	 */
	public void shoot() {
		if(!reloading) {
			if (gun.clip > 0 && model.player.gun.equipped ) {
				model.inventory.removeAmmo();
				gun.clip = gun.clip -1;
				if (gun.clip < 1 && model.inventory.ammoCount() > 0) {
					reloadGun();
				}
	
				// collect the NPCs inside the firing cone
				ArrayList<Integer> npcSet = new ArrayList<Integer>();
				for(int i =0; i < model.npcs.npcs.size();i++) {
					NPC npc = model.npcs.npcs.get(i);
					// The player's position in NPC coordinates, taken from px/py with the same 192
					// offset used for terrain; the cone test adds one unit that the distance test
					// below does not.
					float ax = -model.player.px+192+1.0f;
					float ay = -model.player.py+192+1.0f;
					if(calculateAngleDiff(ax,ay,npc.x,npc.y,angle)) {
						npcSet.add(i);
					}
				}
				
				// hit the closest of them
				int mini = -1;
				float distMin  = 10000.0f;
				for(int i = 0 ;i < npcSet.size();i++) {
					NPC npc = model.npcs.npcs.get(npcSet.get(i));
					float ax = -model.player.px+192;
					float ay = -model.player.py+192;
					float dist = (float) Math.sqrt((npc.y-ay)*(npc.y-ay) + (npc.x-ax)*(npc.x-ax));
					if(dist < distMin) {
						distMin = dist;
						mini = npcSet.get(i);
					}
				}
				
				if(mini != -1) {
					model.npcs.shootNPC(mini);
				}
			}else {
				state = idle;
			}
		}
	}
	
	public boolean calculateAngleDiff(float ax,float ay,float bx,float by,double angle) {
		float delta_x = ax-bx;
		float delta_y = ay-by;
		// atan2 gives the direction from b to a in degrees; it is mirrored to 180 - angleD and
		// compared with angle + 90, and 180 - ||d| - 180| folds the difference into 0..180, so 350
		// becomes 10. A result under 25 gives a cone 50 degrees wide.
		double angleD = Math.atan2(delta_y,delta_x)*(180/Math.PI);
		angleD = 90 - angleD + 90;
		double diff =180-Math.abs(Math.abs(angle+90-angleD)-180);
		if(diff < 25) {
			return true;
		}
		return false;
	}
	
	public float sign(Point p1, Point p2, Point p3) {
	    return (p1.x - p3.x) * (p2.y - p3.y) - (p2.x - p3.x) * (p1.y - p3.y);
	}
	
	public boolean PointInTriangle(Point pt, Point v1, Point v2, Point v3) {
	    boolean b1, b2, b3;

	    // The point is inside when all three edge tests agree; a zero sign counts as non-negative,
	    // so a point on an edge falls on that side.
	    b1 = sign(pt, v1, v2) < 0.0f;
	    b2 = sign(pt, v2, v3) < 0.0f;
	    b3 = sign(pt, v3, v1) < 0.0f;

	    return ((b1 == b2) && (b2 == b3));
	}

	public void reloadGun() {
		reloading = true;
		reloadTime = 0.0f;
		state = idle;
	}
	
	public void update(float delta) {
		time += delta;
		
		if(reloading) {
			// Advances by a fixed 0.1 per call and ignores delta, so a reload takes roughly 80
			// update calls whatever the frame rate.
			reloadTime += 0.1f;
			if (reloadTime > 8.0f) {
				reloading = false;
				gun.loadClip(model.inventory.ammoCount());
			}
		}
		
		if (state == shooting) {
			if (Assets.playerShootAnimation.isFinished(time)) {
				state = idle;
				shoot();
			}
		}
		
		if (state == autoShooting) {
			if (Assets.playerShootAutoAnimation.isFinished(time)) {
				Assets.shootPistol.play(0.3f);
				time = 0.0f;
				shoot();
				// While triggerPulled stays true, the loop fires a round each time the auto
				// animation completes.
				if(!triggerPulled) {
					state = idle;
				}
			}
		}
		
		if(moving) {
			stamina -= 0.075f- staminaModifier;
		}else {
			stamina += 0.2f;
		}
		
		if(stamina > 100.0f) {
			stamina = 100.0f;
		}
		if(stamina < 0) {
			stamina = 0.0f;
		}
		
		if(moving && health > 0) {
			if(stamina <2.0f) {
				speed = 8.0f;
			}else {
				speed = 12.0f + speedModifier;
			}
		}else {
			speed = 0;
		}
		
		// Hunger and thirst only hurt once they drop below 0; they are reset to 0 but fall below
		// again on the next call, so health keeps losing 0.01 and 0.05 per update, down to -1.
		hunger -= 0.005f;
		if(hunger < 0) {
			health -= 0.01f;
		}
		
		thirst -= 0.006f;
		if(thirst < 0) {
			health -= 0.05f;
		}
		
		if(hunger < 0) {
			hunger = 0;
		}
		
		if(thirst < 0) {
			thirst = 0;
		}
		if(health < -1) {
			health = -1;
		}
		
		// Tentative step of speed/100 along angle in degrees: with speed 12 and angle 0, tx = px
		// and ty = py + 0.12.
		float tx = px - (float)((-speed/100.0f)*Math.sin(Math.toRadians(angle)));
		float ty = py-(float)((-speed/100.0f)*Math.cos(Math.toRadians(angle)));
		
		if(isAboveWater(tx,ty)) {
			movePlayer();
		}
		
		model.collisions.checkPlayerObjectsCollision(384 - (192 + tx), 384 - (192 + ty));
	}
	
	public boolean isAboveWater(float tx,float ty) {
		boolean result = true;
		// 384 - (192 + t) maps player coordinates into terrain space; a negative height counts as
		// water and blocks the step.
		float height = model.terrain.getHeightNoOffset(384 - (192 + tx), 384 - (192 + ty));
		if(height < 0) {
			result = false;
		}
		return result;
	}

	public void movePlayer() {
		float tx = px - (float)((-speed/100.0f)*Math.sin(Math.toRadians(angle)));
		float ty = py-(float)((-speed/100.0f)*Math.cos(Math.toRadians(angle)));
		boolean result = model.collisions.checkPlayerStructureCollision(384 - (tx + 192), 384 - (ty + 192));
		if(result) {
			slidePlayer();
		}else {
			x = x - (float)((-speed/100.0f)*Math.sin(Math.toRadians(angle)));
			y = y-(float)((-speed/100.0f)*Math.cos(Math.toRadians(angle)));
			px = px - (float)((-speed/100.0f)*Math.sin(Math.toRadians(angle)));
			py = py-(float)((-speed/100.0f)*Math.cos(Math.toRadians(angle)));
		}
	}
	
	public void slidePlayer() {
		float tx = px - (float)((-speed/100.0f)*Math.sin(Math.toRadians(angle)));
		float ty = py-(float)((-speed/100.0f)*Math.cos(Math.toRadians(angle)));
		// Each axis is tested on its own: the x step with the old py, then the y step with px
		// after any x move, so sliding along a wall keeps the unblocked component.
		boolean xresult= model.collisions.checkPlayerStructureCollision(384 - (tx + 192), 384 - ( py+ 192));
		if( !xresult) {
			x = x - (float)((-speed/100.0f)*Math.sin(Math.toRadians(angle)));
			px = px - (float)((-speed/100.0f)*Math.sin(Math.toRadians(angle)));
		}
		boolean yresult= model.collisions.checkPlayerStructureCollision(384 - (px + 192), 384 - (ty + 192));
		if( !yresult) {
			y = y-(float)((-speed/100.0f)*Math.cos(Math.toRadians(angle)));
			py = py-(float)((-speed/100.0f)*Math.cos(Math.toRadians(angle)));
		}

	}
}
