package com.dalrafen.zombieapocalypse;

import java.util.Random;

/**
 * Fractal midpoint displacement between four corner heights. The grid is worked on a square of a
 * power of two plus one points, whose far corners are the first points of the neighbouring grids.
 * The edges run straight between their corners, so neighbouring grids meet; the inside is
 * displaced by up to roughness times the step over the side, halving each pass. The same Random
 * gives the same grid.
 */
public class Noise {

	Random random;
	float roughness;
	int width;
	int height;
	float[][] grid;

	public Noise(Random random, float roughness, int width, int height) {
		this.random = random;
		this.roughness = roughness;
		this.width = width;
		this.height = height;
		int side = 1;
		while (side < Math.max(width, height)) {
			side *= 2;
		}
		grid = new float[side + 1][side + 1];
	}

	/**
	 * Corners at (0,0), (0,side), (side,0) and (side,side).
	 */
	public void initialise(float corner, float cornerY, float cornerX, float cornerXY) {
		int side = grid.length - 1;
		grid[0][0] = corner;
		grid[0][side] = cornerY;
		grid[side][0] = cornerX;
		grid[side][side] = cornerXY;

		for (int step = side; step > 1; step /= 2) {
			int half = step / 2;
			float spread = roughness * step / side;

			// square centres
			for (int x = half; x < side; x += step) {
				for (int y = half; y < side; y += step) {
					grid[x][y] = (grid[x - half][y - half] + grid[x - half][y + half]
							+ grid[x + half][y - half] + grid[x + half][y + half]) / 4 + displacement(spread);
				}
			}

			// edge midpoints
			for (int x = 0; x <= side; x += half) {
				for (int y = (x + half) % step; y <= side; y += step) {
					if (x == 0 || x == side) {
						grid[x][y] = (grid[x][y - half] + grid[x][y + half]) / 2;
					} else if (y == 0 || y == side) {
						grid[x][y] = (grid[x - half][y] + grid[x + half][y]) / 2;
					} else {
						grid[x][y] = (grid[x - half][y] + grid[x + half][y]
								+ grid[x][y - half] + grid[x][y + half]) / 4 + displacement(spread);
					}
				}
			}
		}
	}

	float displacement(float spread) {
		return (random.nextFloat() * 2 - 1) * spread;
	}

	public float[][] getGrid() {
		float[][] result = new float[width][height];
		for (int i = 0; i < width; i++) {
			System.arraycopy(grid[i], 0, result[i], 0, height);
		}
		return result;
	}
}
