/*
 * Builds an 81-by-81 height grid for the 5-by-5 world cells around px, py, each cell filling a
 * 16-by-16 patch from Noise. The four corner inputs come from the .g values of the cell and its
 * right, lower and diagonal neighbours, each minus 5. The same heights array is refilled and
 * returned on every call, and index 80 is never written here.
 */
package com.dalrafen.zombieapocalypse;

import java.util.Random;

public class G_terrain {

    float[][] heights;
    GameModel model;

    public G_terrain(GameModel model) {
        heights = new float[81][81];
        this.model = model;
    }

    public float[][] getHeights(int px, int py) {
        for (int cx = -2 ; cx < 3 ; cx++) {
            for (int cy = -2 ; cy < 3 ; cy++) {
                // where in world
                int ax = px + cx - 1;
                int ay = py + cy - 1;
                // The seed is taken from the cell, so a cell's patch repeats each time it is
                // rebuilt.
                Noise n = new Noise(new Random(ax * ax + (ax+1)*(ay+1)), 1.1f, 16, 16);
                n.initialise(model.world.world[ax][ay].g - 5,
                        model.world.world[ax][ay + 1].g - 5,
                        model.world.world[ax + 1][ay].g - 5,
                        model.world.world[ax + 1][ay + 1].g - 5);
                float[][] ter = n.getGrid();
                for (int i = 0; i < 16; i++) {
                    for (int j = 0; j < 16; j++) {
                        heights[(cx + 2) * 16 + i][(cy + 2) * 16 + j] = ter[i][j];
                    }
                }
            }
        }


        return heights;
    }
}
