/*
 * Generates a road network for the tile grid in three steps. initRoads scatters candidate points
 * over a 6-by-6 block of world cells, processConnections joins suitably spaced pairs into L-shaped
 * pairs of straight segments, and applyRoads paints those segments into a tile grid with a border
 * of texture 3. The points and connections lists carry state between the steps, and initRoads
 * empties both, so it runs first for each new area. Coordinates are tiles, 16 per cell, and may
 * fall outside the 48-by-48 range that applyRoads paints.
 */
package com.dalrafen.zombieapocalypse;

import java.util.ArrayList;
import java.util.Random;

 public class G_roads {

    Random random;
    M_terrain terrain;
    ArrayList<RoadConnector> connections;
    ArrayList<RoadPoint> points;

    public G_roads(M_terrain terrain) {
        this.terrain = terrain;
        connections = new ArrayList<>();
        points = new ArrayList<>();
    }

    /**
     * Codes 70, 50, 58, 20, 25 and 35 get factor 20, and every other code gets 1. With factor 1,
     * nextInt(1) always gives 0, which never beats a density of at least 1, so such cells get no
     * road points.
     */
    public int getRoadFactor(int rx, int ry) {
        int cellType = terrain.model.world.world[rx - 1][ry - 1].r;
        int result = 1;

        if (cellType == 70) result = 20;
        if (cellType == 50) result = 20;
        if (cellType == 58) result = 20;
        if (cellType == 20) result = 20;
        if (cellType == 25) result = 20;
        if (cellType == 35) result = 20;


        return result;
    }

    /**
     * The density is the threshold that a draw from nextInt(roadFactor) must exceed. With factor
     * 20, a density of 16 leaves 17..19 (3 chances in 20), 14 gives 5 in 20, and 15 gives 4 in 20.
     */
    public int getRoadDensity(int rx, int ry) {
        int cellType = terrain.model.world.world[rx - 1][ry - 1].r;
        int result = 1;

        if (cellType == 70) result = 16;
        if (cellType == 50) result = 16;
        if (cellType == 58) result = 16;
        if (cellType == 20) result = 16;
        if (cellType == 25) result = 14;
        if (cellType == 35) result = 15;

        return result;
    }



    public void initRoads(int px, int py) {

        connections.clear();
        points.clear();

        // Covers cells from two before to three after px, py. ox and oy place each cell's 16
        // tiles, so i = -2 starts at tile -32.
        for (int i = -2; i < 4; i++) {
            for (int j = -2; j < 4; j++) {
                // where in world
                int ax = px + i;
                int ay = py + j;

                Random rr = new Random(ax * ax + (ax+1)*(ay+1));
                int roadFactor = getRoadFactor(ax, ay);
                int roadDensity = getRoadDensity(ax, ay);
                int ox = i * 16;
                int oy = j * 16;

                for (int k = 0; k < 4; k++) {
                    for (int l = 0; l < 4; l++) {

                        // There are four candidates per axis, at tile offsets 2, 6, 10 and 14 in
                        // the cell. Height is sampled at the tile centre, tile * 8 + 4, and must
                        // exceed 3.
                        int rpx = k * 4 + ox + 2;
                        int rpy = l * 4 + oy + 2;

                        float height = terrain.getHeightNoOffsetLarge(rpx*8+4,rpy*8+4);

                        if (rr.nextInt(roadFactor) > roadDensity && height > 3) {
                            points.add(new RoadPoint(rpx,rpy));
                        }
                    }
                }
            }
        }
    }

    /**
     * Takes each ordered pair of distinct points whose x and y distances both lie in 6..15. It
     * adds a horizontal segment along the first point's row, then a vertical one along the second
     * point's column. Both orders of a pair qualify, so each pair yields two L shapes with
     * opposite corners, e.g. (2,2) and (10,14) give (2,2)-(10,2)-(10,14) and (10,14)-(2,14)-(2,2).
     * Points closer than 6 on either axis are never joined, and connections are appended, not
     * cleared.
     */
    public void processConnections() {
        for (int i = 0; i < points.size(); i++) {
            int pointx1 = points.get(i).x;
            int pointy1 = points.get(i).y;

            for (int j = 0; j < points.size(); j++) {
                if(j != i) {
                    int pointx2 = points.get(j).x;
                    int pointy2 = points.get(j).y;

                    int diffx = Math.abs(pointx1-pointx2);
                    int diffy = Math.abs(pointy1-pointy2);

                    if (diffx > 5 && diffx < 16) {
                        if (diffy > 5 && diffy < 16) {
                            // corner piece
                            connections.add(new RoadConnector(pointx1,pointy1,pointx2,pointy1));
                            connections.add(new RoadConnector(pointx2,pointy1,pointx2,pointy2));
                        }
                    }
                }
            }

        }
    }

    public void lookforConnections() {
        for (int i = 0; i < connections.size(); i++) {

        }
    }


    /**
     * Paints each connector into t in place and returns the same array. Vertical segments write 4
     * and horizontal ones write 5; a tile already holding the other direction, or 6, becomes 6 to
     * mark a crossing. Only tiles 0..47 are touched.
     */
    public int[][] applyRoads(int[][] t) {

        for (int i = 0; i < connections.size() ; i++) {
            int x1 = connections.get(i).x1;
            int x2 = connections.get(i).x2;
            int y1 = connections.get(i).y1;
            int y2 = connections.get(i).y2;

            int startx = Math.min(x1,x2);
            int starty = Math.min(y1,y2);
            int endx = Math.max(x1,x2);
            int endy = Math.max(y1,y2);

            for (int a = startx; a < endx+1; a++) {
                for (int b = starty; b < endy+1; b++) {
                    if (a > -1 && a < 48 && b > -1 && b < 48) {
                        // road placement
                        if (startx == endx) {
                            if (t[a][b] == 5 || t[a][b] == 6) t[a][b] = 6;
                            else t[a][b] = 4;
                        }

                        if (starty == endy) {
                            if (t[a][b] == 4 || t[a][b] == 6) t[a][b] = 6;
                            else t[a][b] = 5;
                        }

                        // border the road with texture 3
                        for (int o = -1; o < 2; o++) {
                            for (int p = -1; p < 2; p++) {
                                int aa = a+o;
                                int bb = b+p;

                                if (aa > -1 && aa < 48 && bb > -1 && bb < 48) {
                                    // Road codes are kept. A border tile of 3 becomes road again
                                    // when another segment later passes over it, since 3 is not a
                                    // road code.
                                    if (t[aa][bb] != 4 && t[aa][bb] != 5 && t[aa][bb] != 6) {
                                        t[aa][bb] = 3;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return t;
    }

    /**
     * A candidate road point in tile coordinates.
     */
    class RoadPoint {
        int x, y;

        public RoadPoint(int x, int y) {
            this.x = x;
            this.y = y;
        }
    }

    /**
     * One straight segment; processConnections always makes x or y equal at both ends.
     */
    public class RoadConnector {
        int x1,y1,x2,y2;

        public RoadConnector(int x1, int y1, int x2, int y2) {
            this.x1 = x1;
            this.x2 = x2;
            this.y1 = y1;
            this.y2 = y2;
        }

    }
}
