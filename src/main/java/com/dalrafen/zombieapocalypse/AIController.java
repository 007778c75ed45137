/*
 * Drives the zombie NPCs held in model.npcs: it spawns them zone by zone, moves them toward a
 * target point, lets one NPC per frame change behaviour, and lets them hurt the player or be shot.
 * addOverrides copies NPCs near the player into npc_overrides, and initialise swaps those saved
 * objects back in for their freshly generated twins, matched by ID and zone, so they keep their
 * state when the list is rebuilt. update is meant to run each frame, and thinkPointer carries the
 * round-robin position between calls. The player's position is compared throughout as -px+192,
 * -py+192.
 */
package com.dalrafen.zombieapocalypse;

import java.util.Random;

public class AIController {	
	
	/**
	 * Index of the one NPC thinkNPCS examines next; it wraps to 0 after the last NPC and
	 * initialise resets it to 0.
	 */
	int thinkPointer;
	Random random = new Random();
	GameModel model;
	
	
	public AIController(GameModel model){
		
		this.model = model;
		
	}
	
	public void testHandler(String s){
		System.out.println(s);
		
	}
	
	/**
	 * Applies the gun's damage to a living NPC and pushes it by speed*18/100 along the direction
	 * 180 minus the player's angle; e.g. speed 10 gives a push of 1.8. Only health below zero
	 * marks it dead and adds 40 dollars.
	 */
	public void shootNPC(int pos){
		NPC thisNPC = model.npcs.npcs.get(pos);
		if (thisNPC.state != NPC_states.dead) {
			thisNPC.health -= model.player.gun.dmg;
			thisNPC.x += (float) ((thisNPC.speed * 18 / 100) * (Math.sin(Math.toRadians((180.0 - model.player.angle)))));
			thisNPC.y += (float) ((thisNPC.speed * 18 / 100) * (Math.cos(Math.toRadians((180.0 - model.player.angle)))));
			if (thisNPC.health < 0) {
				thisNPC.state = NPC_states.dead;
				model.player.dollars += 40;
			}
		}
	}

	/**
	 * Copies into npc_overrides each NPC within 64 units of the player whose ID and zone aren't
	 * already there; the list stores the same object, so later changes to the active NPC also show
	 * in the override.
	 */
	public void addOverrides() {
		for(int i=0;i<model.npcs.npcs.size();i++){
				NPC tempNPC = model.npcs.npcs.get(i);
				float px2  = -model.player.px + 192;
				float py2 = -model.player.py + 192;
				float distance = (float) Math.sqrt((tempNPC.y - py2) * (tempNPC.y - py2) +
						  (tempNPC.x - px2) * (tempNPC.x - px2));
				if(distance < 64 && NPCexists(tempNPC)==false) {
					System.out.println("Added "+model.npcs.npcs.get(i).speed);
					model.npcs.npc_overrides.add(tempNPC);
				}
			}
	}
	
	/**
	 * True only for the 3x3 block of cells with x from 15 to 17 and y from 54 to 56, which
	 * initialise leaves without spawns.
	 */
	public boolean isExcluded(int cx,int cy){
		boolean excluded = false;
	for(int i = 15;i<18;i++){
		for(int j = 54;j<57;j++){
			if(cx == i && cy == j){
				excluded = true;
				}
			}	
		}
	return excluded;
	}
		
	/**
	 * Rebuilds the active list for the 3x3 zones starting at (ZEDx, ZEDy), then re-adds saved
	 * overrides shifted by dX and dY zones. npc_overrides must still hold the saved NPCs when this
	 * runs, since spawning reads it and the method clears it at the end.
	 */
	public void initialise(int ZEDx, int ZEDy, int dX, int dY) {
		model.npcs.npcs.clear();
		thinkPointer = 0;


		for (int iii = 0; iii < 3; iii++)
			for (int jjj = 0; jjj < 3; jjj++) {
				int px = ZEDx + iii;
				int py = ZEDy + jjj;
				// Zone coordinates are shifted down by one before the exclusion test, so zone (16,
				// 55) is checked as cell (15, 54).
				if(isExcluded(px-1,py-1) == false){

					// Example: zone (2, 3) seeds 2*3 + 3*4 = 18.
					Random rr = new Random((px*py)+((px+1)*(py+1)));   // seeded per zone so spawns repeat
					// the bound is drawn once per zone
					int count = (rr.nextInt(35)) - (rr.nextInt(15));
					// count ranges from -14 to 34; zero or a negative count spawns nothing in this
					// zone.
					for (int i = 0; i < count; i++) {
						// Each zone's NPCs fall in a 128-unit square offset by 128 per zone step
						// (iii*16*8), so the nine zones tile a 384-unit area.
						float px2 = rr.nextFloat() * 128 + (iii * 16) * 8;
						float py2 = rr.nextFloat() * 128 + (jjj * 16) * 8;
						// px2 and py2 are drawn even when an override is used, which keeps the
						// seeded sequence, and so the later NPCs of the zone, unchanged; a match
						// puts the saved override object in place of the generated NPC.
						if (NPCexists(new NPC(px2, py2, 0, px, py, i)))
							model.npcs.npcs.add(returnOverride(i, px, py));
						else
							model.npcs.npcs.add(new NPC(px2, py2, 0, px, py, i));
					}
				}
			}
		// Each override is shifted by whole zones of 128 units, e.g. dX of 1 moves x from 200 to
		// 72, and is added only if no active NPC shares its ID and zone.
		for(int i=0;i<model.npcs.npc_overrides.size();i++){
			NPC tNPC = model.npcs.npc_overrides.get(i);
			tNPC.x -= dX * 128;
			tNPC.y -= dY * 128;
			if(NPCActiveexists(tNPC) == false) model.npcs.npcs.add(tNPC);
		}
		// After this, a saved NPC survives the next rebuild only if addOverrides records it again.
		model.npcs.npc_overrides.clear();

	}

	/**
	 * Matches on ID alone, unlike the ID-and-zone tests below, and IDs restart at 0 in every zone.
	 */
	public boolean npcExists(int id){
		boolean result = false;
		for(int i=0;i<model.npcs.npcs.size();i++){
			NPC tNPC = model.npcs.npcs.get(i);
			if(tNPC.ID == id) result = true;
		}
		return result;
	}
	
		/**
		 * Returns the override with this ID and zone, or a new default NPC when none matches;
		 * initialise calls it only after NPCexists has found a match.
		 */
		public NPC returnOverride(int ID,int zx,int zy) {
			NPC result = new NPC();

			for (int i = 0; i < model.npcs.npc_overrides.size(); i++) {
				if ((model.npcs.npc_overrides.get(i).ID == ID) &&
						(model.npcs.npc_overrides.get(i).zoneX == zx) &&
						(model.npcs.npc_overrides.get(i).zoneY == zy)) {
					System.out.println("Returned SPEED :" + model.npcs.npc_overrides.get(i).speed);
					result = model.npcs.npc_overrides.get(i);
					break;
				}
			}

			return result;
		}

		/**
		 * Searches npc_overrides, not the active list, for an NPC with the same ID and zone; the
		 * loop runs over the whole list even after a hit.
		 */
		public boolean NPCexists(NPC pNPC){
			boolean result = false;
		for(int i=0;i<model.npcs.npc_overrides.size();i++){
					if((model.npcs.npc_overrides.get(i).ID == pNPC.ID) &&
							(model.npcs.npc_overrides.get(i).zoneX == pNPC.zoneX) &&
							(model.npcs.npc_overrides.get(i).zoneY == pNPC.zoneY))
					result = true;
				}
		
		return result;
			}
		
		/**
		 * Same ID-and-zone test as NPCexists, run against the active list.
		 */
		public boolean NPCActiveexists(NPC pNPC){
			boolean result = false;  // true protection against active duplicates
		for(int i=0;i<model.npcs.npcs.size();i++){
					if((model.npcs.npcs.get(i).ID == pNPC.ID) &&
							(model.npcs.npcs.get(i).zoneX == pNPC.zoneX) &&
							(model.npcs.npcs.get(i).zoneY == pNPC.zoneY))
					result = true;
				}
		return result;
		}
	
	/**
	 * Movement runs first, so the override, damage and thinking checks all use this frame's
	 * positions.
	 */
	public void update(float deltaTime) {
		moveNPCs();
		addOverrides();
		
		checkProximitytoPlayer();
		checkHealth();
		
		thinkNPCS();
		
	}
	
	/**
	 * Handles one NPC per call, so with 3 NPCs the pointer visits 0, 1, 2, 0. The checks run in
	 * turn on that NPC: a wanderer at its target gets a nearby target, seeing the player makes it
	 * aggressive, and losing sight of the player sends any living NPC back to wander.
	 */
	public void thinkNPCS(){
		if(model.npcs.npcs.size()>0){
			
			if(isNearTarget(thinkPointer) == true && model.npcs.npcs.get(thinkPointer).state == NPC_states.wander) {
				setTargetasNearby(thinkPointer);
			}
			if(canSeePlayer(thinkPointer) == true && model.npcs.npcs.get(thinkPointer).state == NPC_states.wander) {
				setTargetasPlayer(thinkPointer);
			}
			if(model.npcs.npcs.get(thinkPointer).state == NPC_states.aggressive) {
				setTargetasPlayerNoSpeedChange(thinkPointer);
			}
			if(canSeePlayer(thinkPointer) == false && model.npcs.npcs.get(thinkPointer).state != NPC_states.dead) {
				becomePassive(thinkPointer);
			}
			if(thinkPointer<model.npcs.npcs.size()-1){
				thinkPointer++;
			}else{
				thinkPointer = 0;
			}
		}
		
	}
	
	/**
	 * Targets the player, makes the NPC aggressive, plays the angry sound and rolls a speed of 6
	 * to 13 plus 0, 0.3 or 0.6, so 6.0 to 13.6.
	 */
	public void setTargetasPlayer(int pos) {
		NPC thisNPC = model.npcs.npcs.get(pos);
		Random rr = new Random();
		
		thisNPC.tx = -model.player.px + 192;
		thisNPC.ty = -model.player.py + 192;
		thisNPC.state = NPC_states.aggressive;
		Assets.zAngry.play(0.3f);
		thisNPC.speed = (rr.nextInt(8)+6) + (rr.nextInt(3))*0.3f;
		
		model.npcs.npcs.set(pos, thisNPC);
		

	}
	public void becomePassive(int pos) {
		NPC thisNPC = model.npcs.npcs.get(pos);
		
		thisNPC.state = NPC_states.wander;

		model.npcs.npcs.set(pos, thisNPC);
		

	}
	
	/**
	 * Keeps an aggressive NPC tracking the player's current position without re-rolling its speed
	 * or replaying the sound.
	 */
	public void setTargetasPlayerNoSpeedChange(int pos) {
		NPC thisNPC = model.npcs.npcs.get(pos);
		
		thisNPC.tx = -model.player.px + 192;
		thisNPC.ty = -model.player.py + 192;
		
		model.npcs.npcs.set(pos, thisNPC);
		

	}

	
	/**
	 * Each offset is the difference of two draws from 0 to 19, so the new target lies within 19
	 * units on each axis.
	 */
	public void setTargetasNearby(int pos) {
		NPC thisNPC = model.npcs.npcs.get(pos);
		Random rr = new Random();
		thisNPC.tx = thisNPC.x + rr.nextInt(20) - rr.nextInt(20);
		thisNPC.ty = thisNPC.y + rr.nextInt(20) - rr.nextInt(20);
		
		model.npcs.npcs.set(pos, thisNPC);

	}

	/**
	 * Builds a view triangle with its tip at the NPC and far corners at angle minus and plus 65
	 * degrees, reaching 50 units on x and 100 on y, and tests whether the player's point lies
	 * inside it.
	 */
	public boolean canSeePlayer(int pos) {
		boolean result = false;

		NPC tempNPC = model.npcs.npcs.get(pos);

		float px = -model.player.px + 192;
		float py = -model.player.py + 192;
		
		Point v1 = new Point(tempNPC.x + (float) ((-50) * Math.sin(Math.toRadians((tempNPC.angle - 65)))),
							 tempNPC.y + (float) ((-100) * Math.cos(Math.toRadians((tempNPC.angle - 65)))),0);
		Point v2 = new Point(tempNPC.x + (float) ((-50) * Math.sin(Math.toRadians((tempNPC.angle + 65)))),
							 tempNPC.y + (float) ((-100) * Math.cos(Math.toRadians((tempNPC.angle + 65)))),0);
		Point v3 = new Point(tempNPC.x,tempNPC.y,0);
		
		if(PointInTriangle(new Point(px,py,0),v1,v2,v3)){
			result = true;
		}
		return result;
	}
	
	/**
	 * Near means within 4 units on both axes, a square rather than a circle; a hit also has a
	 * one-in-eight chance of playing bulletHit.
	 */
	public boolean isNearTarget(int pos){
		boolean result = false;
		NPC thisNPC = model.npcs.npcs.get(pos);
		if (Math.abs(thisNPC.x - thisNPC.tx) < 4
				&& Math.abs(thisNPC.y - thisNPC.ty) < 4) {
			result = true;
			if(random.nextInt(8)==2) Assets.bulletHit.play(1);
		}
		
		return result;
	}



	public void checkHealth() {
		for (int ii = 0; ii < model.npcs.npcs.size(); ii++) {
			@SuppressWarnings("unused")
			int tempH = model.npcs.npcs.get(ii).health;
		}
	}

	/**
	 * A living NPC within 2 units has a one-in-ten chance each frame to take 0 to 29 health from
	 * the player, and health is then clamped at 0.
	 */
	public void checkProximitytoPlayer() {
		for (int i = 0; i < model.npcs.npcs.size(); i++) {
			NPC tempNPC = model.npcs.npcs.get(i);

			float px2 = -model.player.px + 192;
			float py2 = -model.player.py + 192;

			float distance = (float) Math.sqrt((tempNPC.y - py2) * (tempNPC.y - py2)
					+ (tempNPC.x - px2) * (tempNPC.x - px2));
			if (distance < 2) {       //must be close to hurt
				if (tempNPC.state != NPC_states.dead) {
					if(random.nextInt(10)==2) model.player.health -= random.nextInt(30);
					
					if (model.player.health < 0) {
						model.player.health = 0;
					}
				}
			}

			
		}
	}

	/**
	 * Steps each living NPC speed/100 units toward its target. The heading is 90 minus atan2 in
	 * degrees (57.2957... is 180/pi); e.g. NPC at (10, 10) with target (10, 0) gives atan2 90
	 * degrees, heading 0, so y drops by speed/100 and x stays.
	 */
	public void moveNPCs(){
		for(int i=0;i<model.npcs.npcs.size();i++){
			NPC ntemp_npc = model.npcs.npcs.get(i);
    		if(ntemp_npc.state != NPC_states.dead){    			
    			//calculate rotation angle
    			
    			 
    		      int delta_x = (int) (ntemp_npc.x - ntemp_npc.tx);
    		      int delta_y = (int) (ntemp_npc.y - ntemp_npc.ty);
    		 
    		      double angle = Math.atan2(delta_y, delta_x);
    		      angle = angle * 57.29577951308232;
    		      ntemp_npc.angle = (float) (90 - angle);
    		      
    		      float tx = (ntemp_npc.x - (float) ((ntemp_npc.speed / 100f) * (Math
    					.sin(Math.toRadians(ntemp_npc.angle)))));
    		      float ty = (ntemp_npc.y - (float) ((ntemp_npc.speed / 100f) * (Math
    					.cos(Math.toRadians(ntemp_npc.angle)))));
    		      // If the full step hits a structure, each axis is tried alone so the NPC slides
    		      // along it; the y test uses the x already moved.
    		      if (model.collisions.checkPlayerStructureCollision(tx, ty)) {
    		    	  
    	  				
    					if (model.collisions.checkPlayerStructureCollision(tx, ntemp_npc.y) == false)
    						ntemp_npc.x -= (float) ((ntemp_npc.speed / 100f) * (Math
    								.sin(Math.toRadians(ntemp_npc.angle))));
    					if (model.collisions.checkPlayerStructureCollision(ntemp_npc.x, ty) == false)
    						ntemp_npc.y -= (float) ((ntemp_npc.speed / 100f) * (Math
    								.cos(Math.toRadians(ntemp_npc.angle))));
    				}else{
    					ntemp_npc.x -= (float) ((ntemp_npc.speed / 100f) * (Math
								.sin(Math.toRadians(ntemp_npc.angle))));
    					ntemp_npc.y -= (float) ((ntemp_npc.speed / 100f) * (Math
								.cos(Math.toRadians(ntemp_npc.angle))));
    				}
    			
    			
    			model.npcs.npcs.set(i, ntemp_npc);
    			
    		}
    		}
	}
	
	
	

	
	public void setVertices(float deltaTime) {
	}
	
	/**
	 * Inside when all three edge signs agree, whatever the vertex winding; a sign of exactly 0
	 * counts with the positive ones, so edge points can count as inside.
	 */
	public boolean PointInTriangle(Point pt, Point v1, Point v2, Point v3) {
		boolean b1, b2, b3, result = true;

		b1 = sign(pt, v1, v2) < 0.0f ? true: false;
		b2 = sign(pt, v2, v3) < 0.0f? true: false;
		b3 = sign(pt, v3, v1) < 0.0f? true: false;

		if ((b1 == b2) && (b2 == b3))
			;
		else
			result =  false;
		return result;
	}

	/**
	 * Cross product of p1-p3 and p2-p3; its sign says which side of the line through p2 and p3 the
	 * point p1 lies on.
	 */
	public float sign(Point p1, Point p2, Point p3) {
		return (p1.x - p3.x) * (p2.y - p3.y) - (p2.x - p3.x) * (p1.y - p3.y);
	}
	
}
