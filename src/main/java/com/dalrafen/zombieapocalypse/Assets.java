/*
 * Holds shared animations, textures, sounds and item lists in static fields that other code reads
 * directly, e.g. AIController plays zAngry and bulletHit. All of them are filled by load and stay
 * null until it has run. The item sets pair each entry with one of the icon textures built earlier
 * in load, so those textures must be created first.
 */
package com.dalrafen.zombieapocalypse;

import framework.picogames.com.GLGame2;
import framework.picogames.com.Sound;

import java.util.ArrayList;

public class Assets {
    public static Animation playerRunAnimation;
    public static Animation playerShootAnimation;
	public static Animation playerShootAutoAnimation;
    
    public static Animation zombieRunAnimation;
    public static Texture invBullet;
    public static Texture invDrink;
    public static Texture invPistol;
    public static Texture invFAK;
    public static Texture invTin;
    public static Texture invAR;
    public static Texture invAK;
    public static Texture invRevolver;
    public static Texture invUzi;
    public static Texture shopStamina;
    public static Texture shopSpeed;
    public static Texture blood1;
    public static Texture blood2;
    public static Texture blood3;
    public static ArrayList<InvItem> itemSet1;
    public static ArrayList<InvItem> itemSet2;
    public static ArrayList<InvItem> itemSet3;
    public static Sound shootPistol;
    public static Sound zAngry;
    public static Sound click;
    public static Sound zAttack;
    public static Sound bulletHit;
    public static Sound empty;
    public static ArrayList<Point> structureTextures;

    
    public static void load(GLGame2 game) {
    	 // Run frames differ only in their first argument, stepping by 64; at 0.2 per frame the
    	 // four-frame cycle lasts 0.8.
    	 playerRunAnimation = new Animation(0.2f,
                              new Texture(0,0,64),
                              new Texture(64,0,64),
                              new Texture(128,0,64),
                              new Texture(192,0,64));
    	 
    	 // Shooting starts and ends on the same texture: three frames of 0.1, 0.3 in all; the
    	 // automatic variant below reuses them at 0.06, 0.18 in all.
    	 playerShootAnimation = new Animation(0.1f,
				 new Texture(64,64,64),
				 new Texture(128,64,64),
				 new Texture(64,64,64));
    	 
    	 playerShootAutoAnimation = new Animation(0.06f,
				 new Texture(64,64,64),
				 new Texture(128,64,64),
				 new Texture(64,64,64));
    	
    	 zombieRunAnimation = new Animation(0.2f,
                 new Texture(256,0,64),
                 new Texture(320,0,64),
                 new Texture(384,0,64),
                 new Texture(448,0,64));
    	 
    	 // Each sound is created from a file name through the game's audio object, so load needs a
    	 // game whose audio is ready.
    	 click = game.getAudio().newSound("click2.mp3");
    	 shootPistol = game.getAudio().newSound("pistol.mp3");
    	 zAngry = game.getAudio().newSound("zombieAngry.mp3");
    	 zAttack = game.getAudio().newSound("zombieAttack.mp3");
    	 bulletHit = game.getAudio().newSound("bullet_hit.mp3");
    	 empty = game.getAudio().newSound("emptyClick.mp3");
    	 
    	 invBullet = new Texture(96,128,32);
    	 invDrink = new Texture(64,160,32);
    	 invPistol = new Texture(96,160,32);
    	 invFAK = new Texture(128,160,32);
    	 invTin = new Texture(160,192,32);
    	 invAK = new Texture(128,224,32);
         invAR = new Texture(96,224,32);
         invRevolver = new Texture(96,256,32);
         invUzi = new Texture(160,224,32);
    	 shopStamina = new Texture(160,160,32);
    	 shopSpeed = new Texture(160,128,32);
    	 blood1 = new Texture(64,112,16);
    	 blood2 = new Texture(80,112,16);
    	 blood3 = new Texture(96,112,16);
    	 
    	 // Each Point holds two coordinates in steps of 64 with 0 as its third value.
    	 structureTextures = new ArrayList<Point>();
    	 structureTextures.add(new Point(64,0,0));
    	 structureTextures.add(new Point(128,0,0));
    	 structureTextures.add(new Point(192,0,0));
    	 structureTextures.add(new Point(0,64,0));
    	 structureTextures.add(new Point(128,128,0));
    	 structureTextures.add(new Point(192,128,0));
    	 structureTextures.add(new Point(0,192,0));
    	 structureTextures.add(new Point(64,192,0));
    	 structureTextures.add(new Point(0,256,0));
    	 structureTextures.add(new Point(64,256,0));
    	
    // The fifth InvItem argument is true only for the water, food and first-aid entries, false for
    // ammunition and weapons.
    itemSet1 = new ArrayList<InvItem>();
		
    	itemSet1.add(new InvItem("AMMO",16,"5.56 ROUNDS",invBullet,false));
		itemSet1.add(new InvItem("WATER",15,"A BOTTLE OF WATER",invDrink,true));
		itemSet1.add(new InvItem("FOOD",35,"CANNED FOOD",invTin,true));
		itemSet1.add(new InvItem("AMMO",8,"7.62 ROUNDS",invBullet,false));
		itemSet1.add(new InvItem("HEALTH",25,"FIRST AID KIT.",invFAK,true));


		itemSet2 = new ArrayList<InvItem>();
		
		// itemSet2 holds larger supplies plus single weapons, each weapon with 1 as its second
		// argument.
		itemSet2.add(new InvItem("AMMO",32,"7.62 ROUNDS",invBullet,false));
		itemSet2.add(new InvItem("HEALTH",50,"LARGE FIRST AID KIT.",invFAK,true));
		itemSet2.add(new InvItem("GUNSW66",1,"SMITH WESSON 1006.",invPistol,false));
		itemSet2.add(new InvItem("GUNBR92",1,"BERETTA 92.",invPistol,false));
		itemSet2.add(new InvItem("M16",1,"M16 RIFLE.",invAR,false));
		itemSet2.add(new InvItem("AK47",1,"AK47 RIFLE.",invAK,false));
		itemSet2.add(new InvItem("AR15",1,"AR15 RIFLE.",invAR,false));
		itemSet2.add(new InvItem("MAGNM",1,"MAGNUM PISTOL.",invRevolver,false));
		itemSet2.add(new InvItem("UZI",1,"UZI 9MM.",invUzi,false));	
   
    	
    }
}
