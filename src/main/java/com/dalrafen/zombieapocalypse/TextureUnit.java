/*
 * Holds a texture coordinate origin (u, v) with separate extents along u and v, unlike Texture's
 * single size.
 */
package com.dalrafen.zombieapocalypse;

public class TextureUnit {
    

    float u;
    float v;
    float usize;
    float vsize;
    
    public TextureUnit(float u, float v, float usize, float vsize){
    
        this.u = u;
        this.v = v;
        this.usize = usize;
        this.vsize = vsize;
        
    }
    
}
