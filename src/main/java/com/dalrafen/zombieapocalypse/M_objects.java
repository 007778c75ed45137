/*
 * Builds textured quads for world objects and spawns random loot boxes that the collision code can
 * pick up. Quads are appended to three float lists (up, player and down) as six vertices of x, y,
 * z, u, v each, and packVertices concatenates them in that order into one array for the view. A
 * random pickup becomes an interactable with a small hit rectangle unless its uid has an override,
 * and processInteractables turns each one into a down-layer quad. Appending never clears anything,
 * so callers clear a list before rebuilding it.
 */
package com.dalrafen.zombieapocalypse;

import android.graphics.Rect;
import android.util.FloatMath;

import java.util.ArrayList;
import java.util.Random;

public class M_objects {

	/**
	 * Each quad adds 30 floats here: 6 vertices of 5 floats.
	 */
	ArrayList<Float> tempUpVerts = new ArrayList<Float>();
	ArrayList<Float> tempPlayerVerts = new ArrayList<Float>();
	ArrayList<Float> tempDownVerts = new ArrayList<Float>();
	
	/**
	 * Records pickups already taken; addRandomPickup skips any uid listed here.
	 */
	ArrayList<GameObjectOverride> iaOverrides = new ArrayList<GameObjectOverride>();
	ArrayList<GameObject> interactables = new ArrayList<GameObject>();
	
	Random random = new Random();
	
	float[] vertices;
	
	/**
	 * Skipped by Java serialization, so setModel lets a caller attach the model again.
	 */
	transient GameModel gameModel;
	
	public M_objects(GameModel gameModel) {
		this.gameModel = gameModel;
	}
	
	public void setModel(GameModel gameModel) {
		this.gameModel = gameModel;
	}
	
	/**
	 * Also empties interactables, not only the vertex lists.
	 */
	public void clearVertices() {
		interactables.clear();
		tempUpVerts.clear();
		tempPlayerVerts.clear();
		tempDownVerts.clear();
	}
	
	public float[] getVertices() {
		return vertices;
	}
	
	public void addRandomPickup(float x, float y, float z, int uid) {
		if(gameObjectDoesNotExist(x, y, uid)) {
			// The hit rect spans the x/z plane and truncates before the offset: x = 10.7, z = 4.2
			// gives left 9, top 3, right 11, bottom 5.
			interactables.add(new GameObject(x, y, z, ObjectType.Box, getRandomInv(), new Rect((int)x-1, (int)z-1, (int)x+1, (int)z+1), uid));
		}
	}
	
	public boolean gameObjectDoesNotExist(float x, float y, int uid) {
		boolean result = true;
		// Scans every override and returns false if any of them shares the uid.
		for(int i = 0; i < iaOverrides.size(); i++) {
			GameObjectOverride temp = iaOverrides.get(i);
			
			if(temp.uid == uid) {
				result = false;
			}
		}
		
		return result;
	}
	
	public void processInteractables() {
		for(int i = 0; i < interactables.size(); i++) {
			// Every interactable uses the same texture unit; calling this twice without clearing
			// tempDownVerts draws each one twice.
			addObjectDown(interactables.get(i).x, interactables.get(i).y, interactables.get(i).z, new TextureUnit(0, 160, 64, 64));
		}
	}
	
	public InvItem getRandomInv() {
		// Two 1-in-12 draws pick the list: the first inner list needs both draws to be 1, a 1/144
		// chance, the second inner list gets 11/144, and the common list gets the other 11/12.
		int pick = random.nextInt(12);
		int rand;
		if(pick==1) {
			int pick2 = random.nextInt(12);
			if(pick2==1) {
				// Values 1 to 4 pick the four named guns and 0 falls to M16, so each has 1 chance
				// in 5.
				rand = random.nextInt(5);
				if(rand==1) {
					return new InvItem("UZI", 1, "UZI 9MM.", Assets.invUzi, false);
				} else if(rand==2) {
					return new InvItem("MAGNM", 1, "MAGNUM PISTOL.", Assets.invRevolver, false);
				} else if(rand==3) {
					return new InvItem("AR15", 1, "AR15 RIFLE.", Assets.invAR, false);
				} else if(rand==4) {
					return new InvItem("AK47", 1, "AK47 RIFLE.", Assets.invAK, false);
				} else {
					return new InvItem("M16", 1, "M16 RIFLE.", Assets.invAR, false);
				}
			} else {
				// Here 4 yields 64 rounds and 0 falls to GUNGL22, so each outcome has 1 chance in
				// 5.
				rand = random.nextInt(5);
				if(rand==1) {
					return new InvItem("GUNSW66", 1, "SMITH WESSON 1006.", Assets.invPistol, false);
				} else if(rand==2) {
					return new InvItem("GUNBR92", 1, "BERETTA 92.", Assets.invPistol, false);
				} else if(rand==3) {
					return new InvItem("GUNDE92", 1, "DESERT EAGLE", Assets.invPistol, false);
				} else if(rand == 4) {
					return new InvItem("AMMO", 64, "5.56 ROUNDS", Assets.invBullet, false);
				} else if(rand == 4) {
					return new InvItem("AMMO", 64, "5.56 ROUNDS", Assets.invBullet, false);
				} else {
					return new InvItem("GUNGL22", 1, "GLOCK 22 OD PISTOL.", Assets.invPistol, false);
				}
			}
		} else {
			// Both 0 and 4 reach the last branch, so HEALTH comes up 2 times in 5, and ammo, water
			// and food once each.
			rand = random.nextInt(5);
			if(rand==1) {
				return new InvItem("AMMO", 16, "5.56 ROUNDS", Assets.invBullet, false);
			} else if (rand==2) {
				return new InvItem("WATER", 15, "A BOTTLE OF WATER", Assets.invDrink, true);
			} else if (rand==3) {
				return new InvItem("FOOD", 35, "CANNED FOOD.", Assets.invTin, true);
			} else {
				return new InvItem("HEALTH", 25, "FIRST AID KIT.", Assets.invFAK, true);
			}
		}
	}
	
	public void packVertices() {
		int i;
		int k;
		int c = 0;
		// Allocated fresh on each call and sized to the three lists; for example, 30 up, 0 player
		// and 60 down floats give 90 floats, with down starting at index 30.
		vertices = new float[tempUpVerts.size() + tempPlayerVerts.size() + tempDownVerts.size()];
		for(i = 0; i < tempUpVerts.size(); i++) {
			vertices[i] = tempUpVerts.get(i);
			c++;
		}
		// k holds the index where the next list begins, which is the count c written so far.
		k = c;
		
		for(i = 0; i < tempPlayerVerts.size(); i++) {
			vertices[i+k] = tempPlayerVerts.get(i);
			c++;
		}
		k = c;
		
		for(i = 0; i < tempDownVerts.size(); i++) {
			vertices[i+k] = tempDownVerts.get(i);
			c++;
		}
	}
	
	public void addVehicle(float x, float y, float z, float dy, TextureUnit unit) {
		// u and v are divided by 512, so u = 64 maps to 0.125, and a unit's far edge maps to (u +
		// usize) / 512.
		float textureStartX = unit.u/512f;
		float textureStartY = unit.v/512f;
		float textureEndX = (unit.u+unit.usize)/512f;
		float textureEndY = (unit.v+unit.vsize)/512f;
		// Worked case: dy = 180 gives 0 degrees, so cos is 1 and sin is 0, and the corners come
		// out at (-3, -3), (3, -3), (3, 3), (-3, 3) before the offset.
		float degrees = 180 - dy;

		// Half the side length, so this quad is 6 units across, against 4 for the other quads.
		float width = 3;
		
		// rotate the square's corners around its centre, then move it to (x, z)
		float x1 = -1 * width * FloatMath.cos((float)Math.toRadians(degrees)) - -1 * width * FloatMath.sin((float)Math.toRadians(degrees));
		float y1 = -1 * width * FloatMath.sin((float)Math.toRadians(degrees)) + -1 * width * FloatMath.cos((float)Math.toRadians(degrees));
		
		float x2 = 1 * width * FloatMath.cos((float)Math.toRadians(degrees)) - -1 * width * FloatMath.sin((float)Math.toRadians(degrees));
		float y2 = 1 * width * FloatMath.sin((float)Math.toRadians(degrees)) + -1 * width * FloatMath.cos((float)Math.toRadians(degrees));
		
		float x3 = 1 * width * FloatMath.cos((float)Math.toRadians(degrees)) - 1 * width * FloatMath.sin((float)Math.toRadians(degrees));
		float y3 = 1 * width * FloatMath.sin((float)Math.toRadians(degrees)) + 1 * width * FloatMath.cos((float)Math.toRadians(degrees));
		
		float x4 = -1 * width * FloatMath.cos((float)Math.toRadians(degrees)) - 1 * width * FloatMath.sin((float)Math.toRadians(degrees));
		float y4 = -1 * width * FloatMath.sin((float)Math.toRadians(degrees)) + 1 * width * FloatMath.cos((float)Math.toRadians(degrees));
		
		// The y1 to y4 values are offsets along z, so they are shifted by z and stored third in
		// each vertex, with y as the shared height.
		x1+=x;
		y1+=z;
		
		x2+=x;
		y2+=z;
		
		x3+=x;
		y3+=z;
		
		x4+=x;
		y4+=z;
		
		// Two triangles, 1-2-3 and 3-4-1, cover the square; corner 1 takes the texture's start
		// corner and corner 3 takes its end corner.
		tempUpVerts.add(x1);
		tempUpVerts.add(y);
		tempUpVerts.add(y1);
		tempUpVerts.add(textureStartX);
		tempUpVerts.add(textureStartY);
		
		tempUpVerts.add(x2);
		tempUpVerts.add(y);
		tempUpVerts.add(y2);
		tempUpVerts.add(textureStartX);
		tempUpVerts.add(textureEndY);
		
		tempUpVerts.add(x3);
		tempUpVerts.add(y);
		tempUpVerts.add(y3);
		tempUpVerts.add(textureEndX);
		tempUpVerts.add(textureEndY);
		
		tempUpVerts.add(x3);
		tempUpVerts.add(y);
		tempUpVerts.add(y3);
		tempUpVerts.add(textureEndX);
		tempUpVerts.add(textureEndY);
		
		tempUpVerts.add(x4);
		tempUpVerts.add(y);
		tempUpVerts.add(y4);
		tempUpVerts.add(textureEndX);
		tempUpVerts.add(textureStartY);
		
		tempUpVerts.add(x1);
		tempUpVerts.add(y);
		tempUpVerts.add(y1);
		tempUpVerts.add(textureStartX);
		tempUpVerts.add(textureStartY);
	}
	
	/**
	 * Builds a flat 4 by 4 square centred on (x, z) at height y, split into two triangles that
	 * share the (x+2, z-2) and (x-2, z+2) corners.
	 */
	public void addObjectUp(float x, float y, float z, TextureUnit unit) {
		float textureStartX = unit.u/512f;
		float textureStartY = unit.v/512f;
		float textureEndX = (unit.u+unit.usize)/512f;
		float textureEndY = (unit.v+unit.vsize)/512f;
		
		// The z+2 edge takes the texture's start row and the x-2 edge takes its start column.
		tempUpVerts.add(x-2);
		tempUpVerts.add(y);
		tempUpVerts.add(z+2);
		tempUpVerts.add(textureStartX);
		tempUpVerts.add(textureStartY);
		
		tempUpVerts.add(x-2);
		tempUpVerts.add(y);
		tempUpVerts.add(z-2);
		tempUpVerts.add(textureStartX);
		tempUpVerts.add(textureEndY);
		
		tempUpVerts.add(x+2);
		tempUpVerts.add(y);
		tempUpVerts.add(z-2);
		tempUpVerts.add(textureEndX);
		tempUpVerts.add(textureEndY);
		
		tempUpVerts.add(x+2);
		tempUpVerts.add(y);
		tempUpVerts.add(z-2);
		tempUpVerts.add(textureEndX);
		tempUpVerts.add(textureEndY);
		
		tempUpVerts.add(x+2);
		tempUpVerts.add(y);
		tempUpVerts.add(z+2);
		tempUpVerts.add(textureEndX);
		tempUpVerts.add(textureStartY);
		
		tempUpVerts.add(x-2);
		tempUpVerts.add(y);
		tempUpVerts.add(z+2);
		tempUpVerts.add(textureStartX);
		tempUpVerts.add(textureStartY);
	}
	
	/**
	 * Builds the same square as addObjectUp but appends it to tempPlayerVerts, which packVertices
	 * places between the up and down layers.
	 */
	public void addObjectPlayer(float x, float y, float z, TextureUnit unit) {
		float textureStartX = unit.u/512f;
		float textureStartY = unit.v/512f;
		float textureEndX = (unit.u+unit.usize)/512f;
		float textureEndY = (unit.v+unit.vsize)/512f;
		
		tempPlayerVerts.add(x-2);
		tempPlayerVerts.add(y);
		tempPlayerVerts.add(z+2);
		tempPlayerVerts.add(textureStartX);
		tempPlayerVerts.add(textureStartY);
		
		tempPlayerVerts.add(x-2);
		tempPlayerVerts.add(y);
		tempPlayerVerts.add(z-2);
		tempPlayerVerts.add(textureStartX);
		tempPlayerVerts.add(textureEndY);
		
		tempPlayerVerts.add(x+2);
		tempPlayerVerts.add(y);
		tempPlayerVerts.add(z-2);
		tempPlayerVerts.add(textureEndX);
		tempPlayerVerts.add(textureEndY);
		
		tempPlayerVerts.add(x+2);
		tempPlayerVerts.add(y);
		tempPlayerVerts.add(z-2);
		tempPlayerVerts.add(textureEndX);
		tempPlayerVerts.add(textureEndY);
		
		tempPlayerVerts.add(x+2);
		tempPlayerVerts.add(y);
		tempPlayerVerts.add(z+2);
		tempPlayerVerts.add(textureEndX);
		tempPlayerVerts.add(textureStartY);
		
		tempPlayerVerts.add(x-2);
		tempPlayerVerts.add(y);
		tempPlayerVerts.add(z+2);
		tempPlayerVerts.add(textureStartX);
		tempPlayerVerts.add(textureStartY);
	}
	
	/**
	 * Builds the same square again and appends it to tempDownVerts, which packVertices places
	 * last; the pickup code clears this list before repacking.
	 */
	public void addObjectDown(float x, float y, float z, TextureUnit unit) {
		float textureStartX = unit.u/512f;
		float textureStartY = unit.v/512f;
		float textureEndX = (unit.u+unit.usize)/512f;
		float textureEndY = (unit.v+unit.vsize)/512f;
		
		tempDownVerts.add(x-2);
		tempDownVerts.add(y);
		tempDownVerts.add(z+2);
		tempDownVerts.add(textureStartX);
		tempDownVerts.add(textureStartY);
		
		tempDownVerts.add(x-2);
		tempDownVerts.add(y);
		tempDownVerts.add(z-2);
		tempDownVerts.add(textureStartX);
		tempDownVerts.add(textureEndY);
		
		tempDownVerts.add(x+2);
		tempDownVerts.add(y);
		tempDownVerts.add(z-2);
		tempDownVerts.add(textureEndX);
		tempDownVerts.add(textureEndY);
		
		tempDownVerts.add(x+2);
		tempDownVerts.add(y);
		tempDownVerts.add(z-2);
		tempDownVerts.add(textureEndX);
		tempDownVerts.add(textureEndY);
		
		tempDownVerts.add(x+2);
		tempDownVerts.add(y);
		tempDownVerts.add(z+2);
		tempDownVerts.add(textureEndX);
		tempDownVerts.add(textureStartY);
		
		tempDownVerts.add(x-2);
		tempDownVerts.add(y);
		tempDownVerts.add(z+2);
		tempDownVerts.add(textureStartX);
		tempDownVerts.add(textureStartY);
	}
	
}
