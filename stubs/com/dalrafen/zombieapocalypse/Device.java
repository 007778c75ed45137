package com.dalrafen.zombieapocalypse;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import framework.picogames.com.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the device, which can't be had here: there is no GPU and no touchscreen. Under
 * Robolectric, on the 640x480 display that robolectric.properties sets, it builds the launcher
 * Activity, calls the renderer as a device's GL thread does, sends touches to the game's view and
 * prints what the screen would show after each line of a script.
 *
 * Started by: mvn test -Dtest=Device -Dplay=stubs/example.play
 *
 * Script lines: down X Y, drag X Y, up X Y, tap X Y (screen pixels, y from the top; each touch is
 * followed by a frame), frames N (N frames of 1/60 s), pause, resume (the GL context is made again).
 * A line starting with # is a comment.
 */
@RunWith(RobolectricTestRunner.class)
public class Device {

	ActivityController<MainActivity> controller;
	MainActivity game;
	View view;

	@Test
	public void playScript() throws IOException {
		String script = System.getProperty("play");
		assertNotNull("name the script: -Dplay=FILE", script);
		start();
		System.out.println("start: " + state());
		for (String line : Files.readAllLines(Paths.get(script))) {
			line = line.trim();
			if (!line.isEmpty() && !line.startsWith("#")) {
				play(line);
				System.out.println(line + ": " + state());
			}
		}
	}

	/**
	 * Starts the game as the launcher does and draws its first frame.
	 */
	public void start() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		game = controller.get();
		view = glView(game.getWindow().getDecorView());
		surface();
		frames(1);
	}

	/**
	 * Starts the game and taps the title's new game button.
	 */
	public GameModel newGame() {
		start();
		play("tap 160 288", "frames 1");
		return model();
	}

	public void play(String... lines) {
		for (String line : lines) {
			String[] word = line.trim().split("\\s+");
			if (word[0].equals("down")) {
				touch(MotionEvent.ACTION_DOWN, word);
			} else if (word[0].equals("drag")) {
				touch(MotionEvent.ACTION_MOVE, word);
			} else if (word[0].equals("up")) {
				touch(MotionEvent.ACTION_UP, word);
			} else if (word[0].equals("tap")) {
				touch(MotionEvent.ACTION_DOWN, word);
				touch(MotionEvent.ACTION_UP, word);
			} else if (word[0].equals("frames")) {
				frames(Integer.parseInt(word[1]));
			} else if (word[0].equals("pause")) {
				controller.pause();
			} else if (word[0].equals("resume")) {
				controller.resume();
				surface();
				frames(1);
			} else {
				throw new IllegalArgumentException("unknown line: " + line);
			}
		}
	}

	void surface() {
		game.onSurfaceCreated(null, null);
		game.onSurfaceChanged(null, 640, 480);
	}

	void frames(int count) {
		for (int i = 0; i < count; i++) {
			ShadowSystemClock.advanceBy(Duration.ofNanos(1000000000L / 60));
			game.onDrawFrame(null);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	void touch(int action, String[] word) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, Float.parseFloat(word[1]), Float.parseFloat(word[2]), 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		frames(1);
	}

	static View glView(View view) {
		if (view instanceof GLSurfaceView) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = glView(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	public Screen screen() {
		return game.getCurrentScreen();
	}

	public GameModel model() {
		return ((GameScreen) screen()).gameModel;
	}

	public GameView view() {
		return ((GameScreen) screen()).gameView;
	}

	/**
	 * The screen's class, and in a game what the play, inventory or shop screen shows.
	 */
	public String state() {
		Screen screen = screen();
		String state = screen.getClass().getSimpleName();
		if (!(screen instanceof GameScreen)) {
			return state;
		}
		GameModel model = model();
		GameView gameView = view();
		M_player player = model.player;
		List<String> items = new ArrayList<String>();
		for (InvItem item : model.inventory.items) {
			items.add(item.type + " " + item.quantity + (item.uid.equals(model.uiModel.currentInvUID) ? " selected" : ""));
		}
		int alive = 0, aggressive = 0, dead = 0;
		for (NPC npc : model.npcs.npcs) {
			if (npc.state == NPC_states.dead) {
				dead++;
			} else {
				alive++;
				if (npc.state == NPC_states.aggressive) {
					aggressive++;
				}
			}
		}
		return String.format("%s mode %d | square (%d,%d) position (%.1f,%.1f) | health %.1f stamina %.1f hunger %.1f thirst %.1f $%d"
				+ " | gun %s clip %d | inventory %s | zombies %d alive %d aggressive %d dead | pickups %d | collision boxes %d"
				+ " | vertices terrain %d water %d structures %d objects %d npcs %d ui %d",
				state, model.mode, player.wx, player.wy, player.px, player.py, player.health, player.stamina, player.hunger,
				player.thirst, player.dollars, player.gun.equipped ? player.gun.gunType : "none", player.gun.clip, items,
				alive, aggressive, dead, model.objects.interactables.size(), model.collisions.structures.size(),
				gameView.terrainView.vertexBuffer.capacity() / 9, count(gameView.waterView.vertexData, 9),
				count(gameView.structureView.vertexData, 13), count(gameView.objectView.vertexData, 5),
				count(gameView.npcView.vertexData, 5), count(gameView.uiView.vertexData, 8));
	}

	/**
	 * Vertices in the data a view was given, 0 before it was given any.
	 */
	static int count(float[] vertexData, int floatsPerVertex) {
		return vertexData == null ? 0 : vertexData.length / floatsPerVertex;
	}
}
