/*
 * Calls the model's rules and controllers directly, and uses a drag only where moving the player
 * needs one. The rules covered are walls, water, the gun table, ammo stacks, the firing cone,
 * kills, pickups, shop prices and zombie sight, movement and contact. Before each test the start
 * square's zombies and walls are cleared, so each test sees only the structures and NPCs it adds
 * itself.
 */
package com.dalrafen.zombieapocalypse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The rules of play the jobs rest on: moving and blocking, guns and ammo, pickups, the shop and the
 * zombies. Each starts from a new game at (16,55), the player at (192,192) facing north, which is
 * towards smaller y.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayRulesTest {

	Device device = new Device();
	GameModel model;

	@Before
	public void newGame() {
		model = device.newGame();
		model.npcs.npcs.clear();
		model.collisions.structures.clear();
	}

	@Test
	public void wallsHoldTheirLeftAndTopEdgesButNotTheirRightAndBottom() {
		// (10,20) and (29.9,39.9) fall inside while x = 30 and x = 9.9 at y 25 fall outside, so
		// this wall covers 10 <= x < 30.
		model.collisions.addStructure(10, 20, 30, 40);
		assertTrue(model.collisions.checkPlayerStructureCollision(10, 20));
		assertTrue(model.collisions.checkPlayerStructureCollision(29.9f, 39.9f));
		assertFalse(model.collisions.checkPlayerStructureCollision(30, 25));
		assertFalse(model.collisions.checkPlayerStructureCollision(9.9f, 25));
	}

	@Test
	public void aWallAcrossOneAxisLetsThePlayerSlideAlongTheOther() {
		// A wall spanning y 185 to 192 and x 100 to 300 blocks the upward part of the drag, while
		// the sideways part still changes px.
		model.collisions.addStructure(100, 185, 300, 192);
		device.play("down 200 300", "drag 100 200", "frames 20");
		assertTrue(model.player.px > 1);
		// py stays at exactly 0: the blocked axis takes no step at all.
		assertEquals(0, model.player.py, 0);
	}

	@Test
	public void waterStopsThePlayer() {
		// Heights of -2 everywhere turn every cell to water, so the drag leaves py at 0.
		for (float[] column : model.terrain.heights) {
			Arrays.fill(column, -2);
		}
		device.play("down 120 300", "drag 120 200", "frames 20");
		assertEquals(0, model.player.py, 0);
	}

	@Test
	public void gunsTakeTheirStatsFromTheTableAndUnknownItemsUnequip() {
		M_Gun gun = model.player.gun;
		// The table gives GUNGL17 2 damage, a 12-round clip and single shots, and gives AK47 a
		// 30-round clip and full auto.
		gun.equip("GUNGL17", "pistol");
		assertEquals(2, gun.dmg, 0);
		assertEquals(12, gun.clipSize);
		assertFalse(gun.fullyAuto);
		assertEquals("pistol", gun.UID);
		gun.equip("AK47", "rifle");
		assertTrue(gun.fullyAuto);
		assertEquals(30, gun.clipSize);
		// A type missing from the gun table unequips the gun and clears its damage and UID.
		gun.equip("FOOD", "tin");
		assertFalse(gun.equipped);
		assertEquals(0, gun.dmg, 0);
		assertEquals("", gun.UID);
	}

	@Test
	public void aClipLoadsTheSmallerOfItsSizeAndTheAmmo() {
		M_Gun gun = model.player.gun;
		gun.equip("GUNGL17", "pistol");
		// The clip becomes the smaller of n and clipSize: 7 gives 7, 12 gives 12, and 40 gives 12.
		gun.loadClip(7);
		assertEquals(7, gun.clip);
		gun.loadClip(12);
		assertEquals(12, gun.clip);
		gun.loadClip(40);
		assertEquals(12, gun.clip);
	}

	@Test
	public void ammoIsCountedOverStacksAndSpentFromTheFirstThatHasRounds() {
		M_inventory inventory = model.inventory;
		// The start inventory holds two stacks of 64 rounds.
		assertEquals(128, inventory.ammoCount());
		inventory.items.get(0).quantity = 1;
		// The first stack falls to 0 but stays listed until the next removeAmmo. That call drops
		// it and takes a round from the second stack, leaving 5 items and 63 rounds.
		inventory.removeAmmo();
		assertEquals(0, inventory.items.get(0).quantity);
		assertEquals(64, inventory.ammoCount());
		inventory.removeAmmo();
		assertEquals(5, inventory.items.size());
		assertEquals(63, inventory.ammoCount());
		// Once the last ammo stack is removed by hand, removeAmmo finds nothing and changes
		// nothing.
		inventory.items.remove(0);
		inventory.removeAmmo();
		assertEquals(0, inventory.ammoCount());
		assertEquals(4, inventory.items.size());
	}

	@Test
	public void aShotHitsTheNearestZombieInsideTheConeAndAnEmptyClipReloads() {
		model.player.gun.equip("GUNGL17", "pistol");
		model.player.gun.clip = 2;
		// far and near both lie straight north, 42 and 22 units away, while aside lies 12 units
		// west, outside the cone.
		NPC far = new NPC(192, 150, 0, 16, 55, 1);
		NPC near = new NPC(192, 170, 0, 16, 55, 2);
		NPC aside = new NPC(180, 192, 0, 16, 55, 3);
		model.npcs.npcs.addAll(Arrays.asList(far, near, aside));
		int[] health = {far.health, near.health, aside.health};
		// Only near, the nearest zombie inside the cone, loses the pistol's 2 points.
		model.player.shoot();
		assertEquals(health[0], far.health);
		assertEquals(health[1] - 2, near.health);
		assertEquals(health[2], aside.health);
		assertFalse(model.player.reloading);
		// The second shot empties the clip of 2, which starts a reload.
		model.player.shoot();
		assertTrue(model.player.reloading);
		// 81 updates with a delta of 0 are enough to refill the clip to 12.
		for (int i = 0; i < 81; i++) {
			model.player.update(0);
		}
		assertEquals(12, model.player.gun.clip);
	}

	@Test
	public void theConeIsTwentyFiveDegreesEachWayAndFoldsAround360() {
		M_player player = model.player;
		// Offsets are taken from (0,0). (0,-10) is dead ahead, (-4.067,-9.135) lies 24 degrees off
		// and inside, and (-4.384,-8.988) lies 26 degrees off and outside.
		assertTrue(player.calculateAngleDiff(0, 0, 0, -10, 0));
		assertTrue(player.calculateAngleDiff(0, 0, -4.067f, -9.135f, 0));
		assertFalse(player.calculateAngleDiff(0, 0, -4.384f, -8.988f, 0));
		// (0,10) lies straight behind.
		assertFalse(player.calculateAngleDiff(0, 0, 0, 10, 0));
		// (-0.872,-9.962) lies 5 degrees off north and is checked against a facing of 350.
		assertTrue(player.calculateAngleDiff(0, 0, -0.872f, -9.962f, 350));
	}

	@Test
	public void aDeadZombieTakesNoMoreHitsAndPaysOnce() {
		NPC zombie = new NPC(192, 150, 0, 16, 55, 1);
		zombie.health = 1;
		model.npcs.npcs.add(zombie);
		model.player.gun.equip("GUNGL17", "pistol");
		// 1 - 2 = -1 kills the zombie and pays 30. A second shot must neither lower its health
		// further nor pay again.
		model.npcs.shootNPC(0);
		assertEquals(NPC_states.dead, zombie.state);
		assertEquals(130, model.player.dollars);
		model.npcs.shootNPC(0);
		assertEquals(-1, zombie.health);
		assertEquals(130, model.player.dollars);
	}

	@Test
	public void boxesStayWhenTheInventoryHoldsThirtyItemsAndAreGoneForGoodOncePickedUp() {
		model.objects.interactables.clear();
		// With 30 items held, touching the box at (100,100) leaves it in place.
		model.objects.addRandomPickup(100, 7, 100, 4242);
		while (model.inventory.items.size() < 30) {
			model.inventory.items.add(new InvItem("FOOD", 1, "", Assets.invTin, true));
		}
		model.collisions.checkPlayerObjectsCollision(100, 100);
		assertEquals(1, model.objects.interactables.size());
		// Freeing one slot lets the next touch take the box, bringing the count back to 30.
		model.inventory.items.remove(0);
		model.collisions.checkPlayerObjectsCollision(100.5f, 100.5f);
		assertTrue(model.objects.interactables.isEmpty());
		assertEquals(30, model.inventory.items.size());
		// The same arguments add nothing once that box has been picked up.
		model.objects.addRandomPickup(100, 7, 100, 4242);
		assertTrue(model.objects.interactables.isEmpty());
	}

	/**
	 * Finds a shop entry's uid by its type, and gives null when the shop has no such type.
	 */
	String shopUid(String type) {
		for (InvItem item : model.uiModel.shop) {
			if (item.type.equals(type)) {
				return item.uid;
			}
		}
		return null;
	}

	@Test
	public void upgradesCostTheirPriceButNeedRoomInTheInventoryLikeItems() {
		ShopController shop = new ShopController(model);
		// SPEED costs 500, so 501 dollars leave 1 and speedModifier gains 0.2.
		model.player.dollars = 501;
		shop.buyItem(shopUid("SPEED"));
		assertEquals(1, model.player.dollars);
		assertEquals(0.2f, model.player.speedModifier, 1e-6);
		model.player.dollars = 1000;
		// A full inventory of 30 blocks the STAM upgrade and keeps the dollars, and an unknown uid
		// buys nothing either.
		while (model.inventory.items.size() < 30) {
			model.inventory.items.add(new InvItem("FOOD", 1, "", Assets.invTin, true));
		}
		shop.buyItem(shopUid("STAM"));
		assertEquals(1000, model.player.dollars);
		shop.buyItem("no such item");
		assertEquals(1000, model.player.dollars);
	}

	@Test
	public void aZombieThatSeesThePlayerTurnsAggressiveAndChases() {
		AIController ai = new AIController(model);
		// facing stands 30 units south of the player with its target set to (0,0). away stands 30
		// units north with the target it was built with.
		NPC facing = new NPC(192, 222, 0, 16, 55, 1);
		NPC away = new NPC(192, 162, 0, 16, 55, 2);
		facing.tx = 0;
		facing.ty = 0;
		model.npcs.npcs.addAll(Arrays.asList(facing, away));
		assertTrue(ai.canSeePlayer(0));
		assertFalse(ai.canSeePlayer(1));
		// Seeing the player makes facing aggressive, moves its target y to the player's 192 and
		// raises its speed to at least 6, so one move takes it north.
		ai.thinkNPCS();
		assertEquals(NPC_states.aggressive, facing.state);
		assertEquals(192, facing.ty, 0);
		assertTrue(facing.speed >= 6);
		ai.moveNPCs();
		assertTrue(facing.y < 222);
	}

	@Test
	public void aZombieBlockedOnOneAxisSlidesAlongTheOther() {
		AIController ai = new AIController(model);
		// Heading from (100,100) to (90,90), the x step would enter the wall spanning x 90 to 100,
		// so x holds at 100 while y falls.
		NPC zombie = new NPC(100, 100, 0, 16, 55, 1);
		zombie.tx = 90;
		zombie.ty = 90;
		zombie.speed = 10;
		model.npcs.npcs.add(zombie);
		model.collisions.addStructure(90, 50, 100, 150);
		ai.moveNPCs();
		assertEquals(100, zombie.x, 0);
		assertTrue(zombie.y < 100);
	}

	@Test
	public void neitherADeadZombieNorOneTwoUnitsAwayHurts() {
		AIController ai = new AIController(model);
		NPC dead = new NPC(192, 192, 0, 16, 55, 1);
		dead.state = NPC_states.dead;
		// apart stands 2 units south. 300 proximity checks with it and the dead zombie leave
		// health at 100.
		NPC apart = new NPC(192, 194, 0, 16, 55, 2);
		model.npcs.npcs.addAll(Arrays.asList(dead, apart));
		for (int i = 0; i < 300; i++) {
			ai.checkProximitytoPlayer();
		}
		assertEquals(100, model.player.health, 0);
	}
}
