/*
 * Draws a menu of one large quad and three button quads from a single texture atlas with one
 * OpenGL ES 2.0 draw call, and turns touches near the buttons into a new or loaded game. The
 * constructor loads the atlas and appends six vertices per quad to tempVertices through
 * addQuadUVIndex. It then copies them into vertices in packVertices and builds the shader program
 * and a direct float buffer in initialise. That order matters because initialise reads vertices.
 * Each frame present sets the projection and draws every vertex, while update tests touch-up
 * events against the button centres.
 */
package com.dalrafen.zombieapocalypse;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.opengl.Matrix;

import framework.picogames.com.GLGame2;
import framework.picogames.com.Game;
import framework.picogames.com.Input;
import framework.picogames.com.Screen;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MenuScreen extends Screen {
	/**
	 * Static so that the static loadTexture can reach the asset loader; the constructor assigns it
	 * before its first loadTexture call.
	 */
	public static GLGame2 game;
	
	final String splashVertexShader =   "uniform mat4 u_MVPMatrix;      \n"
		+		"attribute vec4 a_Position;     \n"
		+       "attribute vec2 a_TexCoordinate;\n"
	    + "varying vec2 v_TexCoordinate;  \n"
		+ "void main()                    \n"
		+ "{                              \n" 
	    + "   v_TexCoordinate = a_TexCoordinate;          \n"
		+ "   gl_Position = u_MVPMatrix * a_Position;  \n"  // position in clip space
		+ "}                              \n"; 
		
	final String splashfragmentShader =
	      "precision mediump float;       \n"          
	    + "uniform sampler2D u_Texture;        \n"
	    + "varying vec2 v_TexCoordinate;          \n"
	    + "void main()                    \n"
	    + "{                              \n"
	    + "   gl_FragColor = texture2D(u_Texture, v_TexCoordinate);     \n"
	    + "}                              \n";
	
	Random r;
	/**
	 * Interleaved x, y, z, u, v floats: five per vertex, thirty per quad.
	 */
	float[] vertices;
	float u;
    private int mProgram; 
    private int mMVPMatrixHandle;
    private int mPositionHandle;
    private int mTextureUniformHandle;
    private int mTextureDataHandle;
    private int mTextureCoordinateHandle;
    private final float[] mMVPMatrix = new float[16];
	private final float[] mProjectionMatrix = new float[16];
	private final float[] mViewMatrix = new float[16];
    /**
     * Staging list filled by addQuadUVIndex and never cleared here, so quads added later only
     * reach vertexBuffer after packVertices and initialise run again.
     */
    ArrayList<Float> tempVertices = new ArrayList<Float>();
    private FloatBuffer vertexBuffer;     
    int pointer;
 
		public MenuScreen(Game game) {
			super(game);
			
			MenuScreen.game = (GLGame2)game;	
					
			
			//create texture id
			try {
				mTextureDataHandle = MenuScreen.loadTexture("ztitle.png");
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			pointer = 0;		
			
			// A 256 by 96 quad centred at (320, 384) in the 640 by 480 space, sampling the atlas
			// region at (0, 0) spanning 512 by 128 pixels.
			addQuadUVIndex(320, 384, 256, 96, 0, 0, 512, 128);
			
			// Three 24 by 32 button quads centred at y 192; their centres match the points update
			// tests, so moving a quad means changing the matching clickNearTo call too.
			addQuadUVIndex(160, 192, 24, 32, 256, 128, 64, 64);
			addQuadUVIndex(320, 192, 24, 32, 320, 128, 64, 64);
			addQuadUVIndex(480, 192, 24, 32, 256, 192, 64, 64);
			
			packVertices();
			initialise();

		}
		
		/**
		 * Places glyph centres 10 units apart, so the i-th character sits at x + 10i; an empty
		 * word adds nothing.
		 */
		public void addWord(String word, float x, float y)
		{	
			
			for (int i=0;i<word.length();i++)
			{
				String s = word.substring(i,i+1);
				addLetter(s,i*10+x,y);
			}
			
			
		}
		
		/**
		 * Maps one character to a 32 by 32 atlas cell in rows of eight, starting at pixel (0,
		 * 128); for example "K" gives tx 64 and ty 160. Any unlisted string, including lower-case
		 * letters, keeps the starting cell that "A" uses, and every glyph is drawn 16 by 16.
		 */
		public void addLetter(String letter, float x, float y)
		{
			float tx = 0;
			float ty = 128;
			
			if (letter.equals("A"))
				{tx+=0;ty+=0;}
			else if (letter.equals("B"))
				{tx+=32;ty+=0;}
			else if (letter.equals("C"))
				{tx+=64;ty+=0;}
			else if (letter.equals("D"))
				{tx+=96;ty+=0;}
			else if (letter.equals("E"))
				{tx+=128;ty+=0;}
			else if (letter.equals("F"))
				{tx+=160;ty+=0;}
			else if (letter.equals("G"))
				{tx+=192;ty+=0;}
			else if (letter.equals("H"))
				{tx+=224;ty+=0;}
			else if (letter.equals("I"))
				{tx+=0;ty+=32;}
			else if (letter.equals("J"))
				{tx+=32;ty+=32;}
			else if (letter.equals("K"))
				{tx+=64;ty+=32;}
			else if (letter.equals("L"))
				{tx+=96;ty+=32;}
			else if (letter.equals("M"))
				{tx+=128;ty+=32;}
			else if (letter.equals("N"))
				{tx+=160;ty+=32;}
			else if (letter.equals("O"))
				{tx+=192;ty+=32;}
			else if (letter.equals("P"))
				{tx+=224;ty+=32;}
			else if (letter.equals("Q"))
				{tx+=0;ty+=64;}
			else if (letter.equals("R"))
				{tx+=32;ty+=64;}
			else if (letter.equals("S"))
				{tx+=64;ty+=64;}
			else if (letter.equals("T"))
				{tx+=96;ty+=64;}
			else if (letter.equals("U"))
				{tx+=128;ty+=64;}
			else if (letter.equals("V"))
				{tx+=160;ty+=64;}
			else if (letter.equals("W"))
				{tx+=192;ty+=64;}
			else if (letter.equals("X"))
				{tx+=224;ty+=64;}
			else if (letter.equals("Y"))
				{tx+=0;ty+=96;}
			else if (letter.equals("Z"))
				{tx+=32;ty+=96;}
			else if (letter.equals("."))
				{tx+=64;ty+=96;}
			else if (letter.equals("!"))
				{tx+=96;ty+=96;}
			else if (letter.equals(","))
				{tx+=128;ty+=96;}
			else if (letter.equals("1"))
				{tx+=160;ty+=96;}
			else if (letter.equals("2"))
				{tx+=192;ty+=96;}
			else if (letter.equals("3"))
				{tx+=224;ty+=96;}
			else if (letter.equals("4"))
				{tx+=0;ty+=128;}
			else if (letter.equals("5"))
				{tx+=32;ty+=128;}
			else if (letter.equals("6"))
				{tx+=64;ty+=128;}
			else if (letter.equals("7"))
				{tx+=96;ty+=128;}
			else if (letter.equals("8"))
				{tx+=128;ty+=128;}
			else if (letter.equals("9"))
				{tx+=160;ty+=128;}
			else if (letter.equals("0"))
				{tx+=192;ty+=128;}
			else if (letter.equals(" "))
				{tx+=224;ty+=128;}
			
			addQuadUVIndex(x,y,16,16,tx,ty,32,32);
			
		}
		
		/**
		 * Copies the staging list into the array that initialise wraps; pointer grows by the
		 * number of floats copied.
		 */
		public void packVertices()
		{
			vertices = new float[tempVertices.size()];
			
			for (int i=0;i<tempVertices.size();i++)
			{
				vertices[i] = tempVertices.get(i);
				pointer++;
			}
		}
		
		/**
		 * Appends two triangles centred at (x, y): bottom-left, top-left, top-right, then
		 * top-right, bottom-left, bottom-right. The u, v, udim and vdim arguments are atlas
		 * pixels, divided by 512. Each UV edge moves 0.001 inward, so the full-width range 0 to
		 * 512 maps to 0.001 to 0.999. The bottom edge takes v2 and the top edge v1, which puts the
		 * bitmap's top row at the top of the quad in this y-up space.
		 */
		public void addQuadUVIndex(float x, float y, float width, float height, float u, float v, float udim, float vdim)
		{
		      float u1 = (u)/512.0f + 0.001f;
		      float v1 = (v)/512.0f + 0.001f;
		      float u2 = (u+udim)/512.0f - 0.001f;
		      float v2 = (v+vdim)/512.0f - 0.001f;

		        tempVertices.add(x-width/2); tempVertices.add(y-height/2); tempVertices.add(0.0f);tempVertices.add(u1); tempVertices.add(v2);
		        tempVertices.add(x-width/2); tempVertices.add(height/2+y); tempVertices.add(0.0f);tempVertices.add(u1); tempVertices.add(v1);
		        tempVertices.add(width/2+x); tempVertices.add(height/2+y); tempVertices.add(0.0f);tempVertices.add(u2); tempVertices.add(v1);
		        tempVertices.add(width/2+x); tempVertices.add(height/2+y); tempVertices.add(0.0f);tempVertices.add(u2); tempVertices.add(v1);
		        tempVertices.add(x-width/2); tempVertices.add(y-height/2); tempVertices.add(0.0f);tempVertices.add(u1); tempVertices.add(v2);
		        tempVertices.add(width/2+x); tempVertices.add(y-height/2); tempVertices.add(0.0f);tempVertices.add(u2); tempVertices.add(v2);	        
		}

		
		/**
		 * Must run on the GL thread with a current context. glBindAttribLocation only takes effect
		 * at link time, so it has to stay before glLinkProgram. The native-order direct buffer is
		 * what GL client-side vertex arrays need.
		 */
		public void initialise()
		{
			int vertexShader = MenuScreen.loadShader(GLES20.GL_VERTEX_SHADER, splashVertexShader);
	        int fragmentShader = MenuScreen.loadShader(GLES20.GL_FRAGMENT_SHADER, splashfragmentShader);
	        
	        mProgram = GLES20.glCreateProgram();             
	        GLES20.glBindAttribLocation(mProgram, 0, "a_Position");
	        GLES20.glBindAttribLocation(mProgram, 1, "a_TexCoordinate");
	        GLES20.glAttachShader(mProgram, vertexShader);   
	        GLES20.glAttachShader(mProgram, fragmentShader); 
	        GLES20.glLinkProgram(mProgram);   
	        ByteBuffer bb = ByteBuffer.allocateDirect(vertices.length * 4);
	        bb.order(ByteOrder.nativeOrder());
	    
	        vertexBuffer = bb.asFloatBuffer();
	        vertexBuffer.put(vertices);         
	        ((Buffer) vertexBuffer).position(0);
		}

		@Override
		public void update(float deltaTime) {
			List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
			game.getInput().getKeyEvents();
			
			int len = touchEvents.size();
			for(int i = 0; i < len; i++) {
				Input.TouchEvent event = touchEvents.get(i);
				
				// touch up
				if(event.type == 1) {
					
					// The left button starts a new game and the right one loads a save; both play
					// the click sound first.
					if(clickNearTo(event, 160, 192)) {
						Assets.click.play(0.1f);	
					
						//start singleplayer game
						newGame();
						
					}
					else if(clickNearTo(event, 320, 192)) { }
					
					else if(clickNearTo(event, 480, 192)) {
						Assets.click.play(0.1f);
						loadGame();
					}
					
					
					
					
				}
			}	
			
		}
		
		/**
		 * Flips the touch y as 480 minus y to match the bottom-up ortho space, then hits when the
		 * point lies strictly within 48 units. For example, a touch at (170, 290) becomes (170,
		 * 190), about 10.2 from (160, 192), so it hits.
		 */
		public boolean clickNearTo(Input.TouchEvent event, int x, int y)
		{
			int dx = event.x;
			int dy = 480-event.y;
		
			double distance = Math.sqrt((dx-x)*(dx-x)+(dy-y)*(dy-y));
			
			System.out.println(distance);
			
			if (distance<48)
				return true;
			else
				return false;
			
		}
		
		/**
		 * Does nothing when the stored "save" string is empty. Otherwise it stores 1 under "type"
		 * and switches to a new GameScreen. If that constructor throws IOException, the error is
		 * printed and this screen stays active.
		 */
		public void loadGame()
		{
			System.out.println("VALUE "+game.getString("save"));
			
			if(!game.getString("save").isEmpty())
			{
				//0 is new game, 1 is load game				
				game.commitInteger("type", 1);
				
				try {
					game.setScreen(new GameScreen(game));
				} catch (IOException e) {
					e.printStackTrace();
				}				
			}
		
		}
		
		/**
		 * Stores 0 under "type" before building GameScreen; unlike loadGame, it needs no stored
		 * save.
		 */
		public void newGame()
		{
			//0 is new game, 1 is load game
			game.commitInteger("type", 0);
			
			try {
				game.setScreen(new GameScreen(game));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		

		/**
		 * Clears to a fixed colour and enables alpha blending. It sets a 640 by 480 orthographic
		 * projection with y pointing up and an identity view, so vertex positions are in screen
		 * units.
		 */
		@Override
		public void present(float deltaTime) {
			
			
			GLES20.glClearColor( 0.7f, 0.33f, 0.24f, 1.0f );
			GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
			GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			GLES20.glEnable(GLES20.GL_BLEND);
		
			Matrix.orthoM(mProjectionMatrix, 0, 0, 640, 0, 480, -1, 1);
			
			
			Matrix.setIdentityM(mViewMatrix, 0);
			Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix,0, mViewMatrix, 0);
			
			
			Matrix.translateM(mMVPMatrix, 0, 0.0f, 0.0f, 0.0f);
				
			GLES20.glUseProgram(mProgram);
			
			mMVPMatrixHandle = GLES20.glGetUniformLocation(mProgram, "u_MVPMatrix");
		    mPositionHandle = GLES20.glGetAttribLocation(mProgram, "a_Position");
		    mTextureUniformHandle = GLES20.glGetUniformLocation(mProgram, "u_Texture");
		    mTextureCoordinateHandle = GLES20.glGetAttribLocation(mProgram, "a_TexCoordinate");	
		    
	        // Binds the atlas to unit 0 and sets its minification filter to linear every frame,
	        // replacing the nearest filter set in loadTexture.
	        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandle);
		    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
		    GLES20.glUniform1i(mTextureUniformHandle, 0);	
		    		      		         
			((Buffer) vertexBuffer).position(0);  		
	  		// Both attributes read the same interleaved buffer with a 20-byte stride, five floats.
	  		// Moving the position to 3 first makes texture coordinates start after x, y and z.
	  		GLES20.glVertexAttribPointer(mPositionHandle, 3, GLES20.GL_FLOAT, false, 20, vertexBuffer);
	  		GLES20.glEnableVertexAttribArray(mPositionHandle);

			((Buffer) vertexBuffer).position(3);  
	 	    GLES20.glVertexAttribPointer(mTextureCoordinateHandle, 2, GLES20.GL_FLOAT, false, 20, vertexBuffer);
	  		GLES20.glEnableVertexAttribArray(mTextureCoordinateHandle);
			   
			mMVPMatrixHandle = GLES20.glGetUniformLocation(mProgram, "u_MVPMatrix");
			GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);
			 	       	        
	        //draw the menu quads
	        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, vertices.length / 5);
		    GLES20.glDisableVertexAttribArray(mPositionHandle);
		}
		


		@Override
		public void pause() {
			
		}

		/**
		 * Rebuilds the program, vertex buffer and texture handle from the vertices already packed
		 * by the constructor.
		 */
		@Override
		public void resume() {
			initialise();
			
			//create texture id
			try {
				mTextureDataHandle = MenuScreen.loadTexture("ztitle.png");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void dispose() {
			
		}
		
		/**
		 * Creates and compiles a shader of the given type and returns its handle.
		 */
		public static int loadShader(int type, String shaderCode) {
	        
	         
	         int shader = GLES20.glCreateShader(type); 
	         
	         GLES20.glShaderSource(shader, shaderCode);	       
	         GLES20.glCompileShader(shader);
	         return shader;
	    }
		
		
	    /**
	     * Generates one texture name, decodes the asset through the static game's file IO, uploads
	     * it as level 0 with nearest filtering, and recycles the bitmap once GL holds its copy. A
	     * zero name raises a RuntimeException, and an IOException from reading the asset goes to
	     * the caller.
	     */
	    public static int loadTexture(final String fileName) throws IOException {
	    	
	    	
			final int[] textureHandle = new int[1];
			      
	        GLES20.glGenTextures(1, textureHandle, 0);
	 	         
			if (textureHandle[0] != 0)
			{
				final BitmapFactory.Options options = new BitmapFactory.Options();
				options.inScaled = false;	// No pre-scaling
		 
				InputStream stream = game.getFileIO().readAsset(fileName);
				final Bitmap bitmap = BitmapFactory.decodeStream(stream);   
				stream.close();
				 
				GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureHandle[0]);
				 
				GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
				GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
				 
				GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
		 		 
				bitmap.recycle();   
			}
			 
			if (textureHandle[0] == 0)
			{
				throw new RuntimeException("Error loading texture.");
			}
			 
			return textureHandle[0];
	    }

}
