/*
 * Holds a texture coordinate origin (u, v) and one size shared by both axes.
 */
package com.dalrafen.zombieapocalypse;

public class Texture {
    

    float u;
    float v;
    float size;
    
    public Texture(float u, float v, float size){

        this.u = u;
        this.v = v;
        this.size = size;
        
    }
    
}
