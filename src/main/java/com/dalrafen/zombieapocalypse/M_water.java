/*
 * Fills a flat vertex array with a 12 by 12 grid of water cells, each drawn as two triangles whose
 * corners carry a position, texture coordinates, three constant components and a water depth read
 * from the shared model's terrain. The constructor sizes the array, initWaterVerts fills it, and
 * getVertices hands out that same array rather than a copy.
 */
package com.dalrafen.zombieapocalypse;

public class M_water {

	GameModel model;
	
	float[] vertices;
	
	public M_water(GameModel model){
		
		this.model = model;
		
		// 12 x 12 cells x 6 vertices = 864 vertices of 9 floats each, 7776 floats, which is
		// exactly what initWaterVerts writes.
		vertices = new float[864*9];
		
	}
	
	public void initWaterVerts(int wx, int wy){
		
		int index = 0;
		
		for (int cellx = 0; cellx < 12; cellx++) {
			
			for (int celly = 0; celly < 12; celly++) {
				
				// Each cell is 32 units wide in x and z and lies flat at y 0; for cellx 2, celly 5
				// the corners span x 64 to 96 and z 160 to 192.
				vertices[index++] = (cellx * 32);			//x coord
				vertices[index++] = 0;			//y coord
				vertices[index++] = (celly * 32);		//z coord
				
				// u and v run from 0 to 3 across one cell.
				vertices[index++] = 0;			//u coord
				vertices[index++] = 0;			//v coord
				
				vertices[index++] = 1;
				vertices[index++] = 1;
				vertices[index++] = 1;
				// Depth is sampled on the terrain at 4 steps per cell plus 16, so cellx 2, celly 5
				// reads corners (24,36), (28,36) and (28,40).
				vertices[index++] = model.terrain.getWaterDepth(cellx * 4+16, celly * 4+16);
				
				vertices[index++] = (cellx * 32) + 32;
				vertices[index++] = 0;			
				vertices[index++] = (celly * 32);
				
				vertices[index++] = 3;
				vertices[index++] = 0;
				
				vertices[index++] = 1;
				vertices[index++] = 1;
				vertices[index++] = 1;
				vertices[index++] = model.terrain.getWaterDepth(cellx * 4+4+16, celly * 4+16);

				vertices[index++] = (cellx * 32) + 32;
				vertices[index++] = 0;
				vertices[index++] = (celly * 32) + 32;
				
				vertices[index++] = 3;
				vertices[index++] = 3;
				
				vertices[index++] = 1;
				vertices[index++] = 1;
				vertices[index++] = 1;
				vertices[index++] = model.terrain.getWaterDepth(cellx * 4+4+16, celly * 4+4+16);

				// The second triangle repeats the first corner and the far corner, so both
				// triangles share the same depths along the diagonal.
				vertices[index++] = (cellx * 32);
				vertices[index++] = 0;
				vertices[index++] = (celly * 32);
				
				vertices[index++] = 0;
				vertices[index++] = 0;
				
				vertices[index++] = 1;
				vertices[index++] = 1;
				vertices[index++] = 1;
				vertices[index++] = model.terrain.getWaterDepth(cellx * 4+16, celly * 4+16);

				vertices[index++] = (cellx * 32) + 32;
				vertices[index++] = 0;
				vertices[index++] = (celly * 32) + 32;
				
				vertices[index++] = 3;
				vertices[index++] = 3;
				
				vertices[index++] = 1;
				vertices[index++] = 1;
				vertices[index++] = 1;
				vertices[index++] = model.terrain.getWaterDepth(cellx * 4+4+16, celly * 4+4+16);

				vertices[index++] = (cellx * 32);
				vertices[index++] = 0;
				vertices[index++] = (celly * 32) + 32;
				
				vertices[index++] = 0;
				vertices[index++] = 3;
				
				vertices[index++] = 1;
				vertices[index++] = 1;
				vertices[index++] = 1;
				vertices[index++] = model.terrain.getWaterDepth(cellx * 4+16, celly * 4+4+16);
				
				
				
			}
			
		}		
	}
	
	/**
	 * Later calls to initWaterVerts overwrite what earlier callers already hold.
	 */
	public float[] getVertices(){
		return vertices;
	}
	
}
