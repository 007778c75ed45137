/*
 * Produces base tile codes for the 3-by-3 world cells around px, py and maps each code to the
 * TextureUnit used to draw it. getTextures refills the 49-by-49 grid, and getTexture reads
 * whatever codes the grid holds when it is called.
 */
package com.dalrafen.zombieapocalypse;

import java.util.Random;

public class G_textures {

    int[][] textures;
    GameModel model;

    public G_textures(GameModel model) {
        textures = new int[49][49];
        this.model = model;
    }

    public int[][] getTextures(int px, int py) {
        for (int cx = 0 ; cx < 3 ; cx++) {
            for (int cy = 0 ; cy < 3 ; cy++) {

                // where in world
                int ax = px + cx - 1;
                int ay = py + cy - 1;

                // The seed comes from the world cell, e.g. cell (3, 4) gives 32, so each cell gets
                // the same pattern of 1s and 2s every time.
                Random rr = new Random(ax * ay + (ax+1)*(ay+1));

                for (int i = 0; i < 16; i++) {
                    for (int j = 0; j < 16; j++) {
                        int tex;
                        // nextInt(2) + 1 gives 1 or 2 with equal chance. Only indices 0..47 are
                        // written, so index 48 keeps its previous value, which is 0 after
                        // construction.
                        tex = rr.nextInt(2) + 1;
                        textures[cx * 16 + i][cy * 16 + j] = tex;
                    }
                }
            }
        }

        return textures;
    }

    /**
     * Returns a TextureUnit built from fixed arguments for codes 0..14, and null for any other
     * code. The codes are distinct, so at most one branch matches.
     */
    public TextureUnit getTexture(int i, int j) {
        TextureUnit t = null;
        if (textures[i][j] == 0) t = new TextureUnit(0,0,64,64);

        // grass
        if (textures[i][j] == 1) t = new TextureUnit(64,64, 64.0f, 64.0f);
        if (textures[i][j] == 2) t = new TextureUnit(128,64,64.0f,64.0f);
        if (textures[i][j] == 3) t = new TextureUnit(64,0,64.0f,64.0f);

        // road
        if (textures[i][j] == 4) t = new TextureUnit(128,0,64.0f,64.0f);
        if (textures[i][j] == 5) t = new TextureUnit(192,0,64.0f,64.0f);
        if (textures[i][j] == 6) t = new TextureUnit(192,64,64.0f,64.0f);

        if (textures[i][j] == 7) t = new TextureUnit(0,64,64.0f,64.0f);
        if (textures[i][j] == 8) t = new TextureUnit(64,128,64.0f,64.0f);
        if (textures[i][j] == 9) t = new TextureUnit(128,128,64.0f,64.0f);

        if (textures[i][j] == 10) t = new TextureUnit(0,192,64,64.0f);
        if (textures[i][j] == 11) t = new TextureUnit(64,192,64.0f,64.0f);
        if (textures[i][j] == 12) t = new TextureUnit(128,192,64.0f,64.0f);
        if (textures[i][j] == 13) t = new TextureUnit(192,128,64.0f,64.0f);

        if (textures[i][j] == 14) t = new TextureUnit(256,0,64.0f,64.0f);
        return t;
    }
}
