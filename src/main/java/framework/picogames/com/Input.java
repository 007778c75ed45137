package framework.picogames.com;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the view's touches and keys on the UI thread and hands them to the game thread. Touches
 * are scaled from the view's size into the 640x480 space the screens lay out in, y from the top.
 */
public class Input implements View.OnTouchListener, View.OnKeyListener {

	/**
	 * type is 0 for down, 1 for up and 2 for drag.
	 */
	public static class TouchEvent {
		public int type;
		public int x;
		public int y;
	}

	private final List<TouchEvent> touchEvents = new ArrayList<TouchEvent>();
	private final List<KeyEvent> keyEvents = new ArrayList<KeyEvent>();

	public Input(View view) {
		view.setOnTouchListener(this);
		view.setOnKeyListener(this);
		view.setFocusableInTouchMode(true);
		view.requestFocus();
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		int action = event.getActionMasked();
		int type = 1;
		if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
			type = 0;
		} else if (action == MotionEvent.ACTION_MOVE) {
			type = 2;
		}
		synchronized (this) {
			// A drag reports every finger; a down or up only the finger that changed.
			for (int i = 0; i < event.getPointerCount(); i++) {
				if (type == 2 || i == event.getActionIndex()) {
					TouchEvent touchEvent = new TouchEvent();
					touchEvent.type = type;
					touchEvent.x = (int) (event.getX(i) * 640 / view.getWidth());
					touchEvent.y = (int) (event.getY(i) * 480 / view.getHeight());
					touchEvents.add(touchEvent);
				}
			}
		}
		return true;
	}

	@Override
	public synchronized boolean onKey(View view, int keyCode, KeyEvent event) {
		keyEvents.add(event);
		return false;
	}

	/**
	 * The touches since the last call, in a list of their own.
	 */
	public synchronized List<TouchEvent> getTouchEvents() {
		List<TouchEvent> events = new ArrayList<TouchEvent>(touchEvents);
		touchEvents.clear();
		return events;
	}

	public synchronized List<KeyEvent> getKeyEvents() {
		List<KeyEvent> events = new ArrayList<KeyEvent>(keyEvents);
		keyEvents.clear();
		return events;
	}
}
