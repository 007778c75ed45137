/*
 * Draws a textured, vertex-coloured terrain mesh with OpenGL ES 2.0. The constructor compiles both
 * shaders, loads both textures and links the program once. updateVertices copies an interleaved
 * float array into a direct buffer, and draw points the three shader attributes at that buffer,
 * binds both textures and issues one triangle draw. updateVertices must run before the first draw,
 * because draw reads vertexBuffer. The fragment shader picks a texture for each fragment from the
 * vertex's untransformed height.
 */
package com.dalrafen.zombieapocalypse;

import android.opengl.GLES20;

import framework.picogames.com.GLGame2;
import framework.picogames.com.Game;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Random;

public class TerrainView {

    public static GLGame2 game;

    static float triangleCoords[];
    static int COORDS_PER_VERTEX = 3;
    FloatBuffer vertexBuffer;

    Random r;
    Helpers helpers;

    private int mProgram;
    private int mPositionHandle;
    private int mColorHandle;
    private int mTextureUniformHandle;
    private int mTextureUniformHandle2;
	private int mTextureCoordinateHandle;
	private int mMVPMatrixHandle;
    /**
     * Bytes between consecutive vertices: each vertex holds 3 position floats, 2 texture
     * coordinate floats and 4 colour floats, so 9 floats of 4 bytes each gives 36.
     */
    private int vertexStride = 9 * 4;
    private int mTextureDataHandle;
    private int mTextureDataHandle2;
    float u;
    public int x;
    public int y;
    
    final String vertexTerrainShader =
            "uniform mat4 u_MVPMatrix;      \n"
                    + "attribute vec4 a_Position;     \n"
                    + "attribute vec2 a_TexCoordinate;\n"
                    + "attribute vec4 a_Color;\n"
                    + "varying vec2 v_TexCoordinate;  \n"
                    + "varying float v_Z;  \n"
                    + "varying vec4 v_Color;  \n"
                    + "void main()                    \n"
                    + "{                              \n"
                    + "   v_TexCoordinate = a_TexCoordinate;          \n"
                    + "   v_Color = a_Color;          \n"
                    + "   gl_Position = u_MVPMatrix * a_Position;  \n"
                    + "   v_Z = a_Position.y;  \n"
                    + "}                              \n";
    /**
     * Fragments whose interpolated model-space y is above 0.5 sample u_Texture (texture unit 0);
     * all others sample u_Texture2 (unit 1). Both results are tinted by the interpolated vertex
     * colour.
     */
    final String fragmentTerrainShader =
            "precision mediump float;       \n"                
            + "uniform sampler2D u_Texture;        \n"     
            + "uniform sampler2D u_Texture2;        \n"     
            + "varying vec2 v_TexCoordinate;          \n" 
            + "varying vec4 v_Color;  \n"
            + "varying float v_Z;  \n"   
            + "void main()                    \n"                
            + "{                              \n"
            + "	if (v_Z > 0.5)                              \n"
            + "	{                              \n"
            + "   gl_FragColor = texture2D(u_Texture, v_TexCoordinate)* v_Color;     \n" 
            + "	}                              \n"        
            + "	else                              \n"
            + "	{                              \n"
            + "   gl_FragColor = texture2D(u_Texture2, v_TexCoordinate)* v_Color;     \n" 
            + "	}                              \n"
            + "}                              \n";
    
    
    public TerrainView(Game game) {
 
    	this.helpers = new Helpers(game);
    	initialise();
		}

    public void initialise(){



    	int vertexShader = helpers.loadShader(GLES20.GL_VERTEX_SHADER, vertexTerrainShader);
    	int fragmentShader = helpers.loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentTerrainShader);
    	
    	loadTextures();

    	 mProgram = GLES20.glCreateProgram();
    	 // Attribute locations are bound before linking because glBindAttribLocation only takes
    	 // effect at the next link; draw still looks them up by name.
    	 GLES20.glBindAttribLocation(mProgram, 0, "a_Position");
    	 GLES20.glBindAttribLocation(mProgram, 1, "a_TexCoordinate");
    	 GLES20.glBindAttribLocation(mProgram, 2, "a_Color");
    	 GLES20.glAttachShader(mProgram, vertexShader);
    	 GLES20.glAttachShader(mProgram, fragmentShader);
    	 GLES20.glLinkProgram(mProgram);
    	 
    	 
    }
    
    public void updateView(float[] a)
    {

    	updateVertices(a);
    }

    /**
     * Replaces the whole vertex buffer on each call. The array must be interleaved at 9 floats per
     * vertex (position, texture coordinate, colour) and hold at least as many vertices as draw
     * requests.
     */
    public void updateVertices(float[] a)
    {

    	// glVertexAttribPointer reads client memory through this buffer, so it is direct and in
    	// native byte order; 4 is the byte size of a float.
    	ByteBuffer bb = ByteBuffer.allocateDirect(
               a.length * 4);
       bb.order(ByteOrder.nativeOrder());
       
        System.out.println(a.length);
        vertexBuffer = bb.asFloatBuffer();
        // put leaves the position at the end of the data, so it is rewound to 0 before GL reads
        // from it.
        vertexBuffer.put(a);
        ((Buffer) vertexBuffer).position(0);
    }
    
    /**
     * If a texture fails to load, its handle keeps its previous value (0 on first load) and only a
     * stack trace is printed; draw then binds whatever that handle holds.
     */
    public void loadTextures()
    {
		try {
			mTextureDataHandle = helpers.loadTexture("terrain.png");
		} catch (IOException e) {
			e.printStackTrace();
		}

		try {
			mTextureDataHandle2 = helpers.loadTexture("sand.png");
		} catch (IOException e) {
			e.printStackTrace();
		}


    }
    public void draw(float[] mvpMatrix) {



		GLES20.glUseProgram(mProgram);

	    this.mMVPMatrixHandle = GLES20.glGetUniformLocation(mProgram, "u_MVPMatrix");

	    // get handle to vertex shader's a_Position member
	    mPositionHandle = GLES20.glGetAttribLocation(mProgram, "a_Position");
	    mTextureUniformHandle = GLES20.glGetUniformLocation(mProgram, "u_Texture");
	    mTextureUniformHandle2 = GLES20.glGetUniformLocation(mProgram, "u_Texture2");
	    mTextureCoordinateHandle = GLES20.glGetAttribLocation(mProgram, "a_TexCoordinate");
	    mColorHandle = GLES20.glGetAttribLocation(mProgram, "a_Color");

	    // Set the active texture unit to texture unit 0.
	    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);

	    // Bind the texture to this unit.
	    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandle);

	    // Tell the texture uniform sampler to use this texture in the shader by binding to texture unit 0.
	    GLES20.glUniform1i(mTextureUniformHandle, 0);

	    // Set the active texture unit to texture unit 1.
	    GLES20.glActiveTexture(GLES20.GL_TEXTURE1);

	    // Bind the texture to this unit.
	    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandle2);

	    // Tell the texture uniform sampler to use this texture in the shader by binding to texture unit 1.
	    GLES20.glUniform1i(mTextureUniformHandle2, 1);

	    // Prepare the triangle coordinate data
	    ((Buffer) vertexBuffer).position(0);   
	    // All three attribute pointers share this buffer and the 36-byte stride. Only the start
	    // position differs, counted in floats: 0 for position, 3 for texture coordinates and 5 for
	    // colour. The buffer's current position is taken when each pointer is set, so each
	    // reposition must come before its call.
	    GLES20.glVertexAttribPointer(mPositionHandle, COORDS_PER_VERTEX,
	                                 GLES20.GL_FLOAT, false,
	                                 vertexStride, vertexBuffer);
	    GLES20.glEnableVertexAttribArray(mPositionHandle);
	 
	    ((Buffer) vertexBuffer).position(3);
	    GLES20.glVertexAttribPointer(this.mTextureCoordinateHandle, 2, GLES20.GL_FLOAT, false, 
	    		vertexStride, vertexBuffer);   

	 
	    GLES20.glEnableVertexAttribArray(this.mTextureCoordinateHandle);
	    
	    ((Buffer) vertexBuffer).position(5);
	    GLES20.glVertexAttribPointer(mColorHandle, 4, GLES20.GL_FLOAT, false, 
	    		vertexStride, vertexBuffer);
	    GLES20.glEnableVertexAttribArray(mColorHandle);
	    
	    
	    // get handle to shape's transformation matrix
	    this.mMVPMatrixHandle = GLES20.glGetUniformLocation(mProgram, "u_MVPMatrix");

	    // Apply the projection and view transformation
	    GLES20.glUniformMatrix4fv(this.mMVPMatrixHandle, 1, false, mvpMatrix, 0);

	    // Draws 144 * 96 = 13824 vertices as 4608 separate triangles. The buffer from
	    // updateVertices must therefore hold at least 13824 * 9 = 124416 floats.
	    GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 144 * 96);

	    // Disable vertex array
	    GLES20.glDisableVertexAttribArray(mPositionHandle);
	    GLES20.glDisableVertexAttribArray(this.mTextureCoordinateHandle);
	    GLES20.glDisableVertexAttribArray(mColorHandle);

    }
    
}
