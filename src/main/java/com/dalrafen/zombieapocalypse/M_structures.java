/*
 * Builds vertex data for simple box-shaped buildings and shipping-container boxes placed on the
 * terrain, and registers each one's ground footprint for collision. Each public add method turns a
 * grid cell into a world position and samples the terrain height there. When that height is above
 * 1, it stacks storeys of wall quads, usually capped by a roof, into the shared tempVerts list and
 * reports a rectangle to gameModel.collisions. Every face is six vertices of thirteen floats,
 * appended by addVertQuadX, addVertQuadZ or addRoof. Callers add all structures and then call
 * packVertices so getVertices returns the flat array; clearVertices empties the list for a
 * rebuild.
 */
package com.dalrafen.zombieapocalypse;

import java.util.ArrayList;
import java.util.Random;

public class M_structures {
	/**
	 * Working list of vertex floats, thirteen per vertex and six vertices per face, appended to by
	 * every add method and only copied out by packVertices.
	 */
	ArrayList<Float> tempVerts = new ArrayList<Float>(); 
	/**
	 * Packed copy of tempVerts; null until packVertices first runs, and not touched by
	 * clearVertices.
	 */
	float[] vertices;
	public int x, y;
	/**
	 * Supplies terrain heights and the collision registry that each structure method writes to.
	 */
	GameModel gameModel;
	
	public M_structures(GameModel gameModel) {
		this.gameModel = gameModel;
	}
	
	/**
	 * Empties only the working list, so vertices still holds the last packed array until
	 * packVertices runs again.
	 */
	public void clearVertices(){
		tempVerts.clear();
	}
	
	/**
	 * Returns what packVertices last built; anything added since then is not included.
	 */
	public float[] getVertices(){
		return vertices;
	}
	
	/**
	 * Builds a large box of two to five storeys, picking its upper-wall texture from
	 * Assets.structureTextures.
	 */
	public void addWarehouse(int x, int z, Random rand){
		// Cell index times 8 plus 4 is the centre of an 8-unit cell, so cell 3 gives 28.
		float xPos = x*8 + 4;
		float zPos = z*8 + 4;
		float yPos = gameModel.terrain.getHeightNoOffset(xPos, zPos);
		
		// Cells whose terrain sample is 1 or lower get no geometry and no collision box.
		if (yPos > 1){
		
		// These are half extents of 16 to 19, so the footprint is 32 to 38 units across.
		float hWidth = rand.nextInt(4) + 16;
		float hHeight = 2;
		float hLength = rand.nextInt(4) + 16;
		
		// type indexes the shared texture list; if that list is empty, nextInt(0) throws.
		int type = rand.nextInt(Assets.structureTextures.size());
		
		// Values 0 to 5 pick the storey count. 1 gives five storeys, 2 gives two, 3 gives four,
		// and 0, 4 or 5 give three.
		int numFloors = rand.nextInt(6);
		
		// The entry's x and y are pixel offsets that the quad methods divide by 512.
		float coordx = Assets.structureTextures.get(type).x;
		float coordy = Assets.structureTextures.get(type).y;
		
		// Each storey is 2*hHeight = 4 tall, so the centres rise in steps of 4 from yPos+2. The
		// ground storey always uses offset (0,0), and only the top storey gets a roof.
		if (numFloors == 1){
			// addCuboidNoRoof lowers its centre by height/2, so this ring of walls spans yPos-1 to
			// yPos+3, and the next ring starts exactly where this one ends.
			addCuboidNoRoof(xPos, yPos+hHeight, zPos, hWidth, hHeight, hLength, 0, 0);
			addCuboidNoRoof(xPos, yPos+hHeight*2+hHeight, zPos, hWidth, hHeight, hLength, coordx, coordy);
			addCuboidNoRoof(xPos, yPos+hHeight*4+hHeight, zPos, hWidth, hHeight, hLength, coordx, coordy);
			addCuboidNoRoof(xPos, yPos+hHeight*6+hHeight, zPos, hWidth, hHeight, hLength, coordx, coordy);
			// The centre here is yPos+18, so the walls span yPos+15 to yPos+19 and the roof sits
			// at yPos+19.
			addCuboid(xPos, yPos+hHeight*8+hHeight, zPos, hWidth, hHeight, hLength, coordx, coordy);
		} else if (numFloors == 2){
			addCuboidNoRoof(xPos, yPos+hHeight, zPos, hWidth, hHeight, hLength, 0, 0);
			addCuboid(xPos, yPos+hHeight*2+hHeight, zPos, hWidth, hHeight, hLength, coordx, coordy);
		} else if (numFloors == 3) {
			addCuboidNoRoof(xPos, yPos+hHeight, zPos, hWidth, hHeight, hLength, 0, 0);
			addCuboidNoRoof(xPos, yPos+hHeight*2+hHeight, zPos, hWidth, hHeight, hLength, coordx, coordy);
			addCuboidNoRoof(xPos, yPos+hHeight*4+hHeight, zPos, hWidth, hHeight, hLength, coordx, coordy);
			addCuboid(xPos, yPos+hHeight*6+hHeight, zPos, hWidth, hHeight, hLength, coordx, coordy);
		} else {
			addCuboidNoRoof(xPos, yPos+hHeight, zPos, hWidth, hHeight, hLength, 0, 0);
			addCuboidNoRoof(xPos, yPos+hHeight*2+hHeight, zPos, hWidth, hHeight, hLength, coordx, coordy);
			addCuboid(xPos, yPos+hHeight*4+hHeight, zPos, hWidth, hHeight, hLength, coordx, coordy);
		}
		
		// The rectangle is (minX, minZ, maxX, maxZ) of the walls; the height is not passed.
		gameModel.collisions.addStructure(xPos-hWidth, zPos-hLength, xPos+hWidth, zPos+hLength);
		}
	}
	
	/**
	 * Places one container 4 wide, 8 long and 4 tall, using offset (0,128) on every face including
	 * the top. It sits 2 units further along z than a building in the same cell.
	 */
	public void addContainerR(int x, int z, Random rand){
		float xPos = x*8 + 4;
		float zPos = z*8 + 6;
		float yPos = gameModel.terrain.getHeightNoOffset(xPos, zPos);
		
		if (yPos > 1){
		
		float hWidth = 2;
		float hHeight = 2;
		float hLength = 4;
		
		float coordx = 0;
		float coordy = 128;
		
		addCuboidCont(xPos, yPos+hHeight, zPos, hWidth, hHeight, hLength, coordx, coordy);
		
		gameModel.collisions.addStructure(xPos-hWidth, zPos-hLength, xPos+hWidth, zPos+hLength);
		}
	}
	
	/**
	 * Builds two storeys with half extents 5 to 8. The upper walls use offset (128,64), while the
	 * ground walls and the roof use (0,0).
	 */
	public void addWasteBuilding(int x, int z, Random rand){
		float xPos = x*8 + 4;
		float zPos = z*8 + 4;
		float yPos = gameModel.terrain.getHeightNoOffset(xPos, zPos);
		
		if (yPos > 1){
		
		float hWidth = rand.nextInt(4) + 5;
		float hHeight = 2;
		float hLength = rand.nextInt(4) + 5;
		
		float coordx = 128;
		float coordy = 64;
		
		addCuboidNoRoof(xPos, yPos+hHeight, zPos, hWidth, hHeight, hLength, 0, 0);
		addCuboid(xPos, yPos+hHeight*2+hHeight, zPos, hWidth, hHeight, hLength, coordx, coordy);
		
		gameModel.collisions.addStructure(xPos-hWidth, zPos-hLength, xPos+hWidth, zPos+hLength);
		}
	}
	
	/**
	 * Uses the same storey and texture selection as addWarehouse, with half extents 5 to 8
	 * instead, so the footprint is 10 to 16 units across.
	 */
	public void addBlock(int x, int z, Random rand){
		float xPos = x*8 + 4;
		float zPos = z*8 + 4;
		float yPos = gameModel.terrain.getHeightNoOffset(xPos, zPos);
		
		if (yPos > 1){
		
		float hWidth = rand.nextInt(4) + 5;
		float hHeight = 2;
		float hLength = rand.nextInt(4) + 5;
		
		int type = rand.nextInt(Assets.structureTextures.size());
		
		int numFloors = rand.nextInt(6);
		
		float coordx = Assets.structureTextures.get(type).x;
		float coordy = Assets.structureTextures.get(type).y;
		
		if (numFloors == 1){
			addCuboidNoRoof(xPos, yPos+hHeight, zPos, hWidth, hHeight, hLength, 0, 0);
			addCuboidNoRoof(xPos, yPos+hHeight*2+hHeight, zPos, hWidth, hHeight, hLength, coordx, coordy);
			addCuboidNoRoof(xPos, yPos+hHeight*4+hHeight, zPos, hWidth, hHeight, hLength, coordx, coordy);
			addCuboidNoRoof(xPos, yPos+hHeight*6+hHeight, zPos, hWidth, hHeight, hLength, coordx, coordy);
			addCuboid(xPos, yPos+hHeight*8+hHeight, zPos, hWidth, hHeight, hLength, coordx, coordy);
		} else if (numFloors == 2){
			addCuboidNoRoof(xPos, yPos+hHeight, zPos, hWidth, hHeight, hLength, 0, 0);
			addCuboid(xPos, yPos+hHeight*2+hHeight, zPos, hWidth, hHeight, hLength, coordx, coordy);
		} else if (numFloors == 3) {
			addCuboidNoRoof(xPos, yPos+hHeight, zPos, hWidth, hHeight, hLength, 0, 0);
			addCuboidNoRoof(xPos, yPos+hHeight*2+hHeight, zPos, hWidth, hHeight, hLength, coordx, coordy);
			addCuboidNoRoof(xPos, yPos+hHeight*4+hHeight, zPos, hWidth, hHeight, hLength, coordx, coordy);
			addCuboid(xPos, yPos+hHeight*6+hHeight, zPos, hWidth, hHeight, hLength, coordx, coordy);
		} else {
			addCuboidNoRoof(xPos, yPos+hHeight, zPos, hWidth, hHeight, hLength, 0, 0);
			addCuboidNoRoof(xPos, yPos+hHeight*2+hHeight, zPos, hWidth, hHeight, hLength, coordx, coordy);
			addCuboid(xPos, yPos+hHeight*4+hHeight, zPos, hWidth, hHeight, hLength, coordx, coordy);
		}
		
		gameModel.collisions.addStructure(xPos-hWidth, zPos-hLength, xPos+hWidth, zPos+hLength);
		}
	}
	
	/**
	 * Encloses a 24 by 24 square with one roofless ring of 5-unit-tall walls and registers the
	 * whole square as solid.
	 */
	public void addFencedBlock(int x, int z, Random rand){
		float xPos = x*8 + 4;
		float zPos = z*8 + 4;
		float yPos = gameModel.terrain.getHeightNoOffset(xPos, zPos);
		
		if (yPos > 1){
		
		float hWidth = 12;
		float hHeight = 2.5f;
		float hLength = 12;
		
		// Whichever branch runs below, the offset ends up as (192,256).
		int type = rand.nextInt(6);
		
		float coordx;
		float coordy;
		
		if (type == 1){
			coordx = 192;
			coordy = 256;
		} else if (type == 2){
			coordx = 192;
			coordy = 256;
		} else {
			coordx = 192;
			coordy = 256;
		}
		
		// The centre is yPos+2.5 and addCuboidNoRoof shifts it down by 1.25, so the walls span
		// yPos-1.25 to yPos+3.75.
		addCuboidNoRoof(xPos, yPos+hHeight, zPos, hWidth, hHeight, hLength, coordx, coordy);
		
		gameModel.collisions.addStructure(xPos-hWidth, zPos-hLength, xPos+hWidth, zPos+hLength);
		}
	}
	
	/**
	 * Identical to addContainerR except for texture offset (64,128).
	 */
	public void addContainerB(int x, int z, Random rand){
		float xPos = x*8 + 4;
		float zPos = z*8 + 6;
		float yPos = gameModel.terrain.getHeightNoOffset(xPos, zPos);
		
		if (yPos > 1){
		
		float hWidth = 2;
		float hHeight = 2;
		float hLength = 4;
		
		float coordx = 64;
		float coordy = 128;
		
		addCuboidCont(xPos, yPos+hHeight, zPos, hWidth, hHeight, hLength, coordx, coordy);
		
		gameModel.collisions.addStructure(xPos-hWidth, zPos-hLength, xPos+hWidth, zPos+hLength);
		}
	}
	
	/**
	 * Builds a 10 to 16 unit block whose storey count and wall textures come from fixed offsets
	 * chosen by a roll of 0 to 8.
	 */
	public void addBlockR(int x, int z, Random rand){
		float xPos = x*8 + 4;
		float zPos = z*8 + 4;
		float yPos = gameModel.terrain.getHeightNoOffset(xPos, zPos);
		
		if (yPos > 1){
		
		float hWidth = rand.nextInt(4) + 5;
		float hHeight = 2;
		float hLength = rand.nextInt(4) + 5;
		
		//GET RANDOMISED STRUCTURE TEXTURES BASED ON NUMBER
		int textype = rand.nextInt(9);
		
		// Roll 1 gives three storeys, all at (0,0); 2 gives four at (64,0); 3 gives four at (0,0).
		// Rolls 4 to 8 and the default roll 0 give four storeys, with a (0,0) ground floor and the
		// branch's offset above it.
		if (textype == 1){
			addCuboidNoRoof(xPos, yPos+hHeight, zPos, hWidth, hHeight, hLength, 0, 0);
			addCuboidNoRoof(xPos, yPos+hHeight*2+hHeight, zPos, hWidth, hHeight, hLength, 0, 0);
			addCuboid(xPos, yPos+hHeight*4+hHeight, zPos, hWidth, hHeight, hLength, 0, 0);
		} else if (textype == 2){
			addCuboidNoRoof(xPos, yPos+hHeight, zPos, hWidth, hHeight, hLength, 64, 0);
			addCuboidNoRoof(xPos, yPos+hHeight*2+hHeight, zPos, hWidth, hHeight, hLength, 64, 0);
			addCuboidNoRoof(xPos, yPos+hHeight*4+hHeight, zPos, hWidth, hHeight, hLength, 64, 0);
			addCuboid(xPos, yPos+hHeight*6+hHeight, zPos, hWidth, hHeight, hLength, 64, 0);
		} else if (textype == 3){
			addCuboidNoRoof(xPos, yPos+hHeight, zPos, hWidth, hHeight, hLength, 0, 0);
			addCuboidNoRoof(xPos, yPos+hHeight*2+hHeight, zPos, hWidth, hHeight, hLength, 0, 0);
			addCuboidNoRoof(xPos, yPos+hHeight*4+hHeight, zPos, hWidth, hHeight, hLength, 0, 0);
			addCuboid(xPos, yPos+hHeight*6+hHeight, zPos, hWidth, hHeight, hLength, 0, 0);
		} else if (textype == 4) {
			addCuboidNoRoof(xPos, yPos+hHeight, zPos, hWidth, hHeight, hLength, 0, 0);
			addCuboidNoRoof(xPos, yPos+hHeight*2+hHeight, zPos, hWidth, hHeight, hLength, 0, 384);
			addCuboidNoRoof(xPos, yPos+hHeight*4+hHeight, zPos, hWidth, hHeight, hLength, 0, 384);
			addCuboid(xPos, yPos+hHeight*6+hHeight, zPos, hWidth, hHeight, hLength, 0, 384);
		} else if (textype == 5) {
			addCuboidNoRoof(xPos, yPos+hHeight, zPos, hWidth, hHeight, hLength, 0, 0);
			addCuboidNoRoof(xPos, yPos+hHeight*2+hHeight, zPos, hWidth, hHeight, hLength, 256, 256);
			addCuboidNoRoof(xPos, yPos+hHeight*4+hHeight, zPos, hWidth, hHeight, hLength, 256, 256);
			addCuboid(xPos, yPos+hHeight*6+hHeight, zPos, hWidth, hHeight, hLength, 256, 256);
		} else if (textype == 6) {
			addCuboidNoRoof(xPos, yPos+hHeight, zPos, hWidth, hHeight, hLength, 0, 0);
			addCuboidNoRoof(xPos, yPos+hHeight*2+hHeight, zPos, hWidth, hHeight, hLength, 0, 128);
			addCuboidNoRoof(xPos, yPos+hHeight*4+hHeight, zPos, hWidth, hHeight, hLength, 0, 128);
			addCuboid(xPos, yPos+hHeight*6+hHeight, zPos, hWidth, hHeight, hLength, 0, 128);
		} else if (textype == 7) {
			addCuboidNoRoof(xPos, yPos+hHeight, zPos, hWidth, hHeight, hLength, 0, 0);
			addCuboidNoRoof(xPos, yPos+hHeight*2+hHeight, zPos, hWidth, hHeight, hLength, 384, 256);
			addCuboidNoRoof(xPos, yPos+hHeight*4+hHeight, zPos, hWidth, hHeight, hLength, 384, 256);
			addCuboid(xPos, yPos+hHeight*6+hHeight, zPos, hWidth, hHeight, hLength, 384, 256);
		} else if (textype == 8) {
			addCuboidNoRoof(xPos, yPos+hHeight, zPos, hWidth, hHeight, hLength, 0, 0);
			addCuboidNoRoof(xPos, yPos+hHeight*2+hHeight, zPos, hWidth, hHeight, hLength, 128, 384);
			addCuboidNoRoof(xPos, yPos+hHeight*4+hHeight, zPos, hWidth, hHeight, hLength, 128, 384);
			addCuboid(xPos, yPos+hHeight*6+hHeight, zPos, hWidth, hHeight, hLength, 128, 384);
		} else {	//DEFAULT STYLE
			addCuboidNoRoof(xPos, yPos+hHeight, zPos, hWidth, hHeight, hLength, 0, 0);
			addCuboidNoRoof(xPos, yPos+hHeight*2+hHeight, zPos, hWidth, hHeight, hLength, 384, 0);
			addCuboidNoRoof(xPos, yPos+hHeight*4+hHeight, zPos, hWidth, hHeight, hLength, 384, 0);
			addCuboid(xPos, yPos+hHeight*6+hHeight, zPos, hWidth, hHeight, hLength, 384, 0);
		}
		
		gameModel.collisions.addStructure(xPos-hWidth, zPos-hLength, xPos+hWidth, zPos+hLength);
		}
	}
	
	/**
	 * Copies the list into a new primitive array of the same size; a call on an empty list gives a
	 * zero-length array. Call it after all adds, because later adds reach only the list.
	 */
	public void packVertices(){
		vertices = new float[tempVerts.size()];
		for (int i = 0; i < tempVerts.size(); i++){
			vertices[i] = tempVerts.get(i);
		}
	}

	/**
	 * Builds a closed box: four walls with the given offset and a roof with offset (0,0). The
	 * walls run from y-1.5*height to y+height/2, so with y 10 and height 2 they span 7 to 11 and
	 * the roof lies at 11.
	 */
	public void addCuboid(float x, float y, float z, float width, float height, float length, float texx, float texy){
		addRoof(x, y+height/2, z, width, 0, length, 0, 0);
		addVertQuadX(x+width, y-height/2, z, 0, height, length, texx, texy);
		addVertQuadX(x-width, y-height/2, z, 0, height, length, texx, texy);
		addVertQuadZ(x, y-height/2, z+length, width, height, 0, texx, texy);
		addVertQuadZ(x, y-height/2, z-length, width, height, 0, texx, texy);
	}
	
	/**
	 * Same as addCuboid, except the roof also takes texx and texy.
	 */
	public void addCuboidCont(float x, float y, float z, float width, float height, float length, float texx, float texy){
		addRoof(x, y+height/2, z, width, 0, length, texx, texy);
		addVertQuadX(x+width, y-height/2, z, 0, height, length, texx, texy);
		addVertQuadX(x-width, y-height/2, z, 0, height, length, texx, texy);
		addVertQuadZ(x, y-height/2, z+length, width, height, 0, texx, texy);
		addVertQuadZ(x, y-height/2, z-length, width, height, 0, texx, texy);
	}
	
	/**
	 * Produces the same four walls as addCuboidNoRoof, with no top face.
	 */
	public void addFence(float x, float y, float z, float width, float height, float length, float texx, float texy){
		addVertQuadX(x+width, y-height/2, z, 0, height, length, texx, texy);
		addVertQuadX(x-width, y-height/2, z, 0, height, length, texx, texy);
		addVertQuadZ(x, y-height/2, z+length, width, height, 0, texx, texy);
		addVertQuadZ(x, y-height/2, z-length, width, height, 0, texx, texy);
	}
	
	/**
	 * Adds four walls only: two in the planes x±width and two in the planes z±length, leaving the
	 * top open.
	 */
	public void addCuboidNoRoof(float x, float y, float z, float width, float height, float length, float texx, float texy){
		addVertQuadX(x+width, y-height/2, z, 0, height, length, texx, texy);
		addVertQuadX(x-width, y-height/2, z, 0, height, length, texx, texy);
		addVertQuadZ(x, y-height/2, z+length, width, height, 0, texx, texy);
		addVertQuadZ(x, y-height/2, z-length, width, height, 0, texx, texy);
	}
	
	/**
	 * Appends one horizontal quad as two triangles sharing the diagonal from (x+width, z-length)
	 * to (x-width, z+length). Callers pass height 0, so all six vertices sit at y.
	 */
	public void addRoof(float x, float y, float z, float width, float height, float length, float texx, float texy){
		// Pixel offsets are divided by 512, so 384 becomes 0.75 and 128 becomes 0.25.
		float tpx = texx / 512;
		float tpy = texy / 512;
		
		// Each vertex holds its position, a 0-or-1 corner coordinate pair and the texture offset.
		// It then holds the repeat pair, here 1 and 1 so the roof is not tiled, and four constant
		// values 0.95, 0.9, 0.9, 1.
		tempVerts.add(x-width); tempVerts.add(y+height); tempVerts.add(z+length); tempVerts.add(0.0f); tempVerts.add(0.0f); tempVerts.add(tpx); tempVerts.add(tpy); tempVerts.add(1.0f); tempVerts.add(1.0f); tempVerts.add(0.95f); tempVerts.add(0.9f); tempVerts.add(0.9f); tempVerts.add(1.0f); 
		tempVerts.add(x-width); tempVerts.add(y+height); tempVerts.add(z-length); tempVerts.add(0.0f); tempVerts.add(1.0f); tempVerts.add(tpx); tempVerts.add(tpy); tempVerts.add(1.0f); tempVerts.add(1.0f); tempVerts.add(0.95f); tempVerts.add(0.9f); tempVerts.add(0.9f); tempVerts.add(1.0f); 
		tempVerts.add(x+width); tempVerts.add(y-height); tempVerts.add(z-length); tempVerts.add(1.0f); tempVerts.add(1.0f); tempVerts.add(tpx); tempVerts.add(tpy); tempVerts.add(1.0f); tempVerts.add(1.0f); tempVerts.add(0.95f); tempVerts.add(0.9f); tempVerts.add(0.9f); tempVerts.add(1.0f); 
		// The third and fourth vertices are the same corner, as are the first and sixth, which
		// makes two triangles.
		tempVerts.add(x+width); tempVerts.add(y-height); tempVerts.add(z-length); tempVerts.add(1.0f); tempVerts.add(1.0f); tempVerts.add(tpx); tempVerts.add(tpy); tempVerts.add(1.0f); tempVerts.add(1.0f); tempVerts.add(0.95f); tempVerts.add(0.9f); tempVerts.add(0.9f); tempVerts.add(1.0f); 
		tempVerts.add(x+width); tempVerts.add(y-height); tempVerts.add(z+length); tempVerts.add(1.0f); tempVerts.add(0.0f); tempVerts.add(tpx); tempVerts.add(tpy); tempVerts.add(1.0f); tempVerts.add(1.0f); tempVerts.add(0.95f); tempVerts.add(0.9f); tempVerts.add(0.9f); tempVerts.add(1.0f); 
		tempVerts.add(x-width); tempVerts.add(y+height); tempVerts.add(z+length); tempVerts.add(0.0f); tempVerts.add(0.0f); tempVerts.add(tpx); tempVerts.add(tpy); tempVerts.add(1.0f); tempVerts.add(1.0f); tempVerts.add(0.95f); tempVerts.add(0.9f); tempVerts.add(0.9f); tempVerts.add(1.0f); 
	}

	/**
	 * Adds a wall in the plane at x, with callers passing width 0, spanning z±length and y±height.
	 */
	public void addVertQuadX(float x, float y, float z, float width, float height, float length, float texx, float texy){
		float tpx = texx / 512;
		float tpy = texy / 512;
		
		// whole number of texture repeats along the wall
		float ratio = (int) (length / height);
		
		// The layout is as in addRoof, but the first repeat value is ratio and the last four
		// values are 0.9, 0.8, 0.8, 1. For example, hLength 16 over hHeight 2 gives 8, while
		// hLength 5 gives 2 because the cast truncates 2.5.
		tempVerts.add(x-width); tempVerts.add(y+height); tempVerts.add(z+length); tempVerts.add(0.0f); tempVerts.add(0.0f); tempVerts.add(tpx); tempVerts.add(tpy); tempVerts.add(ratio); tempVerts.add(1.0f); tempVerts.add(0.9f); tempVerts.add(0.8f); tempVerts.add(0.8f); tempVerts.add(1.0f); 
		tempVerts.add(x-width); tempVerts.add(y+height); tempVerts.add(z-length); tempVerts.add(1.0f); tempVerts.add(0.0f); tempVerts.add(tpx); tempVerts.add(tpy); tempVerts.add(ratio); tempVerts.add(1.0f); tempVerts.add(0.9f); tempVerts.add(0.8f); tempVerts.add(0.8f); tempVerts.add(1.0f); 
		tempVerts.add(x+width); tempVerts.add(y-height); tempVerts.add(z-length); tempVerts.add(1.0f); tempVerts.add(1.0f); tempVerts.add(tpx); tempVerts.add(tpy); tempVerts.add(ratio); tempVerts.add(1.0f); tempVerts.add(0.9f); tempVerts.add(0.8f); tempVerts.add(0.8f); tempVerts.add(1.0f); 
		tempVerts.add(x+width); tempVerts.add(y-height); tempVerts.add(z-length); tempVerts.add(1.0f); tempVerts.add(1.0f); tempVerts.add(tpx); tempVerts.add(tpy); tempVerts.add(ratio); tempVerts.add(1.0f); tempVerts.add(0.9f); tempVerts.add(0.8f); tempVerts.add(0.8f); tempVerts.add(1.0f); 
		tempVerts.add(x+width); tempVerts.add(y-height); tempVerts.add(z+length); tempVerts.add(0.0f); tempVerts.add(1.0f); tempVerts.add(tpx); tempVerts.add(tpy); tempVerts.add(ratio); tempVerts.add(1.0f); tempVerts.add(0.9f); tempVerts.add(0.8f); tempVerts.add(0.8f); tempVerts.add(1.0f); 
		tempVerts.add(x-width); tempVerts.add(y+height); tempVerts.add(z+length); tempVerts.add(0.0f); tempVerts.add(0.0f); tempVerts.add(tpx); tempVerts.add(tpy); tempVerts.add(ratio); tempVerts.add(1.0f); tempVerts.add(0.9f); tempVerts.add(0.8f); tempVerts.add(0.8f); tempVerts.add(1.0f); 
	}

	/**
	 * Adds a wall in the plane at z, with callers passing length 0, spanning x±width and y±height.
	 * ratio uses width here, so a half width of 18 at half height 2 repeats 9 times.
	 */
	public void addVertQuadZ(float x, float y, float z, float width, float height, float length, float texx, float texy){
		float tpx = texx / 512;
		float tpy = texy / 512;
		
		// whole number of texture repeats along the wall
		float ratio = (int) (width / height);
		
		// The last four values are 0.95, 0.85, 0.95, 1, so roofs, x-facing walls and z-facing
		// walls each carry a distinct set.
		tempVerts.add(x-width); tempVerts.add(y-height); tempVerts.add(z+length); tempVerts.add(0.0f); tempVerts.add(1.0f); tempVerts.add(tpx); tempVerts.add(tpy); tempVerts.add(ratio); tempVerts.add(1.0f); tempVerts.add(0.95f); tempVerts.add(0.85f); tempVerts.add(0.95f); tempVerts.add(1.0f); 
		tempVerts.add(x-width); tempVerts.add(y+height); tempVerts.add(z-length); tempVerts.add(0.0f); tempVerts.add(0.0f); tempVerts.add(tpx); tempVerts.add(tpy); tempVerts.add(ratio); tempVerts.add(1.0f); tempVerts.add(0.95f); tempVerts.add(0.85f); tempVerts.add(0.95f); tempVerts.add(1.0f); 
		tempVerts.add(x+width); tempVerts.add(y+height); tempVerts.add(z-length); tempVerts.add(1.0f); tempVerts.add(0.0f); tempVerts.add(tpx); tempVerts.add(tpy); tempVerts.add(ratio); tempVerts.add(1.0f); tempVerts.add(0.95f); tempVerts.add(0.85f); tempVerts.add(0.95f); tempVerts.add(1.0f); 
		tempVerts.add(x+width); tempVerts.add(y+height); tempVerts.add(z-length); tempVerts.add(1.0f); tempVerts.add(0.0f); tempVerts.add(tpx); tempVerts.add(tpy); tempVerts.add(ratio); tempVerts.add(1.0f); tempVerts.add(0.95f); tempVerts.add(0.85f); tempVerts.add(0.95f); tempVerts.add(1.0f); 
		tempVerts.add(x+width); tempVerts.add(y-height); tempVerts.add(z+length); tempVerts.add(1.0f); tempVerts.add(1.0f); tempVerts.add(tpx); tempVerts.add(tpy); tempVerts.add(ratio); tempVerts.add(1.0f); tempVerts.add(0.95f); tempVerts.add(0.85f); tempVerts.add(0.95f); tempVerts.add(1.0f); 
		tempVerts.add(x-width); tempVerts.add(y-height); tempVerts.add(z+length); tempVerts.add(0.0f); tempVerts.add(1.0f); tempVerts.add(tpx); tempVerts.add(tpy); tempVerts.add(ratio); tempVerts.add(1.0f); tempVerts.add(0.95f); tempVerts.add(0.85f); tempVerts.add(0.95f); tempVerts.add(1.0f); 
	}
}
