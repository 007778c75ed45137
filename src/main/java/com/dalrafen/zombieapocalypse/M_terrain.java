/*
 * Holds the height and texture grids around a location and builds the terrain mesh from them.
 * updateTerrain regenerates heights, roads, textures, plots and texture variation for given
 * coordinates. setVertices then turns the central 48x48 cells into two lit, textured triangles
 * each, reading the heights and textureGen's per-cell textures. The height getters interpolate a
 * height at any position on the same triangles, with each cell spanning 8 units.
 */
package com.dalrafen.zombieapocalypse;

import org.apache.commons.math3.geometry.euclidean.threed.Vector3D;

public class M_terrain {

	int textures[][] = new int[49][49];
	/**
	 * An 81x81 grid: the mesh reads rows 16..64 and getLights reads one more on each side, which
	 * leaves a 16-cell margin; getHeightNoOffsetLarge reaches the whole grid.
	 */
	float[][] heights = new float[81][81];
	float[] vertices;

	G_terrain terrainGen;
	G_textures textureGen;
	G_roads roadGen;
	G_plots plotGen;
	M_structures structures;
	TextureRandomiser textureRandomiser;

	GameModel model;

	public M_terrain(GameModel model) {
		this.model = model;

		terrainGen = new G_terrain(model);
		textureGen = new G_textures(model);
		roadGen = new G_roads(this);
		plotGen = new G_plots(this,model);
		structures = new M_structures(model);
		textureRandomiser = new TextureRandomiser();
	}

	public void updateTerrain(int x, int y) {
		structures.clearVertices();

		heights = terrainGen.getHeights(x, y);

		// Roads are built and connected before applyRoads paints them onto the fresh textures; the
		// randomiser runs last, on the finished grid.
		roadGen.initRoads(x, y);
		roadGen.processConnections();		
		roadGen.lookforConnections();
		
		textures = textureGen.getTextures(x, y);
		textures = roadGen.applyRoads(textures);
		plotGen.initPlots(x, y);
		textureRandomiser.randomise(textures, x, y);
	}

	public void setVertices() {
		int offset = 0;
		Vector3 tempVector3 = new Vector3(0, 0, 0);

		// 48x48 cells, two triangles each, 9 floats per vertex (position, uv, colour)
		vertices = new float[48 * 48 * 9 * 6];
		for (int j = 0; j < 48; j++) {
			for (int i = 0; i < 48; i++) {			
				// Tile corners in 256ths are normalised and inset by 0.001 so sampling stays
				// inside the tile.
				float u = textureGen.getTexture(j, i).u / 256.0f + 0.001f;
				float v = textureGen.getTexture(j, i).v / 256.0f + 0.001f;
				float u1 = (textureGen.getTexture(j, i).u + textureGen.getTexture(j, i).usize) / 256.0f - 0.001f;
				float v1 = (textureGen.getTexture(j, i).v + textureGen.getTexture(j, i).vsize) / 256.0f - 0.001f;
				// Cell (j, i) spans 8 units in x and z; the height goes in the second slot, read
				// with the 16-cell margin offset.
				vertices[offset++] = j * 8;
				vertices[offset++] = heights[j + 16][i + 16];
				vertices[offset++] = i * 8;
				vertices[offset++] = u;
				vertices[offset++] = v;
				tempVector3 = getLights(j + 16, i + 16);
				vertices[offset++] = tempVector3.X;
				vertices[offset++] = tempVector3.Y;
				vertices[offset++] = tempVector3.Z;
				vertices[offset++] = 1.0f;
				
				vertices[offset++] = j * 8 + 8;
				vertices[offset++] = heights[j + 1 + 16][i + 16];
				vertices[offset++] = i * 8;
				vertices[offset++] = u1;
				vertices[offset++] = v;
				tempVector3 = getLights(j + 16 + 1, i + 16);
				vertices[offset++] = tempVector3.X;
				vertices[offset++] = tempVector3.Y;
				vertices[offset++] = tempVector3.Z;
				vertices[offset++] = 1.0f;
								
				vertices[offset++] = j * 8 + 8;
				vertices[offset++] = heights[j + 1 + 16][i + 1 + 16];
				vertices[offset++] = i * 8 + 8;
				vertices[offset++] = u1;
				vertices[offset++] = v1;
				tempVector3 = getLights(j + 16 + 1, i + 16 + 1);
				vertices[offset++] = tempVector3.X;
				vertices[offset++] = tempVector3.Y;
				vertices[offset++] = tempVector3.Z;
				vertices[offset++] = 1.0f;
				
				
				/* SECOND */

				vertices[offset++] = j * 8;
				// Shares corners (j, i) and (j+1, i+1) with the first triangle, which splits the
				// cell along the same diagonal that getHeightNoOffset uses.
				vertices[offset++] = heights[j + 16][i + 16];
				vertices[offset++] = i * 8;
				vertices[offset++] = u;
				vertices[offset++] = v;
				tempVector3 = getLights(j + 16, i + 16);
				vertices[offset++] = tempVector3.X;
				vertices[offset++] = tempVector3.Y;
				vertices[offset++] = tempVector3.Z;
				vertices[offset++] = 1.0f;
								
				
				vertices[offset++] = j * 8 + 8;
				vertices[offset++] = heights[j + 1 + 16][i + 1 + 16];
				vertices[offset++] = i * 8 + 8;
				vertices[offset++] = u1;
				vertices[offset++] = v1;
				tempVector3 = getLights(j + 16 + 1, i + 16 + 1);
				vertices[offset++] = tempVector3.X;
				vertices[offset++] = tempVector3.Y;
				vertices[offset++] = tempVector3.Z;
				vertices[offset++] = 1.0f;
				
				vertices[offset++] = j * 8;
				vertices[offset++] = heights[j + 16][i + 1 + 16];
				vertices[offset++] = i * 8 + 8;
				vertices[offset++] = u;
				vertices[offset++] = v1;
				tempVector3 = getLights(j + 16, i + 16 + 1);
				vertices[offset++] = tempVector3.X;
				vertices[offset++] = tempVector3.Y;
				vertices[offset++] = tempVector3.Z;
				vertices[offset++] = 1.0f;
				
			}
		}
	}

	/**
	 * The normal comes from central differences (hL - hR, hD - hU, 2) and is lit from a fixed
	 * direction plus 0.4 ambient; i and j must lie in 1..79. Flat ground gives NdotL = 80 /
	 * sqrt(13600) ≈ 0.686 and a colour of about (1.02, 0.95, 0.95). NdotL is not clamped, so
	 * slopes facing away drop below 0.4.
	 */
	public Vector3 getLights(int i, int j) {
		Vector3 n = new Vector3(0, 0, 0);
		Vector3 c = new Vector3(0.4f, 0.4f, 0.4f);


		Vector3 c1= new Vector3(0.9f,0.8f,0.8f);

		float hL = heights[i - 1][j];
		float hR = heights[i + 1][j];
		float hD = heights[i][j - 1];
		float hU = heights[i][j + 1];
		n.X = hL - hR;
		n.Y = hD - hU;
		n.Z = 2;

		Vector3D norm = new Vector3D(n.X, n.Y, n.Z);
		Vector3D lightPos = new Vector3D(60.0f, 60.0f, 80.0f);

		double length = Math.sqrt(lightPos.getX() * lightPos.getX() + lightPos.getY() * lightPos.getY() + lightPos.getZ() * lightPos.getZ());
		Vector3D lightPos1 = new Vector3D(lightPos.getX() / length, lightPos.getY() / length, lightPos.getZ() / length);
		length = Math.sqrt(norm.getX() * norm.getX() + norm.getY() * norm.getY() + norm.getZ() * norm.getZ());
		float NdotL = (float) Vector3D.dotProduct(new Vector3D(norm.getX() / length, norm.getY() / length, norm.getZ() / length), lightPos1);


		c1.X = c1.X*NdotL;
		c1.Y = c1.Y*NdotL;
		c1.Z = c1.Z*NdotL;
		
		c.X = c.X+c1.X;
		c.Y = c.Y+c1.Y;
		c.Z = c.Z+c1.Z;

		return c;
	}

	public float getWaterDepth(int i, int j) {
		float factor;
		float height = heights[i][j];
		// For example, -2 gives 0.3; any height above 0 also reaches the last branch and gets 0.8.
		if(height <= 0 && height > -1.5f) {
			factor =0.1f;
		}else if(height <= -1.5 && height > -3.0f) {
			factor =.3f;
		}else if(height <= -3.0f && height > -4.5f) {
			factor =0.4f;
		}else if(height <= -4.5f && height > -5.0f) {
			factor =.6f;
		}else {
			factor =0.8f;
		}
		return factor;
	}

	public float getHeight(int i, int j) {
		return heights[i][j];
	}

	public float getHeightNoOffset(float x, float y) {
		// Clamps to the 384-unit mesh (48 cells of 8), so positions outside it read the edge cell.
		if(x > 383) {
			x = 383;
		}
		if(y > 383) {
			y= 383;
		}
		if(x<0) {
			x= 0;
		}
		if(y<0) {
			y= 0;
		}
		
		// The cast binds to x before the division, so mx is the cell index, shifted by 16 into the
		// margin below.
		int mx =(int) x / 8;
		int my =(int) y / 8;

		Vector3D v0 = new Vector3D(0, 0, heights[mx + 16][my + 16]);
		Vector3D v1 = new Vector3D(8, 0, heights[mx + 16 + 1][my + 16]);
		Vector3D v2 = new Vector3D(0, 8, heights[mx + 16][my + 16 + 1]);
		Vector3D v3 = new Vector3D(8, 8, heights[mx + 16 + 1][my + 16 + 1]);

		Vector3D n1 = new Vector3D(0, 0, 0);

		double dx = mx - x / 8;
		double dy = my - y / 8;
		// dx and dy become the position inside the cell, in 0..8; x = 12, y = 4 gives mx = 1, my =
		// 0 and dx = dy = 4.
		dx = -dx * 8;
		dy = -dy * 8;

		double dz;
		// Picks the triangle on the point's side of the (0,0)-(8,8) diagonal, then solves that
		// plane for z. Vector3D is immutable, so normalize leaves n1 as it is; only ratios of its
		// components are used, so its length does not matter.
		if (dx < dy) {
			n1 = Vector3D.crossProduct(v0.subtract(v2), v0.subtract(v3));
			n1.normalize();
			
			dz = v0.getZ() + (n1.getX() * dx + n1.getY() * dy) / -n1.getZ();
		} else {
			n1 = Vector3D.crossProduct(v0.subtract(v1), v0.subtract(v3));
			n1.normalize();
			dz = v0.getZ() + (n1.getX() * dx + n1.getY() * dy) / -n1.getZ();
		}
		
		return (float) dz;
		
	}
	
	public float getHeightNoOffsetLarge(float x, float y) {
		// Shifting by 128 (16 cells of 8) and indexing without the margin gives the same origin as
		// getHeightNoOffset but reaches all 81 rows; the clamp to 639 keeps mx + 1 at 80 or below.
		x = x + 128;
		y = y + 128;
		
		if(x > 639) {
			x = 639;
		}
		if(y> 639) {
			y= 639;
		}
		if(x<0) {
			x= 0;
		}
		if(y<0) {
			y= 0;
		}
		
		int mx =(int) x / 8;
		int my =(int) y / 8;

		Vector3D v0 = new Vector3D(0, 0, heights[mx][my]);
		Vector3D v1 = new Vector3D(8, 0, heights[mx + 1][my]);
		Vector3D v2 = new Vector3D(0, 8, heights[mx][my + 1]);
		Vector3D v3 = new Vector3D(8, 8, heights[mx + 1][my + 1]);

		Vector3D n1 = new Vector3D(0, 0, 0);

		double dx = mx - x / 8;
		double dy = my - y / 8;
		dx = -dx * 8;
		dy = -dy * 8;

		double dz;
		if (dx < dy) {
			n1 = Vector3D.crossProduct(v0.subtract(v2), v0.subtract(v3));
			n1.normalize();
			
			dz = v0.getZ() + (n1.getX() * dx + n1.getY() * dy) / -n1.getZ();
		} else {
			n1 = Vector3D.crossProduct(v0.subtract(v1), v0.subtract(v3));
			n1.normalize();
			dz = v0.getZ() + (n1.getX() * dx + n1.getY() * dy) / -n1.getZ();
		}
		
		return (float) dz;
		
	}

	/**
	 * Returns the array itself, which is null until setVertices runs.
	 */
	public float[] getVertices() {
		return vertices;
	}
}
