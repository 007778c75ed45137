/*
 * Compiles one GL program and loads one texture when built, then draws an array of interleaved
 * floats as plain triangles. updateVertices copies the floats into a buffer that GL can read, and
 * draw points the position, uv and, only when floatsPerVertex is over 5, colour attributes at
 * offsets 0, 3 and 5 of each vertex. The constructor and draw make GL calls, so they need a
 * current GL context, and updateVertices must run before the first draw.
 */
package com.dalrafen.zombieapocalypse;

import android.opengl.GLES20;

import framework.picogames.com.Game;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws M_objects' quads, 5 floats a vertex (x, y, z, u, v), from the 512-pixel sprite atlas.
 * NPCView, WaterView and UIView draw through the same code: a vertex may carry a colour after its
 * uv, 3 floats (r, g, b) or 4 (r, g, b, alpha), that tints the texture.
 */
public class ObjectView {

	/**
	 * Passes uv and colour through unchanged and places each vertex by the single matrix that draw
	 * uploads.
	 */
	final String vertexObjectShader =
		  "uniform mat4 u_MVPMatrix;      \n"
		+ "attribute vec4 a_Position;     \n"
		+ "attribute vec2 a_TexCoordinate;\n"
		+ "attribute vec4 a_Color;\n"
		+ "varying vec2 v_TexCoordinate;  \n"
		+ "varying vec4 v_Color;  \n"
		+ "void main()                    \n"
		+ "{                              \n"
		+ "   v_TexCoordinate = a_TexCoordinate;          \n"
		+ "   v_Color = a_Color;          \n"
		+ "   gl_Position = u_MVPMatrix * a_Position;  \n"
		+ "}                              \n";

	/**
	 * Multiplies the texel by the vertex colour, so a colour of (1, 1, 1, 1) leaves the texture as
	 * it is.
	 */
	final String fragmentObjectShader =
		  "precision mediump float;       \n"
		+ "uniform sampler2D u_Texture;        \n"
		+ "varying vec2 v_TexCoordinate;          \n"
		+ "varying vec4 v_Color;  \n"
		+ "void main()                    \n"
		+ "{                              \n"
		+ "   gl_FragColor = texture2D(u_Texture, v_TexCoordinate) * v_Color;     \n"
		+ "}                              \n";

	Helpers helpers;
	String textureName;
	/**
	 * Sets the stride and whether a colour is read: 5 for the plain views, 8 for UIView, 9 for
	 * WaterView.
	 */
	int floatsPerVertex;

	/**
	 * GL handles, replaced each time initialise runs.
	 */
	int mProgram;
	int mTextureDataHandle;

	/**
	 * Kept for its length, which gives draw its vertex count.
	 */
	float[] vertexData;
	FloatBuffer vertexBuffer;

	public ObjectView(Game game) {
		this(new Helpers(game), "sprites.png", 5);
	}

	ObjectView(Helpers helpers, String textureName, int floatsPerVertex) {
		this.helpers = helpers;
		this.textureName = textureName;
		this.floatsPerVertex = floatsPerVertex;
		initialise();
	}

	/**
	 * Each call makes a new program and loads the texture again, which is how a view gets fresh
	 * handles once the GL context is made again. Attribute slots 0, 1 and 2 are bound before
	 * linking because the bindings only take effect at link time.
	 */
	public void initialise() {
		int vertexShader = helpers.loadShader(GLES20.GL_VERTEX_SHADER, vertexObjectShader);
		int fragmentShader = helpers.loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentObjectShader);

		try {
			mTextureDataHandle = helpers.loadTexture(textureName);
		} catch (IOException e) {
			e.printStackTrace();
		}

		mProgram = GLES20.glCreateProgram();
		GLES20.glBindAttribLocation(mProgram, 0, "a_Position");
		GLES20.glBindAttribLocation(mProgram, 1, "a_TexCoordinate");
		GLES20.glBindAttribLocation(mProgram, 2, "a_Color");
		GLES20.glAttachShader(mProgram, vertexShader);
		GLES20.glAttachShader(mProgram, fragmentShader);
		GLES20.glLinkProgram(mProgram);
	}

	public void updateVertices(float[] vertexData) {
		this.vertexData = vertexData;

		// Four bytes a float, in the device's native order, because GL reads a client-side buffer
		// as raw memory.
		ByteBuffer bb = ByteBuffer.allocateDirect(vertexData.length * 4);
		bb.order(ByteOrder.nativeOrder());
		vertexBuffer = bb.asFloatBuffer();
		vertexBuffer.put(vertexData);
		vertexBuffer.position(0);
	}

	public void draw(float[] mvpMatrix) {
		GLES20.glUseProgram(mProgram);

		int positionHandle = GLES20.glGetAttribLocation(mProgram, "a_Position");
		int textureCoordinateHandle = GLES20.glGetAttribLocation(mProgram, "a_TexCoordinate");
		int colorHandle = GLES20.glGetAttribLocation(mProgram, "a_Color");

		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandle);
		GLES20.glUniform1i(GLES20.glGetUniformLocation(mProgram, "u_Texture"), 0);

		// The stride is in bytes: 8 floats give 32.
		int vertexStride = floatsPerVertex * 4;
		vertexBuffer.position(0);
		GLES20.glVertexAttribPointer(positionHandle, 3, GLES20.GL_FLOAT, false, vertexStride, vertexBuffer);
		GLES20.glEnableVertexAttribArray(positionHandle);

		// glVertexAttribPointer starts at the buffer's current position, so position 3 skips x, y
		// and z, and position 5 below skips the uv as well.
		vertexBuffer.position(3);
		GLES20.glVertexAttribPointer(textureCoordinateHandle, 2, GLES20.GL_FLOAT, false, vertexStride, vertexBuffer);
		GLES20.glEnableVertexAttribArray(textureCoordinateHandle);

		if (floatsPerVertex > 5) {
			vertexBuffer.position(5);
			// With 8 floats the colour has 3 components and GL fills in an alpha of 1; with 9 the
			// ninth float is the alpha.
			GLES20.glVertexAttribPointer(colorHandle, floatsPerVertex - 5, GLES20.GL_FLOAT, false, vertexStride, vertexBuffer);
			GLES20.glEnableVertexAttribArray(colorHandle);
		} else {
			// no colour in the vertex: draw the texture as it is
			GLES20.glVertexAttrib4f(colorHandle, 1, 1, 1, 1);
		}

		GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(mProgram, "u_MVPMatrix"), 1, false, mvpMatrix, 0);

		// Vertices are floats over floatsPerVertex: 7776 water floats over 9 give 864 vertices,
		// which is 12 * 12 * 6.
		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, vertexData.length / floatsPerVertex);

		GLES20.glDisableVertexAttribArray(positionHandle);
		GLES20.glDisableVertexAttribArray(textureCoordinateHandle);
		GLES20.glDisableVertexAttribArray(colorHandle);
	}
}
