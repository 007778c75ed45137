/*
 * Replaces cells of value 3 in a tile grid with randomly chosen pavement values, repeatably for
 * each 16x16 chunk.
 */
package com.dalrafen.zombieapocalypse;

import java.util.Random;

public class TextureRandomiser {

	/**
	 * Visits a 3x3 block of chunks starting at chunk (px, py), so t must be at least 48x48; t is
	 * changed in place and returned. For example, chunk (1, 2) gets seed 1*2 + 2*3 = 8.
	 */
	public int[][] randomise(int[][] t, int px, int py) {

		for (int cx = 0; cx < 3; cx++){
			for (int cy = 0; cy < 3; cy++){
		
		int ax = px + cx;
		int ay = py + cy;
		
		// Seeded per 16x16 chunk so a chunk always gets the same pavement layout.
		Random rr = new Random(ax*ay + (ax+1)*(ay+1));
		
		for(int i = cx * 16 ; i < (cx + 1) * 16 ; i++)
		{
			for (int j = cy * 16 ; j < (cy + 1) * 16 ; j++){
				
				if (t[i][j] == 3)
				{
			
					t[i][j] = getPavementType(rr);
					
				}
			}
			}
		}
		}
		
			     
		return t;

	}

	/**
	 * Later checks override earlier ones, so 13 beats 12, 11 and 10. Before those overrides, the
	 * result is 3 with chance 1/4, 7 with chance 3/16, and otherwise 0.
	 */
	public int getPavementType(Random r) {
		int result = 0;
		if (r.nextInt(4) == 1) {
			result = 3;
		} else if (r.nextInt(4) == 1) {
			result = 7;
		}
		if (r.nextInt(30) == 1) {
			result = 10;
		}

		if (r.nextInt(80) == 1) {
			result = 11;

		}
		if (r.nextInt(80) == 1) {
			result = 12;

		}
		if (r.nextInt(80) == 1) {
			result = 13;

		}
		return result;

	}

}
