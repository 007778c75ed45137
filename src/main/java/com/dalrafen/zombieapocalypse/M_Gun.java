/*
 * Stats of the player's gun. equip sets them from a type string and loadClip fills the clip.
 * InvController.equipItem calls equip and then loadClip, and M_NPC.shootNPC reads dmg.
 */
package com.dalrafen.zombieapocalypse;

public class M_Gun {

	float dmg;
	int clip;
	float range;
	boolean fullyAuto;
	boolean equipped;
	String gunType;
	String ammoType;
	int clipSize;
	String UID;
	
	public M_Gun() {
		dmg = 0;
		clip = 0;
		range = 0;
		fullyAuto = false;
		equipped = false;
		ammoType = "";
	}
	
	public void equip(String type, String id) {
		
		// Every field except clip and clipSize is reset first, so an unrecognised type leaves the
		// gun unequipped with zero damage and range.
		gunType = "";
		dmg = 0;
		range = 0;
		fullyAuto = false;
		equipped = false;
		ammoType = "";
		UID = "";
			
		// Each recognised type sets damage per shot, the fully automatic flag, clip size and
		// range. All of them use the same ammo type string.
		if (type.equals("GUNGL17")) {
			System.out.println(id);
			gunType = type;
			UID = id;
			equipped = true;
			dmg = 2f;
			fullyAuto = false;
			clipSize = 12;
			range = 800;
			ammoType = "AMMO556";
		} else if (type.equals("GUNGL22")) {
			gunType = type;
			UID = id;
			equipped = true;
			dmg = 3f;
			fullyAuto = false;
			clipSize = 13;
			range = 900;
			ammoType = "AMMO556";
		} else if (type.equals("GUNSW66")) {
			gunType = type;
			UID = id;
			equipped = true;
			dmg = 4.5f;
			fullyAuto = false;
			clipSize = 16;
			range = 900;
			ammoType = "AMMO556";
		} else if (type.equals("GUNBR92")) {
			gunType = type;
			UID = id;
			equipped = true;
			dmg = 3.5f;
			fullyAuto = false;
			clipSize = 18;
			range = 1000;
			ammoType = "AMMO556";	
		} else if (type.equals("GUNDE92")) {
			gunType = type;
			UID = id;
			equipped = true;
			dmg = 6.5f;
			fullyAuto = false;
			clipSize = 23;
			range = 1000;
			ammoType = "AMMO556";
		} else if (type.equals("AK47")) {
			gunType = type;
			UID = id;
			equipped = true;
			dmg = 1.5f;
			fullyAuto = true;
			clipSize = 30;
			range = 1000;
			ammoType = "AMMO556";
		} else if (type.equals("M16")) {
			gunType = type;
			UID = id;
			equipped = true;
			dmg = 2.5f;
			fullyAuto = true;
			clipSize = 20;
			range = 1000;
			ammoType = "AMMO556";
		} else if (type.equals("AR15")) {
			gunType = type;
			UID = id;
			equipped = true;
			dmg = 2.1f;
			fullyAuto = true;
			clipSize = 20;
			range = 1000;
			ammoType = "AMMO556";
		} else if (type.equals("MAGNM")) {
			gunType = type;
			UID = id;
			equipped = true;
			dmg = 9f;
			fullyAuto = false;
			clipSize = 6;
			range = 1000;
			ammoType = "AMMO556";
		} else if (type.equals("UZI")) {
			gunType = type;
			UID = id;
			equipped = true;
			dmg = 2f;
			fullyAuto = true;
			clipSize = 25;
			range = 1000;
			ammoType = "AMMO556";
		}
		
	}
	
	public void loadClip(int ammoCount) {
		// The clip gets the smaller of the two values: ammoCount 7 with clipSize 12 loads 7, and
		// 40 with clipSize 30 loads 30.
		if (ammoCount >= clipSize) {
			clip = clipSize;
		} else {
			clip = ammoCount;
		}

	}
	
		

}
