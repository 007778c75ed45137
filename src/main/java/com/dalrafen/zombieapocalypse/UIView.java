package com.dalrafen.zombieapocalypse;

import android.opengl.Matrix;

/**
 * Draws the HUD and the menus from UIModel, 8 floats a vertex (x, y, z, u, v, r, g, b), over the
 * 640x480 space. It has no game of its own: it loads through MenuScreen's, set by the title.
 */
public class UIView extends ObjectView {

	private final float[] mProjectionMatrix = new float[16];

	public UIView() {
		super(new Helpers(MenuScreen.game), "ui.png", 8);
	}

	public void refresh(float[] vertices) {
		updateVertices(vertices);
	}

	public void present() {
		Matrix.orthoM(mProjectionMatrix, 0, 0, 640, 0, 480, -1, 1);
		draw(mProjectionMatrix);
	}
}
