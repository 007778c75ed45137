package com.dalrafen.zombieapocalypse;

/**
 * A HUD or menu box centred on (x, y), drawn from the atlas square at (u, v) of side dim. Item
 * slots carry the item's uid and quantity; other components have quantity -1 and the uid "NA",
 * which no item has.
 */
public class UIComponent {

	float x, y, width, height, u, v, dim;
	int id;
	String uid;
	int quantity;

	public UIComponent(float x, float y, float width, float height, float u, float v, float dim, int id) {
		this(x, y, width, height, u, v, dim, id, "NA", -1);
	}

	public UIComponent(float x, float y, float width, float height, float u, float v, float dim, int id, String uid, int quantity) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.u = u;
		this.v = v;
		this.dim = dim;
		this.id = id;
		this.uid = uid;
		this.quantity = quantity;
	}
}
