/*
 * Tests start the game through Device and check what the screens draw and where they take touches.
 * The framework test builds its own view and Input directly, while the others begin with
 * device.start() or device.newGame(). newGame starts the Activity and taps the title's new game
 * button, so the screen's model and view exist before they are read. Drawing is checked by
 * counting UI vertex floats.
 */
package com.dalrafen.zombieapocalypse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import framework.picogames.com.Input;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * What the screens draw and where they take touches: the HUD and menus of UIModel, the hit tests
 * of PlayerInput and the title, and the framework's scaling of touches.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenRulesTest {

	/**
	 * JUnit makes a new test instance for each test method, so each test gets a fresh Device.
	 */
	Device device = new Device();

	/**
	 * Only the coordinates are set; the event type keeps its default.
	 */
	static Input.TouchEvent touch(int x, int y) {
		Input.TouchEvent event = new Input.TouchEvent();
		event.x = x;
		event.y = y;
		return event;
	}

	@Test
	public void touchesAreScaledFromTheViewInto640By480() {
		View view = new View(RuntimeEnvironment.getApplication());
		view.layout(0, 0, 1280, 960);
		Input input = new Input(view);
		// The view is twice 640x480, so each coordinate is halved: (640,480) becomes (320,240) and
		// (100,900) becomes (50,450).
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 640, 480, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, 900, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 900, 0));
		List<Input.TouchEvent> events = input.getTouchEvents();
		assertEquals(3, events.size());
		assertEquals(0, events.get(0).type);
		assertEquals(320, events.get(0).x);
		assertEquals(240, events.get(0).y);
		assertEquals(2, events.get(1).type);
		assertEquals(1, events.get(2).type);
		assertEquals(50, events.get(2).x);
		assertEquals(450, events.get(2).y);
		// A second call is empty, so each call drains the queued events.
		assertTrue(input.getTouchEvents().isEmpty());
	}

	@Test
	public void titleButtonsTakeTouchesWithin48UnitsOfTheirCentre() {
		device.start();
		MenuScreen title = (MenuScreen) device.screen();
		// A touch at y 288 hits a centre at y 192, and a touch at y 192 misses, so y is expected
		// mirrored over 480. In x, 47 units off is accepted and 48 is rejected.
		assertTrue(title.clickNearTo(touch(160, 288), 160, 192));
		assertTrue(title.clickNearTo(touch(207, 288), 160, 192));
		assertFalse(title.clickNearTo(touch(208, 288), 160, 192));
		assertFalse(title.clickNearTo(touch(160, 192), 160, 192));
	}

	@Test
	public void gameButtonsTakeTouchesStrictlyInsideTheirBoxes() {
		GameModel model = device.newGame();
		PlayerInput input = new PlayerInput(device.game, model, device.view(), null);
		// The button box excludes its edge: x 561 hits button 1, and x 560 falls outside and
		// returns 0.
		assertEquals(1, input.getGameComponentPressed(561, 48));
		assertEquals(0, input.getGameComponentPressed(560, 48));
		assertEquals(2, input.getGameComponentPressed(48, 432));
		assertEquals(0, input.getGameComponentPressed(320, 240));
		assertEquals("NA", input.getMenuComponentPressedUID(320, 240));
	}

	@Test
	public void hudShowsWarningIconsBelow25AndTheClipOnlyWithAGun() {
		GameModel model = device.newGame();
		int hud = model.uiModel.getVertices().length;
		model.player.hunger = 24;
		model.player.thirst = 24;
		// Each warning icon is one glyph of 6 vertices of 8 floats, so two icons add 96 floats.
		assertEquals(hud + 2 * 6 * 8, model.uiModel.getVertices().length);
		model.player.hunger = 25;
		model.player.thirst = 25;
		model.player.gun.equip("GUNGL17", "pistol");
		model.player.gun.clip = 12;
		// "12 / 128": six glyphs, spaces draw nothing
		assertEquals(hud + 6 * 6 * 8, model.uiModel.getVertices().length);
		model.mode = 3;
		assertEquals(0, model.uiModel.getVertices().length);
	}

	@Test
	public void textRunsTwentyGlyphsARowDownwardFromTheTop() {
		UIModel ui = device.newGame().uiModel;
		ui.pointer = 0;
		// There are 21 letters, so the last one wraps onto a second row.
		ui.insertTextUIAtLocation("ABCDEFGHIJKLMNOPQRSTU", 100, 200);
		// each glyph is 6 vertices of 8 floats; the first vertex is its lower left corner
		assertEquals(100 - 4, ui.vertexData[0], 0);
		assertEquals(200 + 80 - 4, ui.vertexData[1], 0);
		// The twentieth glyph sits 19 steps of 8 units right: 100 + 152 - 4 = 248.
		assertEquals(100 + 19 * 8 - 4, ui.vertexData[19 * 48], 0);
		assertEquals(100 - 4, ui.vertexData[20 * 48], 0);
		// The second row starts back at x 96, 8 units below the first (y 272 rather than 280).
		assertEquals(200 + 72 - 4, ui.vertexData[20 * 48 + 1], 0);
	}

	@Test
	public void theInventoryMarksOnlyTheEquippedGunEvenWhenItsUidIsAnotherString() {
		GameModel model = device.newGame();
		model.mode = 1;
		int unmarked = model.uiModel.getVertices().length;
		InvItem pistol = model.inventory.items.get(3);
		// new String gives an equal but distinct object, so the mark must match uids by content.
		// It adds one glyph of 48 floats.
		model.player.gun.equip(pistol.type, new String(pistol.uid));
		assertEquals(unmarked + 6 * 8, model.uiModel.getVertices().length);
	}
}
