package com.dalrafen.zombieapocalypse;

import android.opengl.GLES20;

import framework.picogames.com.Game;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Random;

/**
 * Draws all structures in one call from an interleaved vertex array, textured from tiles in
 * structures.png.
 */
public class StructureView {
    public int x,y;
	/** This will be used to pass in the transformation matrix. */
	private int mMVPMatrixHandle;
	
	/** This will be used to pass in the texture. */
    private int mTextureUniformHandle;
    
    /** This will be used to pass in model position information. */
    private int mPositionHandle;

    /** This will be used to pass in model texture coordinate information. */
    private int mTextureCoordinateHandle;
    
    private int mTextureOffsetHandle;
    
    private int mTextureSizeHandle;
    
    /** This will be used to pass in model color information. */
    private int mColorHandle;

	final String vertexObjectShader =
	    "uniform mat4 u_MVPMatrix;      \n"     // A constant representing the combined model/view/projection matrix. 	            
      + "attribute vec4 a_Position;     \n"     // Per-vertex position information we will pass in.
      + "attribute vec2 a_TexCoordinate;\n"     // Per-vertex texture coordinate information we will pass in.
      + "attribute vec2 a_TexOffset;\n"
      + "attribute vec2 a_Size;\n"
      + "attribute vec4 a_Color;\n"     // Per-vertex color information we will pass in.
      + "varying vec2 v_TexCoordinate;  \n"     // This will be passed into the fragment shader.
      + "varying vec2 v_TexOffset;  \n"
      + "varying vec2 v_Size;  \n"
      + "varying vec4 v_Color;  \n"          // This will be passed into the fragment shader.      
      + "void main()                    \n"     // The entry point for our vertex shader. 
      + "{                              \n"
      // Pass through the color and texture coordinate.
      + "   v_TexCoordinate = a_TexCoordinate;          \n"
      + "   v_Color = a_Color;          \n"
      + "   v_TexOffset = a_TexOffset;          \n"
      + "   v_Size = a_Size;          \n"
      // gl_Position is a special variable used to store the final position.
      // Multiply the vertex by the matrix to get the final point in normalized screen coordinates.
      + "   gl_Position = u_MVPMatrix * a_Position;  \n"     
      + "}                              \n";   
   
   /**
    * The tile repeats v_Size times across the quad. mod keeps each repeat in [0,1), the result is
    * scaled to a 64/512 = 0.125 cell of the atlas, and v_TexOffset then picks the cell. With size
    * (3,1), one cell appears three times across.
    */
   final String fragmentObjectShader = 
    "precision mediump float;       \n"     // Set the default precision to medium. We don't need as high of a 
                                            // precision in the fragment shader.				
      + "uniform sampler2D u_Texture;        \n"     // The input texture.            
      + "varying vec2 v_TexCoordinate;          \n"     // Interpolated texture coordinate per fragment.
      + "varying vec2 v_TexOffset;          \n" 
      + "varying vec4 v_Color;  \n" 
      + "varying vec2 v_Size;          \n" 
      + "void main()                    \n"     // The entry point for our fragment shader.
      + "{                              \n"
      + "vec2 texCoord = v_TexCoordinate; \n"
      + "gl_FragColor = texture2D(u_Texture, v_TexOffset + mod(texCoord*vec2(v_Size.x, v_Size.y), vec2(1.0))*vec2(64.0/512.0)) * v_Color ; \n"       // Sample the tiled texture region and tint it with the color.		  
      + "}                              \n";   
      
    
    Random r;
          
    float u;
    
    ArrayList<Float> objectTemp;
    
    float[] vertexData;
    
    /**
     * Each vertex is 13 floats (position 3, texcoord 2, offset 2, size 2, color 4), which is 52
     * bytes. The float offsets 0, 3, 5, 7 and 9 in draw and the divisor in the vertex count must
     * match this layout.
     */
    private final int vertexStride=4*(3+2+2+2+4);
    
    private FloatBuffer vertexBuffer;
    
    Helpers helpers;
        
    GameModel model;
        
    private int mProgram;
    
    /** This is a handle to our texture data. */
    private int mTextureDataHandle;
        
    public StructureView(Game game)
    {
    	helpers = new Helpers(game);
    	initialise();
    }
    
    public void initialise()
    {
        final int vertexShader = helpers.loadShader(GLES20.GL_VERTEX_SHADER, vertexObjectShader);        
		final int fragmentShader = helpers.loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentObjectShader);

		try {
			// A failed load is only printed. The handle then stays 0, and drawing goes ahead with
			// texture 0.
			mTextureDataHandle = helpers.loadTexture("structures.png");
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// Create a vertexData program
		mProgram = GLES20.glCreateProgram();             // create empty vertexData program
		// Attribute locations take effect only at link time, so these calls must come before
		// glLinkProgram.
		GLES20.glBindAttribLocation(mProgram, 0, "a_Position");
		GLES20.glBindAttribLocation(mProgram, 1, "a_TexCoordinate");
		GLES20.glBindAttribLocation(mProgram, 2, "a_TexOffset");
		GLES20.glBindAttribLocation(mProgram, 3, "a_Size");
		GLES20.glBindAttribLocation(mProgram, 4, "a_Color");
            
		GLES20.glAttachShader(mProgram, vertexShader);   // add the vertexData shader to vertexData program
		GLES20.glAttachShader(mProgram, fragmentShader); // add the fragment shader to vertexData program
		GLES20.glLinkProgram(mProgram);                  // creates OpenGL ES vertexData program executables
    }
    
    /**
     * Copies the data into a new direct buffer in native order, which GL requires for client-side
     * attribute pointers. The length should be a multiple of 13 floats, and the vertex count a
     * multiple of 3 for triangles.
     */
    public void updateVertices(float[] vertexData)
    {
    	this.vertexData =  vertexData;
        
	    ByteBuffer bb = ByteBuffer.allocateDirect(vertexData.length * 4);
	    bb.order(ByteOrder.nativeOrder());
	    vertexBuffer = bb.asFloatBuffer();
	    vertexBuffer.put(vertexData);
	    vertexBuffer.position(0);
	    System.out.println(vertexBuffer.capacity());
    }
        
    /**
     * updateVertices must have run before this, otherwise vertexBuffer and vertexData are null.
     */
    public void draw(float[] mvpMatrix)
    {

		// Tell OpenGL to use this program when rendering.
    	GLES20.glUseProgram(mProgram);   
		
    	// Uniform and attribute handles are looked up again on every draw.
    	mMVPMatrixHandle = GLES20.glGetUniformLocation(mProgram, "u_MVPMatrix");
		// get pointer to a_Position variable
        mPositionHandle = GLES20.glGetAttribLocation(mProgram, "a_Position");
        
    	mTextureUniformHandle = GLES20.glGetUniformLocation(mProgram, "u_Texture");
        mTextureCoordinateHandle = GLES20.glGetAttribLocation(mProgram, "a_TexCoordinate");
        mTextureOffsetHandle = GLES20.glGetAttribLocation(mProgram, "a_TexOffset");
        mTextureSizeHandle = GLES20.glGetAttribLocation(mProgram, "a_Size");
        mColorHandle = GLES20.glGetAttribLocation(mProgram, "a_Color");
                
        
        // Set the active texture unit to texture unit 0.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        // Bind the texture to this unit.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandle);                 
        // Tell the texture uniform sampler to use this texture in the shader by binding to texture unit 0.
        GLES20.glUniform1i(mTextureUniformHandle, 0);
        
		// Each attribute pointer starts at the buffer's current position, counted in floats. The
		// position must be set before each glVertexAttribPointer call.
		vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(mPositionHandle, 3, GLES20.GL_FLOAT, false, vertexStride, vertexBuffer);
        GLES20.glEnableVertexAttribArray(mPositionHandle);
        
		// Pass in the texture information
        vertexBuffer.position(3);
        GLES20.glVertexAttribPointer(mTextureCoordinateHandle, 2, GLES20.GL_FLOAT, false, vertexStride, vertexBuffer);		                
        GLES20.glEnableVertexAttribArray(mTextureCoordinateHandle);

		// Pass in the texture offset information
        vertexBuffer.position(5);
        GLES20.glVertexAttribPointer(mTextureOffsetHandle, 2, GLES20.GL_FLOAT, false, vertexStride, vertexBuffer);		                
        GLES20.glEnableVertexAttribArray(mTextureOffsetHandle);
        
		// Pass in the texture size information
        vertexBuffer.position(7);
        GLES20.glVertexAttribPointer(mTextureSizeHandle, 2, GLES20.GL_FLOAT, false, vertexStride, vertexBuffer);		                
        GLES20.glEnableVertexAttribArray(mTextureSizeHandle);
        
		// Pass in the color information
        vertexBuffer.position(9);
        GLES20.glVertexAttribPointer(mColorHandle, 4, GLES20.GL_FLOAT, false, vertexStride, vertexBuffer);		                
        GLES20.glEnableVertexAttribArray(mColorHandle);

		mMVPMatrixHandle = GLES20.glGetUniformLocation(mProgram, "u_MVPMatrix"); 	// Get pointer to u_MVPMatrix
		GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mvpMatrix, 0);

		// The vertex count is floats divided by 13. For example, 78 floats give 6 vertices, which
		// is two triangles.
		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, vertexData.length/(3+2+2+2+4));
        
        // The arrays are disabled after drawing so that later programs do not read these attribute
        // slots.
        GLES20.glDisableVertexAttribArray(mPositionHandle);
        GLES20.glDisableVertexAttribArray(mTextureOffsetHandle);
        GLES20.glDisableVertexAttribArray(mTextureCoordinateHandle);
        GLES20.glDisableVertexAttribArray(mTextureSizeHandle);
        GLES20.glDisableVertexAttribArray(mColorHandle);
    }

}
