package util;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;

// A button drawn with images: a push button, or a toggle that keeps its state between clicks.
// A click posts an ACTION_EVENT with the button as target and its label as arg.
public class ImageButton extends Canvas {
	String label, onLabel;
	Image down, up, disabled;
	boolean toggle = false, state = false, pressed = false;

	public ImageButton(String label, Image down, Image up, Image disabled)
	{
		this.label = label;
		this.down = down;
		this.up = up;
		this.disabled = disabled;
	}

	// A toggle: the on image is drawn while it is on, and the action's arg is then onLabel.
	public ImageButton(String label, String onLabel, Image on, Image off, Image disabled)
	{
		this(label, on, off, disabled);
		this.onLabel = onLabel;
		toggle = true;
	}

	public boolean getState() {
		return state;
	}

	public void paint(Graphics g) {
		g.drawImage(!isEnabled() ? disabled : (pressed || state) ? down : up, 0, 0, this);
	}

	public boolean mouseDown(Event e, int x, int y) {
		pressed = isEnabled();
		repaint();
		return true;
	}

	public boolean mouseUp(Event e, int x, int y) {
		if (pressed) {
			pressed = false;
			if (inside(x, y)) {
				if (toggle) state = !state;
				postEvent(new Event(this, Event.ACTION_EVENT, state ? onLabel : label));
			}
			repaint();
		}
		return true;
	}

	public void enable(boolean b) {
		super.enable(b);
		repaint();
	}

	public Dimension preferredSize() {
		return new Dimension(up.getWidth(this), up.getHeight(this));
	}

	public Dimension minimumSize() { return preferredSize(); }
}
