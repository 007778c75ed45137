/*
 * Loads the map.png asset and turns each pixel into a WorldCell built from that pixel's red, green
 * and blue values, kept in a grid indexed by x then y.
 */
package com.dalrafen.zombieapocalypse;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import framework.picogames.com.Game;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;

public class M_world {

	WorldCell[][] world;
	
	public M_world(Game game) throws IOException {
		
		int[] size = new int[2];
		
		InputStream mapStream = game.getFileIO().readAsset("map.png");
		Bitmap mapFile = BitmapFactory.decodeStream(mapStream);
		mapStream.close();
		
		size[0] = mapFile.getWidth();
		size[1] = mapFile.getHeight();
		
		// Passing the dimensions array creates a width by height grid, so world[i][j] holds pixel
		// column i, row j.
		world = (WorldCell[][]) Array.newInstance(WorldCell.class, size);
		
		for (int i = 0; i < mapFile.getWidth(); i++) {

			for(int j = 0; j < mapFile.getHeight() ; j++) {

				// Each channel is 0 to 255.
				world[i][j] = new WorldCell(	Color.red(mapFile.getPixel(i, j)),
												Color.green(mapFile.getPixel(i, j)),
												Color.blue(mapFile.getPixel(i, j)));
				
			}
			
		}
		
	}

	
}
