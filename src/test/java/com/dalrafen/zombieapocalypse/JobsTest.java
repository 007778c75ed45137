/*
 * Plays whole jobs through Device: it starts the title or a new game, feeds touches, frame counts,
 * pause and resume, and then reads back the model, the view or the current screen. Each test
 * follows one job from its touches to its effect on GameModel, GameView or the screen that runs.
 * The program helper reads the mProgram field of a screen or view by reflection, so that the pause
 * test can compare GL handles from before and after.
 */
package com.dalrafen.zombieapocalypse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * One test a job, played on the launcher Activity through the device stand-in. Touches are at the
 * screen places in README.md; inventory slot k is at (48 + 64 * (k / 5), 416 - 64 * (k % 5)).
 */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

	/**
	 * JUnit makes a new instance for each test, so every test gets a Device of its own.
	 */
	Device device = new Device();

	/**
	 * Gives the item types in order, such as "[AMMO, AMMO, GUNGL17, FOOD]", so a single assertion
	 * checks both order and count.
	 */
	static String types(GameModel model) {
		List<String> types = new ArrayList<String>();
		for (InvItem item : model.inventory.items) {
			types.add(item.type);
		}
		return types.toString();
	}

	@Test
	public void startLoadsTheAssetsAndShowsTheTitle() {
		// Cleared first, so the non-null check below proves that starting set it.
		Assets.click = null;
		device.start();
		assertTrue(device.screen() instanceof MenuScreen);
		assertNotNull(Assets.click);
	}

	@Test
	public void newGameBuildsTheStartSquare() {
		GameModel model = device.newGame();
		assertEquals(16, model.player.wx);
		assertEquals(55, model.player.wy);
		// 48 * 48 * 6 * 9 = 124416 floats.
		assertEquals(48 * 48 * 6 * 9, model.terrain.getVertices().length);
		boolean road = false;
		for (int[] column : model.terrain.textures) {
			for (int texture : column) {
				// Texture ids 4, 5 and 6 count as road here, and a single road cell is enough.
				road |= texture == 4 || texture == 5 || texture == 6;
			}
		}
		assertTrue(road);
		assertFalse(model.collisions.structures.isEmpty());
		assertTrue(device.view().structureView.vertexData.length > 0);
		// WaterView has 9 floats a vertex, so dividing by 9 counts vertices: 12 * 12 * 6 = 864.
		assertEquals(12 * 12 * 6, device.view().waterView.vertexData.length / 9);
		// Index 8 is the ninth float of the first vertex, its depth, expected to be 0.8.
		assertEquals(0.8f, device.view().waterView.vertexData[8], 0);
		assertFalse(model.objects.interactables.isEmpty());
		assertTrue(device.view().uiView.vertexData.length > 0);
	}

	@Test
	public void draggingMovesThePlayerAndCrossingBuildsTheNextSquare() {
		GameModel model = device.newGame();
		float[] terrain = model.terrain.getVertices();
		// An upward drag held for 60 frames moves the player and spends stamina, and no zombie is
		// met on the start square.
		device.play("down 120 300", "drag 120 200", "frames 60");
		assertTrue(model.player.py > 5);
		assertTrue(model.player.stamina < 100);
		assertTrue(model.npcs.npcs.isEmpty());
		// 1100 more frames take the player north from square 55 to 54, which replaces the terrain
		// array and brings in zombies.
		device.play("frames 1100");
		assertEquals(54, model.player.wy);
		assertNotSame(terrain, model.terrain.getVertices());
		assertFalse(model.npcs.npcs.isEmpty());

		// a zombie kept near the player comes back as it was, once, when its square is built again
		NPC kept = model.npcs.npcs.get(0);
		model.npcs.npc_overrides.add(kept);
		int zombies = model.npcs.npcs.size();
		((GameScreen) device.screen()).gameController.aiController.initialise(16, 54, 0, 0);
		assertEquals(zombies, model.npcs.npcs.size());
		assertTrue(model.npcs.npcs.contains(kept));
		// Every zombie, kept or newly built, has a state after initialise.
		for (NPC zombie : model.npcs.npcs) {
			assertNotNull(zombie.state);
		}
	}

	@Test
	public void firingSpendsARoundAndHurtsTheZombieInFront() {
		GameModel model = device.newGame();
		// Tap 48 224 selects slot 3 (416 - 64 * 3 = 224) and tap 528 416 uses it. The checks below
		// show that a gun with a full clip of 12 was equipped.
		device.play("tap 48 48", "tap 48 224", "tap 528 416", "tap 48 48");
		// The zombie stands 42 units straight ahead of the player at (192,192).
		NPC zombie = new NPC(192, 150, 0, 16, 55, 99);
		model.npcs.npcs.add(zombie);
		int health = zombie.health;
		// Tap 592 432 fires: one round leaves 11 in the clip and 127 of the 128 rounds in the
		// inventory, and the pistol's damage of 2 comes off the zombie.
		device.play("tap 592 432", "frames 20");
		assertEquals(11, model.player.gun.clip);
		assertEquals(127, model.inventory.ammoCount());
		assertEquals(health - 2, zombie.health);
		// At health 1 the next hit of 2 kills, and the kill adds 30 to the starting 100 dollars.
		zombie.health = 1;
		device.play("tap 592 432", "frames 20");
		assertEquals(NPC_states.dead, zombie.state);
		assertEquals(130, model.player.dollars);
	}

	@Test
	public void aZombieInContactHurtsUntilTheGameEndsAndATouchReturnsToTheTitle() {
		GameModel model = device.newGame();
		NPC zombie = new NPC(192, 192, 0, 16, 55, 99);
		// A speed of 0 keeps the zombie on the player's own point, so contact lasts.
		zombie.speed = 0;
		model.npcs.npcs.add(zombie);
		// At most 1000 frames, stopping as soon as mode becomes 2, which the test pairs with
		// health at or below 0.
		for (int i = 0; i < 100 && model.mode != 2; i++) {
			device.play("frames 10");
		}
		assertEquals(2, model.mode);
		assertTrue(model.player.health <= 0);
		device.play("frames 200", "tap 320 240", "frames 1");
		assertTrue(device.screen() instanceof MenuScreen);
	}

	@Test
	public void walkingOntoABoxPicksItUpForGood() {
		GameModel model = device.newGame();
		device.play("down 120 300", "drag 120 200");
		model.player.py = 127.9f;
		device.play("frames 2", "up 120 200");
		GameObject box = model.objects.interactables.get(0);
		// px and py are set from the box's x + 2 and its z, so the short sideways drag that
		// follows walks onto the box.
		model.player.px = 192 - (box.x + 2);
		model.player.py = 192 - box.z;
		device.play("down 200 300", "drag 100 300", "frames 20", "up 100 300");
		assertTrue(model.inventory.items.contains(box.item));
		assertFalse(model.objects.interactables.contains(box));
		// Building the same square again must not bring back a box whose UID has been picked up.
		model.updateWorld(model.player.wx, model.player.wy);
		for (GameObject object : model.objects.interactables) {
			assertNotEquals(box.UID, object.UID);
		}
	}

	@Test
	public void inventoryUsesDropsAndEquips() {
		GameModel model = device.newGame();
		model.player.thirst = 50;
		model.player.health = 50;
		// Slot 2 is at (48, 288). Using it brings thirst to 100 and adds 30 health, from 50 to 80.
		device.play("tap 48 48", "tap 48 288", "tap 528 416");
		assertEquals(100, model.player.thirst, 0.1);
		assertEquals(80, model.player.health, 0);
		// Tap 528 320 drops the item in slot 3, and the list shows which item left.
		device.play("tap 48 224", "tap 528 320");
		assertEquals("[AMMO, AMMO, GUNGL17, FOOD]", types(model));
		// After the drop the gun sits in slot 2, and using it equips GUNGL17 with a full clip of
		// 12.
		device.play("tap 48 288", "tap 528 416");
		assertEquals("GUNGL17", model.player.gun.gunType);
		assertTrue(model.player.gun.equipped);
		assertEquals(12, model.player.gun.clip);
	}

	@Test
	public void shopSellsOnlyWhenTheDollarsExceedThePrice() {
		GameModel model = device.newGame();
		// Tap 48 416 picks the first shop entry. With 100 dollars the sale fails and all six items
		// stay.
		device.play("tap 48 48", "tap 336 48", "tap 48 416", "tap 528 416");
		assertEquals(100, model.player.dollars);
		assertEquals(6, model.inventory.items.size());
		// 121 is one over the price of 120, so the sale leaves 1 dollar and adds 64 rounds: 128 +
		// 64 = 192.
		model.player.dollars = 121;
		device.play("tap 528 416");
		assertEquals(1, model.player.dollars);
		assertEquals(192, model.inventory.ammoCount());
	}

	@Test
	public void hungerAndThirstFallAndCostHealthAtZero() {
		GameModel model = device.newGame();
		// The expected values count 101 updates, at 0.005 of hunger and 0.006 of thirst each.
		device.play("frames 100");
		assertEquals(100 - 101 * 0.005f, model.player.hunger, 0.01);
		assertEquals(100 - 101 * 0.006f, model.player.thirst, 0.01);
		// Health above 100 is cut back to 100 within one frame.
		model.player.health = 130;
		device.play("frames 1");
		assertEquals(100, model.player.health, 0);
		model.player.hunger = 0;
		model.player.thirst = 0;
		// With hunger and thirst at 0, each frame costs 0.06 health, so 100 frames give 100 - 6 =
		// 94.
		device.play("frames 100");
		assertEquals(100 - 100 * 0.06f, model.player.health, 0.01);
	}

	@Test
	public void saveExitAndLoadRestoreThePlayerAndInventory() {
		GameModel model = device.newGame();
		model.player.dollars = 555;
		// Slot 4 at (48, 160) is dropped, then the game is saved and left for the title. The 555
		// dollars mark this save.
		device.play("tap 48 48", "tap 48 160", "tap 528 320", "tap 528 48", "tap 176 48", "frames 1");
		assertTrue(device.screen() instanceof MenuScreen);
		// Tap 480 288 on the title loads the save into a new model.
		device.play("tap 480 288", "frames 1");
		GameModel loaded = device.model();
		assertNotSame(model, loaded);
		assertEquals(555, loaded.player.dollars);
		assertEquals("[AMMO, AMMO, WATER, GUNGL17, FOOD]", types(loaded));
	}

	@Test
	public void loadWithoutASaveStaysOnTheTitle() {
		device.start();
		device.play("tap 480 288", "frames 1");
		assertTrue(device.screen() instanceof MenuScreen);
	}

	/**
	 * Reads mProgram from the first class up the chain that declares it, so a subclass of
	 * ObjectView is read through ObjectView's field.
	 */
	static int program(Object view) throws Exception {
		for (Class<?> type = view.getClass(); ; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField("mProgram");
				field.setAccessible(true);
				return field.getInt(view);
			} catch (NoSuchFieldException e) {
				// declared in a superclass
			}
		}
	}

	@Test
	public void pauseAndResumeRebuildTheGLObjects() throws Exception {
		device.start();
		int title = program(device.screen());
		// A changed handle shows that the title built its GL program again on resume.
		device.play("pause", "resume");
		assertNotEquals(title, program(device.screen()));

		// Tap 160 288 starts a new game, after which all six views must get new programs on
		// resume.
		device.play("tap 160 288", "frames 1");
		GameView view = device.view();
		Object[] views = {view.terrainView, view.waterView, view.structureView, view.objectView, view.npcView, view.uiView};
		int[] programs = new int[views.length];
		for (int i = 0; i < views.length; i++) {
			programs[i] = program(views[i]);
		}
		device.play("pause", "resume");
		for (int i = 0; i < views.length; i++) {
			assertNotEquals(programs[i], program(views[i]));
		}
	}
}
