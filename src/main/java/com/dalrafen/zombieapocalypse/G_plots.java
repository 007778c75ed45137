/*
 * Lays out the contents of a 3-by-3 block of world cells on a 49-by-49 tile texture grid, where
 * each cell covers 16 by 16 tiles. initPlots reads each cell's type code from model.world and
 * hands the cell to one generator. The generator paints tile codes through the bounds-checked
 * safeTexture helpers and asks model.terrain.structures and model.objects to add buildings,
 * containers and pickups. Each generator seeds its own Random from the world cell, so a cell
 * produces the same layout each time it is regenerated. The suitability checks read tiles that
 * were already painted, so results depend on what earlier steps and earlier cells in the loop left
 * in the grid.
 */
package com.dalrafen.zombieapocalypse;

import java.util.Random;

public class G_plots {

    /**
     * terrain receives the tile codes, and model supplies the world cells, structures and objects.
     */
    M_terrain terrain;
    GameModel model;

    public G_plots(M_terrain terrain, GameModel model) {
        this.terrain = terrain;
        this.model = model;
    }

    public void initPlots(int dx, int dy) {
        // The loop walks offsets -1..1. cx + 1 turns an offset into a local column 0..2 whose
        // tiles start at (cx + 1) * 16, and ax is the world cell, e.g. dx = 10, cx = -1 gives
        // local column 0 and world cell 9.
        for (int cx = -1; cx < 2; cx++) {
            for (int cy = -1; cy < 2; cy++) {
                // where in world
                int ax = dx + cx;
                int ay = dy + cy;

                // The world array is indexed one lower than ax, ay, so world cell 9 is read at
                // index 8. Its .r value selects the generator.
                int cellType = model.world.world[ax - 1][ay - 1].r;

                // The highway generators take the local column first and the world cell second,
                // while the others take the world cell first. Both orders reach the same tiles and
                // the same seed formula. Any code not listed falls through to wasteGround.
                if (cellType == 70) concreteSegment(ax, ay, cx + 1, cy + 1);
                else if (cellType == 50) highWayHorizontal(cx + 1, cy + 1, ax, ay);
                else if (cellType == 55) highWayIntersection(cx + 1, cy + 1, ax, ay);
                else if (cellType == 58) highWayTerminus(cx + 1, cy + 1, ax, ay);
                else if (cellType == 60) highWayVertical(cx + 1, cy + 1, ax, ay);
                else if (cellType == 20 || cellType == 25 || cellType == 35) urbanSegment(ax, ay, cx + 1, cy + 1);
                else if (cellType == 30) farmLand(ax, ay, cx + 1, cy + 1);
                else wasteGround(ax, ay, cx + 1, cy + 1);
            }
        }
    }

    /**
     * Paints a crossroads in local cell ax, ay: an east-west band over rows 5..12, then a
     * north-south band over columns 5..12, then a 6-by-6 square of texture 6 where they meet and
     * texture 1 on the central 2-by-2 tiles. Each pass overwrites the one before, so the order
     * sets the final crossing.
     */
    public void highWayIntersection(int ax, int ay, int cx, int cy) {
        // The seed comes from the world cell passed as cx, cy, e.g. cell (3, 4) gives 3*4 + 4*5 =
        // 32, so that cell always draws the same objects.
        Random rr = new Random(cx * cy + (cx+1)*(cy+1));
        // horizontal road
        for (int k = 0; k < 16; k++) {
            safeTextureGrassOnly(ax * 16 + k, ay * 16 + 5, 3);
            safeTexture(ax * 16 + k, ay * 16 + 6, 5);
            safeTexture(ax * 16 + k, ay * 16 + 7, 5);
            safeTexture(ax * 16 + k, ay * 16 + 8, 2);
            safeTexture(ax * 16 + k, ay * 16 + 9, 2);
            safeTexture(ax * 16 + k, ay * 16 + 10, 5);
            safeTexture(ax * 16 + k, ay * 16 + 11, 5);
            safeTextureGrassOnly(ax * 16 + k, ay * 16 + 12, 3);
        }
        // vertical road
        for (int k = 0; k < 16; k++) {
            safeTextureGrassOnly(ax * 16 + 5, ay * 16 + k, 3);
            safeTexture(ax * 16 + 6, ay * 16 + k, 4);
            safeTexture(ax * 16 + 7, ay * 16 + k, 4);
            safeTexture(ax * 16 + 8, ay * 16 + k, 2);
            safeTexture(ax * 16 + 9, ay * 16 + k, 2);
            safeTexture(ax * 16 + 10, ay * 16 + k, 4);
            safeTexture(ax * 16 + 11, ay * 16 + k, 4);
            safeTextureGrassOnly(ax * 16 + 12, ay * 16 + k, 3);
        }
        // crossing
        for (int k = 6; k < 12; k++) {
            for (int l = 6; l < 12; l++) {
                safeTexture(ax * 16 + k, ay * 16 + l, 6);
            }
        }
        safeTexture(ax * 16 + 8, ay * 16 + 8, 1);
        safeTexture(ax * 16 + 8, ay * 16 + 9, 1);
        safeTexture(ax * 16 + 9, ay * 16 + 8, 1);
        safeTexture(ax * 16 + 9, ay * 16 + 9, 1);

        addStaticObject(rr, ax, ay);
    }

    /**
     * Outlines the local cell with 5 on its top and bottom rows and 4 on its left and right
     * columns. The corners are then set to 6, because the edge loop leaves each of them holding 4
     * or 5, whichever was written last.
     */
    public void highWayTerminus(int ax, int ay, int cx, int cy) {
        Random rr = new Random(cx * cy + (cx+1)*(cy+1));

        for (int k = 0; k < 16; k++) {
            for (int l = 0; l < 16; l++) {

            }
        }
        for (int k = 0; k < 16; k++) {
            safeTexture(ax * 16 + k, ay * 16 + 0, 5);
            safeTexture(ax * 16 + k, ay * 16 + 15, 5);
            safeTexture(ax * 16 + 0, ay * 16 + k, 4);
            safeTexture(ax * 16 + 15, ay * 16 + k, 4);
        }
        safeTexture(ax * 16 + 0, ay * 16 + 0, 6);
        safeTexture(ax * 16 + 0, ay * 16 + 15, 6);
        safeTexture(ax * 16 + 15, ay * 16 + 0, 6);
        safeTexture(ax * 16 + 15, ay * 16 + 15, 6);

        addStaticObject(rr, ax, ay);
    }

    /**
     * Draws only the east-west band over rows 5..12 of the local cell, in the same layout as the
     * first pass of highWayIntersection.
     */
    public void highWayHorizontal(int ax, int ay, int cx, int cy) {
        Random rr = new Random(cx * cy + (cx+1)*(cy+1));

        for (int k = 0; k < 16; k++) {
            safeTextureGrassOnly(ax * 16 + k, ay * 16 + 5, 3);
            safeTexture(ax * 16 + k, ay * 16 + 6, 5);
            safeTexture(ax * 16 + k, ay * 16 + 7, 5);
            safeTexture(ax * 16 + k, ay * 16 + 8, 2);
            safeTexture(ax * 16 + k, ay * 16 + 9, 2);
            safeTexture(ax * 16 + k, ay * 16 + 10, 5);
            safeTexture(ax * 16 + k, ay * 16 + 11, 5);
            safeTextureGrassOnly(ax * 16 + k, ay * 16 + 12, 3);
        }

        addStaticObject(rr, ax, ay);
    }

    /**
     * North-south version of highWayHorizontal, using texture 4 for the outer lanes. Unlike the
     * other highway generators, it scatters pickups instead of static objects.
     */
    public void highWayVertical(int ax, int ay, int cx, int cy) {
        Random rr = new Random(cx * cy + (cx+1)*(cy+1));

        for (int k = 0; k < 16; k++) {
            safeTextureGrassOnly(ax * 16 + 5, ay * 16 + k, 3);
            safeTexture(ax * 16 + 6, ay * 16 + k, 4);
            safeTexture(ax * 16 + 7, ay * 16 + k, 4);
            safeTexture(ax * 16 + 8, ay * 16 + k, 2);
            safeTexture(ax * 16 + 9, ay * 16 + k, 2);
            safeTexture(ax * 16 + 10, ay * 16 + k, 4);
            safeTexture(ax * 16 + 11, ay * 16 + k, 4);
            safeTextureGrassOnly(ax * 16 + 12, ay * 16 + k, 3);
        }

        addRandomObjects(rr, ax, ay);
    }

    /**
     * Covers the whole cell with texture 3, then treats it as four 8-by-8 quarters (k, l). With
     * chance 1 in 3 a quarter gets one warehouse anchored 3 tiles in from its corner; otherwise it
     * gets a yard of container slots.
     */
    public void concreteSegment(int ax, int ay, int cx, int cy) {
        Random rr = new Random(ax * ay + (ax+1)*(ay+1));

        for (int k = 0; k < 16; k++) {
            for (int l = 0; l < 16; l++) {
                safeTexture(cx * 16 + k, cy * 16 + l, 3);
            }
        }

        for (int k = 0; k < 2; k++) {
            for (int l = 0; l < 2; l++) {

                if (rr.nextInt(3) == 1) {
                    int rx = k * 8 + cx * 16 + 3;
                    int ry = l * 8 + cy * 16 + 3;
                    model.terrain.structures.addWarehouse(rx, ry, rr);
                } else {
                    // Container slots form 7 columns by 4 rows, with rows two tiles apart. For
                    // example, quarter (1, 0) of local cell (0, 0) has slots at x 8..14 and y 0,
                    // 2, 4, 6. Each slot is filled with chance 1 in 2 and gets an R or B container
                    // with equal chance.
                    for (int m = 0; m < 7; m++) {
                        for (int n = 0; n < 4; n++) {
                            if (rr.nextInt(2) != 1) {
                                int rx = k * 8 + cx * 16 + m;
                                int ry = l * 8 + cy * 16 + n * 2;
                                if (rr.nextInt(2) == 1) model.terrain.structures.addContainerR(rx, ry, rr);
                                else model.terrain.structures.addContainerB(rx, ry, rr);
                            }
                        }
                    }
                }
            }
        }

        addRandomObjects(rr, cx, cy);
    }


    public void wasteGround(int ax, int ay, int cx, int cy) {
        Random rr = new Random(ax * ay + (ax+1)*(ay+1));

        // Tries the 36 candidate tiles at even offsets 2..12 inside the cell. nextInt(65) > 50
        // passes for 51..64, which is 14 chances in 65, and isWasteGround must also accept the
        // 3-by-3 area.
        for (int k = 1; k < 7; k++) {
            for (int l = 1; l < 7; l++) {

                int rx = k * 2 + cx * 16;
                int ry = l * 2 + cy * 16;
                if (rr.nextInt(65) > 50 && isWasteGround(rx, ry)) {
                    // addLotPlot repaints the 3-by-3 area with texture 3 before the next candidate
                    // is checked. A candidate two tiles further along overlaps that area, so
                    // isWasteGround rejects it.
                    addLotPlot(rx, ry);
                    model.terrain.structures.addWasteBuilding(rx, ry, rr);
                }
            }
        }

        addStaticObject(rr, cx, cy);
        addRandomObjects(rr, cx, cy);
    }



    public void farmLand(int ax, int ay, int cx, int cy) {
        Random rr = new Random(ax * ay + (ax+1)*(ay+1));

        // Each 8-by-8 quarter is repainted with chance 1 in 3: texture 8 for the top quarters (uy
        // = 0) and 9 for the bottom ones. Quarters left alone keep their earlier tiles.
        if (rr.nextInt(3) == 1) textureQuadrant(0,0,8, cx, cy);
        if (rr.nextInt(3) == 1) textureQuadrant(0,1,9, cx, cy);
        if (rr.nextInt(3) == 1) textureQuadrant(1,0,8, cx, cy);
        if (rr.nextInt(3) == 1) textureQuadrant(1,1,9, cx, cy);

        addStaticObject(rr, cx, cy);
    }


    public void urbanSegment(int ax, int ay, int cx, int cy) {
        Random rr = new Random(ax * ay + (ax+1)*(ay+1));

        for (int k = 1; k < 7; k++) {
            for (int l = 1; l < 7; l++) {

                int rx = k * 2 + cx * 16;
                int ry = l * 2 + cy * 16;
                // Uses the same 36 candidates as wasteGround. A candidate needs nextInt(10) to
                // beat nextInt(5), a centre tile coded 0..3, and a road tile two steps away in one
                // of the four directions.
                if (rr.nextInt(10) > rr.nextInt(5) && isSuitableforBuildings(rx, ry) && isNearRoad(rx, ry)) {
                    // Of the 13 outcomes, 1 gives an empty lot, 2 gives a fenced plot and the
                    // other 11 give a building.
                    int choice = rr.nextInt(13);
                    if (choice == 1) addLotPlot(rx, ry);
                    else if (choice == 2) addFencedPlot(rx, ry, rr);
                    else addBuildingPlot(rx, ry, rr);
                }
            }
        }

        addStaticObject(rr, cx, cy);
        addRandomObjects(rr, cx, cy);
    }

    /**
     * Each plot variant first paints its 3-by-3 footprint with texture 3 through addBlock, then
     * hands rx, ry to the matching structures method, if it has one.
     */
    public void addBuildingPlot(int rx, int ry, Random rr) {
        addBlock(rx, ry, 3);
        model.terrain.structures.addBlock(rx, ry, rr);
    }

    public void addLotPlot(int rx, int ry) {
        addBlock(rx, ry, 3);
    }

    public void addFencedPlot(int rx, int ry, Random rr) {
        addBlock(rx, ry, 3);
        model.terrain.structures.addFencedBlock(rx, ry, rr);
    }


    /**
     * Paints the 3-by-3 square centred on rx, ry. Tiles outside the grid are skipped by
     * safeTexture.
     */
    public void addBlock(int rx, int ry, int t) {
        for (int j = -1; j < 2; j++) {
            for (int m = -1; m < 2; m++) {
                safeTexture(rx + j, ry + m, t);
            }
        }
    }

    /**
     * Writes only inside 0..48 on both axes, the size of the 49-by-49 texture grid. Out-of-range
     * writes are dropped without notice.
     */
    public void safeTexture(int x, int y, int t) {
        if (x > -1 && x < 49 && y > -1 && y < 49) {
            terrain.textures[x][y] = t;
        }
    }

    /**
     * Accepts rx, ry only if all nine tiles of the 3-by-3 area hold 1 or 2 and each tile centre,
     * at tile * 8 + 4 world units, is at least 3 high. It returns false at the first tile that
     * fails, and off-grid tiles read 99 and so fail.
     */
    public boolean isWasteGround(int rx, int ry) {
        boolean result = false;

        for (int j = -1; j < 2; j++) {
            for (int m = -1; m < 2; m++) {
                float px = (rx+j)*8+4;
                float pz = (ry+m)*8+4;
                float py = model.terrain.getHeightNoOffset(px,pz);

                if (safeGetTexture(rx + j, ry + m) == 1 || safeGetTexture(rx + j, ry + m) == 2) {
                   if (py < 3.0f) return result;
                } else return result;
            }
        }

        return true;
    }

    /**
     * Looks only at the centre tile: codes 0..3 pass, while road codes and off-grid tiles (99)
     * fail.
     */
    public boolean isSuitableforBuildings(int rx, int ry) {
        boolean result = false;
        if (safeGetTexture(rx, ry) == 1 || safeGetTexture(rx, ry) == 2 || safeGetTexture(rx, ry) == 0 || safeGetTexture(rx, ry) == 3) result = true;
        return result;
    }

    /**
     * Checks the tiles two steps up, left, down and right. A road code 4, 5 or 6 in any of them
     * makes the result true.
     */
    public boolean isNearRoad(int rx, int ry) {
        boolean result = false;
        if (safeGetTexture(rx, ry-2) == 4 || safeGetTexture(rx, ry-2) == 5 || safeGetTexture(rx, ry-2) == 6) result = true;
        if (safeGetTexture(rx-2, ry) == 4 || safeGetTexture(rx-2, ry) == 5 || safeGetTexture(rx-2, ry) == 6) result = true;
        if (safeGetTexture(rx, ry+2) == 4 || safeGetTexture(rx, ry+2) == 5 || safeGetTexture(rx, ry+2) == 6) result = true;
        if (safeGetTexture(rx+2, ry) == 4 || safeGetTexture(rx+2, ry) == 5 || safeGetTexture(rx+2, ry) == 6) result = true;
        return result;
    }

    /**
     * True when any of the four direct neighbours holds 3, 7 or 0. Off-grid neighbours read 99 and
     * never count.
     */
    public boolean scanForTiles(int rx, int ry) {
        boolean result = false;
        if (safeGetTexture(rx, ry+1) == 3 || safeGetTexture(rx, ry-1) == 3 || safeGetTexture(rx+1, ry) == 3 || safeGetTexture(rx-1, ry) == 3) result = true;
        if (safeGetTexture(rx, ry+1) == 7 || safeGetTexture(rx, ry-1) == 7 || safeGetTexture(rx+1, ry) == 7 || safeGetTexture(rx-1, ry) == 7) result = true;
        if (safeGetTexture(rx, ry+1) == 0 || safeGetTexture(rx, ry-1) == 0 || safeGetTexture(rx+1, ry) == 0 || safeGetTexture(rx-1, ry) == 0) result = true;
        return result;
    }

    /**
     * Returns 99 outside the grid. No check in this class compares against 99, so off-grid tiles
     * fail every test.
     */
    public int safeGetTexture(int x, int y) {
        int value = 99;
        if (x > -1 && x < 49 && y > -1 && y < 49) {
            value = terrain.textures[x][y];
        }
        return value;
    }

    /**
     * Overwrites only tiles still holding 1 or 2, so road edges keep lanes and other textures that
     * are already painted.
     */
    public void safeTextureGrassOnly(int x, int y, int t) {
        if (x > -1 && x < 49 && y > -1 && y < 49 && (terrain.textures[x][y] == 1 || terrain.textures[x][y] == 2)) {
            terrain.textures[x][y] = t;
        }
    }

    /**
     * Fills one 8-by-8 quarter of local cell cx, cy, with ux and uy picking the quarter. For
     * example, ux = 1, uy = 0 in cell (2, 2) covers x 40..47 and y 32..39.
     */
    public void textureQuadrant(int ux, int uy, int t, int cx, int cy) {
        for (int k = 0; k < 8; k++) {
            for (int l = 0; l < 8; l++) {
                safeTexture(cx * 16 + ux * 8 + k, cy * 16 + uy * 8 + l, t);
            }
        }
    }

    /**
     * Coordinates here are world units: 8 per tile and 128 per cell, so cell 1 spans 128..255.
     * rr.nextInt(3) is redrawn on each pass, so the loop stops at the first draw not above k and
     * runs at most twice.
     */
    public void addRandomObjects(Random rr, int ax, int ay) {
        for (int k = 0; k < rr.nextInt(3); k++) {
            int rx = rr.nextInt(128) + ax * 16 * 8;
            int ry = rr.nextInt(128) + ay * 16 * 8;
            float rz = model.terrain.getHeightNoOffset(rx,ry);

            if (rz > 2) {
                // Each spot above height 2 gets one pickup, plus up to three more at the same
                // point, each with chance 1 in 5.
                model.objects.addRandomPickup(rx, rz, ry, rr.nextInt(1600 * 256));
                if (rr.nextInt(5) == 1) model.objects.addRandomPickup(rx, rz, ry, rr.nextInt(1600 * 256));
                if (rr.nextInt(5) == 1) model.objects.addRandomPickup(rx, rz, ry, rr.nextInt(1600 * 256));
                if (rr.nextInt(5) == 1) model.objects.addRandomPickup(rx, rz, ry, rr.nextInt(1600 * 256));
            }
        }
    }

    public void addStaticObject(Random rr, int cx, int cy) {
        // As in addRandomObjects, the bound is redrawn on every pass, so the loop ends at the
        // first draw not above k and runs at most 18 times.
        for (int k = 0; k < rr.nextInt(19); k++) {
            int rx = rr.nextInt(128) + cx * 16 * 8;
            int ry = rr.nextInt(128) + cy * 16 * 8;
            float rz = model.terrain.getHeightNoOffset(rx,ry);

            // A spot is used only if it stands above height 2 and its tile holds 1 or 2. The tile
            // is found by dividing by 8, e.g. x = 200 falls in tile 25.
            if (rz > 2 && (safeGetTexture(rx/8, ry/8) == 2 || safeGetTexture(rx/8, ry/8) == 1)) {
                model.objects.addObjectUp(rx,rz,ry, new TextureUnit(0, 224.0f, 64.0f,64.0f));
            }
        }

    }


}
