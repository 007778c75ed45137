/*
 * Builds the 2D overlay as a flat float array of textured quads for the current game mode.
 * getVertices resets a shared write index, picks what to draw from gameModel.mode, and writes
 * quads into one fixed buffer through the two addQuadUVIndex overloads; text is drawn as one
 * 8-pixel glyph quad per character. The inventory and shop screens rebuild componentsMenu on every
 * getVertices call from the inventory, the shop list and currentInvUID, while componentsGame is
 * filled once in the constructor. The caller receives a trimmed copy of the buffer.
 */
package com.dalrafen.zombieapocalypse;

import java.util.ArrayList;
import java.util.Arrays;

public class UIModel {
	
	/**
	 * HUD components drawn in modes 0 and 2; appended once by update(), so calling update() again
	 * duplicates them.
	 */
	ArrayList<UIComponent> componentsGame = new ArrayList<UIComponent>();
	/**
	 * Menu components; cleared and refilled by updateMenuRefresh or shopMenuRefresh each time
	 * getVertices draws mode 1 or 5.
	 */
	ArrayList<UIComponent> componentsMenu = new ArrayList<UIComponent>();
	ArrayList<UIComponent> nonClickables = new ArrayList<UIComponent>();
	GameModel gameModel;
	
	/**
	 * Fixed shop stock laid out in the shop grid; each entry's uid is matched against
	 * currentInvUID to show its description.
	 */
	ArrayList<InvItem> shop;
	
	/**
	 * Next free float index in vertexData, shared by every add method; getVertices and setVertices
	 * reset it to 0, so each call overwrites what the last one wrote.
	 */
	int pointer;
	String loot;
	String loot_target;
	
	/**
	 * Uid of the selected item; getVertices uses it to choose the description shown and, in mode
	 * 1, whether the use or the equip button is added.
	 */
	String currentInvUID;
	
	/**
	 * Each quad takes 6 vertices of 8 floats (48 floats), so these 30000 floats hold at most 625
	 * quads per frame; writing more throws ArrayIndexOutOfBoundsException.
	 */
	float vertexData[];
	
	public UIModel(GameModel gameModel){
		
		this.gameModel = gameModel;
		shop = new ArrayList<InvItem>();
		
		// The shop list must exist before this call, since initialiseShop appends to it.
		this.initialiseShop();
		
		currentInvUID = "";
		
		vertexData = new float[5*6*1000];
		
		update();
		updateMenu();
	}
	
	/**
	 * Appends seven entries; calling it a second time would list every item twice in the shop
	 * grid.
	 */
	public void initialiseShop(){
		
		shop.add(new InvItem("AMMO", 64, "64 ROUNDS. COST 120", Assets.invBullet, false));
		shop.add(new InvItem("WATER", 1, "WATER. COST 60", Assets.invDrink, false));
		shop.add(new InvItem("FOOD", 1, "CANNED FOOD. COST 60", Assets.invTin, false));
		shop.add(new InvItem("AK47", 1, "AK 47 RIFLE. COST   2000", Assets.invAK, false));
		shop.add(new InvItem("UZI", 1, "UZI 9MM SMG. COST   1400", Assets.invUzi, false));
		shop.add(new InvItem("SPEED", 1, "INCREASE SPEED.COST 500", Assets.shopSpeed, false));
		shop.add(new InvItem("STAM", 1, "INCREASE STAMINA.   COST 200", Assets.shopStamina, false));
		
	}
	
	/**
	 * Example: the first component is centred at (592,48) and is 64 wide, so it covers x 560 to
	 * 624 and y 16 to 80, sampling the 128-pixel atlas square at (0,0).
	 */
	public void update(){
		
		//(x,y,width,height,u,v,dim)
		// x, y, + or - width/2, y + or - height / 2
		componentsGame.add(new UIComponent(592,48,64,64,0,0,128,1));
		componentsGame.add(new UIComponent(48,432,64,64,256,0,128,2));
		
	}
	
	public void updateMenu(){
		
		componentsMenu.add(new UIComponent(48,432,64,64,256,0,128,2));
		
	}
	
	/**
	 * Scans the whole inventory and draws the description of every item whose uid matches, so
	 * duplicate uids would overlap their text in the same box.
	 */
	public void displayCurrentSelectedItem(String ui){
		
		for( int i=0; i<gameModel.inventory.items.size(); i++){
			if (ui.equals(gameModel.inventory.items.get(i).uid)){
				this.insertTextUI(gameModel.inventory.items.get(i).description);
			}
		}
		
	}
	
	public void displayCurrentSelectedShopItem(String ui){
		
		for( int i=0; i<shop.size(); i++){
			System.out.println(shop.get(i).uid);
			System.out.println(ui);
			if (ui.equals(shop.get(i).uid)){
				this.insertTextUI(shop.get(i).description);
			}
		}
		
	}
	
	/**
	 * Lays text in a 20-column by 10-row grid of 8-pixel cells, filling the top row (i=10) first;
	 * characters past 200 are dropped. Example: character index 20 goes to row i=9, column 0, at
	 * (x, y+72). Characters with no glyph still take a cell, so spaces leave gaps.
	 */
	public void insertTextUIAtLocation(String text, float x, float y){
				
		int counter = 0;
		for( int i=10; i>0; i--){
			for( int j=0; j<20; j++){
				if ( counter < text.length() ){
					String s = text.substring(counter, counter+1);
					this.addAlphaNumericVertex(s, x+j*8, y+i*8);
					counter +=1;
				}
			}
		}
		
	}
	
	/**
	 * Same layout with the origin fixed at (445,260), so the first row sits at y=340. Example: "AK
	 * 47 RIFLE. COST   2000" fills exactly 20 cells before "2000", which therefore starts the
	 * second row.
	 */
	public void insertTextUI(String text){
				
		int counter = 0;
		for( int i=10; i>0; i--){
			for( int j=0; j<20; j++){
				if ( counter < text.length() ){
					String s = text.substring(counter, counter+1);
					this.addAlphaNumericVertex(s, 445+j*8, 260+i*8);
					counter +=1;
				}
			}
		}
		
	}
	
	/**
	 * Rebuilds the shop screen: a slot component, the large display box, and the buy button as a
	 * background quad plus an icon quad sharing the same last argument, followed by one slot per
	 * shop item.
	 */
	public void shopMenuRefresh(){
		
		componentsMenu.clear();
		nonClickables.clear();
		componentsMenu.add(new UIComponent(48,432,64,64,256,0,128,2));
		// shop big display
		componentsMenu.add(new UIComponent(528,290,192,128,192,128,64,5));
		// buy button
		componentsMenu.add(new UIComponent(528,64,192,64,192,128,64,12));
		componentsMenu.add(new UIComponent(528,64,64,64,320,160,32,12));
		
		// Slots fill column by column: j steps down a column of 5 before i moves right, across 6
		// columns, giving 30 slots. Example: item 7 lands at i=1, j=2, centred at (112,192). Items
		// past 30 are not shown.
		int counter = 0;
		for( int i=0; i<6; i++){
			for( int j=0; j<5; j++){
				if( counter < shop.size() ){
					InvItem item = shop.get(counter);
					componentsMenu.add(new UIComponent(i*64+48,j*64+64,48,48, item.texture.u, item.texture.v, 32, 4, item.uid, item.quantity));
					counter++;
				}
			}
		}
		
	}
	
	/**
	 * Rebuilds the inventory screen in the same way; each button is a 192- or 128-wide background
	 * followed by a 64-wide icon centred at the same point, both carrying the same last argument.
	 */
	public void updateMenuRefresh(){
		
		componentsMenu.clear();
		nonClickables.clear();
		componentsMenu.add(new UIComponent(48,432,64,64,256,0,128,2));
		// inventory big display
		componentsMenu.add(new UIComponent(528,290,192,128,192,128,64,5));
		// drop button
		componentsMenu.add(new UIComponent(528,160,192,64,192,128,64,6));
		componentsMenu.add(new UIComponent(528,160,64,64,256,128,32,6));
		// save button
		componentsMenu.add(new UIComponent(528,432,192,64,192,128,64,9));
		componentsMenu.add(new UIComponent(528,432,64,64,320,128,32,9));
		// exit button
		componentsMenu.add(new UIComponent(176,432,128,64,192,128,64,10));
		componentsMenu.add(new UIComponent(176,432,64,64,288,160,32,10));
		componentsMenu.add(new UIComponent(336,432,128,64,192,128,64,11));
		componentsMenu.add(new UIComponent(336,432,64,64,352,128,32,11));
		// The use and equip buttons share the same spot, so exactly one of them is added depending
		// on the selected item.
		if (gameModel.inventory.itemIsUsable(currentInvUID)){
			// use button
			componentsMenu.add(new UIComponent(528,64,192,64,192,128,64,7));
			componentsMenu.add(new UIComponent(528,64,64,64,256,160,32,7));
		}
		else{
			// equip button
			componentsMenu.add(new UIComponent(528,64,192,64,192,128,64,8));
			componentsMenu.add(new UIComponent(528,64,64,64,288,128,32,8));
		}
		
		// Same column-major 6 by 5 layout as the shop, so inventory items past the 30th get no
		// slot.
		int counter = 0;
		for( int i=0; i<6; i++){
			for( int j=0; j<5; j++){
				if( counter < gameModel.inventory.items.size() ){
					InvItem item = gameModel.inventory.items.get(counter);
					componentsMenu.add(new UIComponent(i*64+48,j*64+64,48,48, item.texture.u, item.texture.v, 32, 4, item.uid, item.quantity));
					counter++;
				}
			}
		}
		
	}
	
	/**
	 * Returns only the quads written during this call; any mode other than 0, 1, 2 or 5 yields an
	 * empty array.
	 */
	public float[] getVertices(){		
		
		pointer = 0;
				
		// Modes 0 and 2 draw the HUD. The health and stamina fills keep a left edge of 510 by
		// shifting their centre left by half the missing amount: health 60 gives centre 540 and
		// width 60, spanning 510 to 570 inside the 100-wide background at 560. Values above 100
		// clamp the shift to 0 and widen the bar on both sides.
		if( (gameModel.mode == 0) || (gameModel.mode == 2)){
			
			// HUD
			for (int i=0; i<componentsGame.size(); i++){
								
				this.addQuadUVIndex(componentsGame.get(i).x, componentsGame.get(i).y, componentsGame.get(i).width, componentsGame.get(i).height, componentsGame.get(i).u, componentsGame.get(i).v, componentsGame.get(i).dim);
				
			}
			
			// Healthbar - $UI1
			addQuadUVIndex(560,440,100,8,96,192,32);
			
			// Staminabar - $UI1
			addQuadUVIndex(560,416,100,8,96,192,32);
			
			//health
			float health = gameModel.player.health;
			//stamina
			float stamina = gameModel.player.stamina;

			//hungry, thirsty
			if ( gameModel.player.hunger < 25){
				addQuadUVIndex(518,460,16,16,64,224,32);
			}
			if ( gameModel.player.thirst < 25){
				addQuadUVIndex(550,460,16,16,64,256,32);
			}
			
			// Health - $UI1
			addQuadUVIndex(560-(Math.max(100 - health,0)/2),440,health,8,64,192,32);
			// Stamina - $UI1
			addQuadUVIndex(560-(Math.max(100 - stamina,0)/2),416,stamina,8,128,192,32);
			
			//Ammo text
			String clip = gameModel.player.gun.clip + " / " + gameModel.inventory.ammoCount();
			// Shows "clip / reserve" only while a gun is equipped; the spaces in the string take
			// cells but draw nothing.
			if (gameModel.player.gun.equipped){
				insertTextUIAtLocation(clip, 532, 316);
			}
			
			// money display
			String zDollars = "$" + gameModel.player.dollars;
			insertTextUIAtLocation(zDollars, 572, 380);

			// Mode 2 adds a full 640x480 overlay and a button after the HUD quads, so they come
			// later in the array than everything they cover.
			if (gameModel.mode == 2){
				
				// black screen overlay
				addQuadUVIndex(320,240,640,480,128,256,32);

				// menu button $blocks
				addQuadUVIndex(320,192,128,48, 192,192, 192, 64);
				
			}
			
		}
		else if (gameModel.mode == 1) {

			// inventory menu
			updateMenuRefresh();
			
			//(x,y,width,height,u,v,dim)
			for( int i=0; i<6; i++){
				// Empty 64x64 slot backgrounds are written before the components, so each item
				// icon (48x48) follows its background in the array.
				for( int j=0; j<5; j++){
					addQuadUVIndex(i*64+48,j*64+64,64,64,192,128,64);
				}
			}
			
			// menu components are drawn here only after updateMenuRefresh has rebuilt them for
			// this call.
			for (int i=0; i<componentsMenu.size(); i++){
				
				addQuadUVIndex(componentsMenu.get(i).x, componentsMenu.get(i).y, componentsMenu.get(i).width, componentsMenu.get(i).height, componentsMenu.get(i).u, componentsMenu.get(i).v, componentsMenu.get(i).dim);
				if (componentsMenu.get(i).quantity != -1){
					// Components with quantity -1 get no number. The text's first row adds 80 to
					// y, so the count lands at (x+16, y-22); example: the slot at (48,64) shows
					// its count starting at (64,42).
					insertTextUIAtLocation(Integer.toString(componentsMenu.get(i).quantity), 16+componentsMenu.get(i).x, componentsMenu.get(i).y-102);
				}
				// Marks the slot holding the equipped gun with a 16-pixel quad at offset
				// (-24,-24), inside the lower-left of its 64-pixel cell.
				if (componentsMenu.get(i).uid.equals(gameModel.player.gun.UID)){
					addQuadUVIndex(componentsMenu.get(i).x - 24, componentsMenu.get(i).y - 24, 16, 16, 128, 128, 32);
				}
								
			}			

			// Description text is written last, after every slot and button quad.
			displayCurrentSelectedItem(currentInvUID);
			
		}		
		else if (gameModel.mode == 5) {

			// shop menu
			shopMenuRefresh();
			
			//(x,y,width,height,u,v,dim)
			for( int i=0; i<6; i++){
				for( int j=0; j<5; j++){
					addQuadUVIndex(i*64+48,j*64+64,64,64,192,128,64);
				}
			}
			
			for (int i=0; i<componentsMenu.size(); i++){
			
				addQuadUVIndex(componentsMenu.get(i).x, componentsMenu.get(i).y, componentsMenu.get(i).width, componentsMenu.get(i).height, componentsMenu.get(i).u, componentsMenu.get(i).v, componentsMenu.get(i).dim);
			
			}
		
			// money display
			String zDollars = "$" + gameModel.player.dollars;
			insertTextUIAtLocation(zDollars, 572, 380);

			displayCurrentSelectedShopItem(currentInvUID);
			
		}
		
		// The copy is cut at pointer, so unused buffer space is never returned and later writes
		// cannot alter the returned array.
		return Arrays.copyOf(vertexData, pointer);
	}
	
	/**
	 * Glyphs sit in rows of eight 8-pixel cells starting at v=128; example: "J" is the tenth
	 * glyph, so row 1, column 1, giving u 8 and v 136. Any string not listed, including lowercase
	 * letters, spaces and multi-character strings, emits no quad.
	 */
	public void addAlphaNumericVertex(String n, float x, float y){
		
		if( n.equals("A")){
			addQuadUVIndex(x,y,8,8,0,128,8);
		}
		else if( n.equals("B")){
			addQuadUVIndex(x,y,8,8,8,128,8);
		}
		else if( n.equals("C")){
			addQuadUVIndex(x,y,8,8,16,128,8);
		}
		else if( n.equals("D")){
			addQuadUVIndex(x,y,8,8,24,128,8);
		}
		else if( n.equals("E")){
			addQuadUVIndex(x,y,8,8,32,128,8);
		}
		else if( n.equals("F")){
			addQuadUVIndex(x,y,8,8,40,128,8);
		}
		else if( n.equals("G")){
			addQuadUVIndex(x,y,8,8,48,128,8);
		}
		else if( n.equals("H")){
			addQuadUVIndex(x,y,8,8,56,128,8);
		}
		else if( n.equals("I")){
			addQuadUVIndex(x,y,8,8,0,136,8);
		}
		else if( n.equals("J")){
			addQuadUVIndex(x,y,8,8,8,136,8);
		}
		else if( n.equals("K")){
			addQuadUVIndex(x,y,8,8,16,136,8);
		}
		else if( n.equals("L")){
			addQuadUVIndex(x,y,8,8,24,136,8);
		}
		else if( n.equals("M")){
			addQuadUVIndex(x,y,8,8,32,136,8);
		}
		else if( n.equals("N")){
			addQuadUVIndex(x,y,8,8,40,136,8);
		}
		else if( n.equals("O")){
			addQuadUVIndex(x,y,8,8,48,136,8);
		}
		else if( n.equals("P")){
			addQuadUVIndex(x,y,8,8,56,136,8);
		}
		else if( n.equals("Q")){
			addQuadUVIndex(x,y,8,8,0,144,8);
		}
		else if( n.equals("R")){
			addQuadUVIndex(x,y,8,8,8,144,8);
		}
		else if( n.equals("S")){
			addQuadUVIndex(x,y,8,8,16,144,8);
		}
		else if( n.equals("T")){
			addQuadUVIndex(x,y,8,8,24,144,8);
		}
		else if( n.equals("U")){
			addQuadUVIndex(x,y,8,8,32,144,8);
		}
		else if( n.equals("V")){
			addQuadUVIndex(x,y,8,8,40,144,8);
		}
		else if( n.equals("W")){
			addQuadUVIndex(x,y,8,8,48,144,8);
		}
		else if( n.equals("X")){
			addQuadUVIndex(x,y,8,8,56,144,8);
		}
		else if( n.equals("Y")){
			addQuadUVIndex(x,y,8,8,0,152,8);
		}
		else if( n.equals("Z")){
			addQuadUVIndex(x,y,8,8,8,152,8);
		}
		else if( n.equals("!")){
			addQuadUVIndex(x,y,8,8,16,152,8);
		}
		else if( n.equals("1")){
			addQuadUVIndex(x,y,8,8,24,152,8);
		}		
		else if( n.equals("2")){
			addQuadUVIndex(x,y,8,8,32,152,8);
		}
		else if( n.equals("3")){
			addQuadUVIndex(x,y,8,8,40,152,8);
		}
		else if( n.equals("4")){
			addQuadUVIndex(x,y,8,8,48,152,8);
		}
		else if( n.equals("5")){
			addQuadUVIndex(x,y,8,8,56,152,8);
		}		
		else if( n.equals("6")){
			addQuadUVIndex(x,y,8,8,0,160,8);
		}		
		else if( n.equals("7")){
			addQuadUVIndex(x,y,8,8,8,160,8);
		}
		else if( n.equals("8")){
			addQuadUVIndex(x,y,8,8,16,160,8);
		}
		else if( n.equals("9")){
			addQuadUVIndex(x,y,8,8,24,160,8);
		}
		else if( n.equals("0")){
			addQuadUVIndex(x,y,8,8,32,160,8);
		}
		else if( n.equals(".")){
			addQuadUVIndex(x,y,8,8,40,160,8);
		}
		else if( n.equals("/")){
			addQuadUVIndex(x,y,8,8,48,160,8);
		}
		else if( n.equals("$")){
			addQuadUVIndex(x,y,8,8,56,160,8);
		}
		
	}
	
	/**
	 * Resets the buffer and writes one 640x480 quad centred at (320,240); it returns nothing, and
	 * the next getVertices call overwrites this quad.
	 */
	public void setVertices(){

		pointer = 0;
		
		//(x,y,width,height,u,v,dim)
		addQuadUVIndex(320,240,640,480,128,64,16);	
		
	}
	
	/**
	 * Writes one square-sampled quad as two triangles, each vertex being x, y, z=0, u, v and then
	 * three 1s.
	 */
	public void addQuadUVIndex(float x, float y, float width, float height, float u, float v, float dim){
		
		// The atlas is 512 pixels wide, and the 0.001 inset keeps sampling away from neighbouring
		// cells. Example: u=0 and dim=128 give u1=0.001 and u2=0.249.
		float u1 = u/512f + 0.001f;
		float v1 = v/512f + 0.001f;
		float u2 = (u+dim)/512f - 0.001f;
		float v2 = (v+dim)/512f - 0.001f;
		
		// Screen y grows toward the top edge while v2 belongs to the bottom edge, so the texture
		// is flipped in v relative to y.
		vertexData[pointer++] = x-width/2;
		vertexData[pointer++] = y-height/2;
		vertexData[pointer++] = 0;
		vertexData[pointer++] = u1;
		vertexData[pointer++] = v2;
		vertexData[pointer++] = 1;
		vertexData[pointer++] = 1;
		vertexData[pointer++] = 1;
		
		vertexData[pointer++] = x-width/2;
		vertexData[pointer++] = y+height/2;
		vertexData[pointer++] = 0;
		vertexData[pointer++] = u1;
		vertexData[pointer++] = v1;
		vertexData[pointer++] = 1;
		vertexData[pointer++] = 1;
		vertexData[pointer++] = 1;
		
		vertexData[pointer++] = x+width/2;
		vertexData[pointer++] = y+height/2;
		vertexData[pointer++] = 0;
		vertexData[pointer++] = u2;
		vertexData[pointer++] = v1;
		vertexData[pointer++] = 1;
		vertexData[pointer++] = 1;
		vertexData[pointer++] = 1;
		
		// The second triangle repeats the top-right and bottom-left corners and adds the
		// bottom-right one.
		vertexData[pointer++] = x+width/2;
		vertexData[pointer++] = y+height/2;
		vertexData[pointer++] = 0;
		vertexData[pointer++] = u2;
		vertexData[pointer++] = v1;
		vertexData[pointer++] = 1;
		vertexData[pointer++] = 1;
		vertexData[pointer++] = 1;

		vertexData[pointer++] = x-width/2;
		vertexData[pointer++] = y-height/2;
		vertexData[pointer++] = 0;
		vertexData[pointer++] = u1;
		vertexData[pointer++] = v2;
		vertexData[pointer++] = 1;
		vertexData[pointer++] = 1;
		vertexData[pointer++] = 1;

		vertexData[pointer++] = x+width/2;
		vertexData[pointer++] = y-height/2;
		vertexData[pointer++] = 0;
		vertexData[pointer++] = u2;
		vertexData[pointer++] = v2;
		vertexData[pointer++] = 1;
		vertexData[pointer++] = 1;
		vertexData[pointer++] = 1;
		
	}
	
	/**
	 * Same quad layout, but with separate u and v extents so the sampled region can be non-square.
	 */
	public void addQuadUVIndex(float x, float y, float width, float height, float u, float v, float udim, float vdim){
		
		// Example: the mode-2 button samples (192,192) with size 192x64, giving u 0.376 to 0.749
		// and v 0.376 to 0.499.
		float u1 = u/512f + 0.001f;
		float v1 = v/512f + 0.001f;
		float u2 = (u+udim)/512f - 0.001f;
		float v2 = (v+vdim)/512f - 0.001f;
		
		vertexData[pointer++] = x-width/2;
		vertexData[pointer++] = y-height/2;
		vertexData[pointer++] = 0;
		vertexData[pointer++] = u1;
		vertexData[pointer++] = v2;
		vertexData[pointer++] = 1;
		vertexData[pointer++] = 1;
		vertexData[pointer++] = 1;
		
		vertexData[pointer++] = x-width/2;
		vertexData[pointer++] = y+height/2;
		vertexData[pointer++] = 0;
		vertexData[pointer++] = u1;
		vertexData[pointer++] = v1;
		vertexData[pointer++] = 1;
		vertexData[pointer++] = 1;
		vertexData[pointer++] = 1;
		
		vertexData[pointer++] = x+width/2;
		vertexData[pointer++] = y+height/2;
		vertexData[pointer++] = 0;
		vertexData[pointer++] = u2;
		vertexData[pointer++] = v1;
		vertexData[pointer++] = 1;
		vertexData[pointer++] = 1;
		vertexData[pointer++] = 1;
		
		vertexData[pointer++] = x+width/2;
		vertexData[pointer++] = y+height/2;
		vertexData[pointer++] = 0;
		vertexData[pointer++] = u2;
		vertexData[pointer++] = v1;
		vertexData[pointer++] = 1;
		vertexData[pointer++] = 1;
		vertexData[pointer++] = 1;

		vertexData[pointer++] = x-width/2;
		vertexData[pointer++] = y-height/2;
		vertexData[pointer++] = 0;
		vertexData[pointer++] = u1;
		vertexData[pointer++] = v2;
		vertexData[pointer++] = 1;
		vertexData[pointer++] = 1;
		vertexData[pointer++] = 1;

		vertexData[pointer++] = x+width/2;
		vertexData[pointer++] = y-height/2;
		vertexData[pointer++] = 0;
		vertexData[pointer++] = u2;
		vertexData[pointer++] = v2;
		vertexData[pointer++] = 1;
		vertexData[pointer++] = 1;
		vertexData[pointer++] = 1;
		
	}
	
}
