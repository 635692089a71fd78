/*
 * A canvas cell that keeps a text string, appends typed printable characters and drops the last
 * one on backspace or delete. It paints the text less its first offset characters, over a filled
 * background while highlighted. Its key and mouse handlers return false, so each event also goes
 * on to the containing component; a press takes the keyboard focus.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * One cell of a PoetryTable: draws its own text, less the first offset characters, and takes
 * typed keys before passing them on to the table.
 */
class PoetryCell extends Canvas {
	String text = "";
	boolean editable = true, hiLight = false;
	int offset, hasMoved;

	public PoetryCell(int w, int h) {
		resize(w, h);
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public String getText() {
		return text;
	}

	public void setText(String s) {
		text = s;
		repaint();
	}

	public boolean mouseDown(Event e, int x, int y) {
		requestFocus();
		return false;
	}

	public boolean keyDown(Event e, int key) {
		if (editable) {
			// Only printable ASCII, from space to tilde, is appended; any other key just repaints.
			if (key >= 32 && key <= 126)
				text = text + (char)key;
			else if ((key == Event.BACK_SPACE || key == Event.DELETE) && text.length() > 0)
				text = text.substring(0, text.length() - 1);
			repaint();
		}
		return false;
	}

	public void paint(Graphics g) {
		Dimension d = size();
		if (hiLight) {
			g.setColor(new Color(204, 204, 255));
			g.fillRect(0, 0, d.width, d.height);
			g.setColor(getForeground());
		}
		FontMetrics fm = g.getFontMetrics();
		// Math.min keeps substring in range when offset passes the text's end; the baseline
		// (height + ascent - descent) / 2 centres the glyphs, e.g. height 20, ascent 14, descent 4
		// gives 15.
		g.drawString(text.substring(Math.min(offset, text.length())), 2,
				(d.height + fm.getAscent() - fm.getDescent()) / 2);
	}

	public void setHiLight() {
		hiLight = true;
		repaint();
	}

	public void unsetHiLight() {
		hiLight = false;
		repaint();
	}

	// True while the text is wider than the cell.
	public boolean getScrollMovement() {
		return getFontMetrics(getFont()).stringWidth(text) > size().width;
	}

	public int getScrollingOffset() {
		return offset;
	}

	public void scrollText(int value) {
		offset = value;
		repaint();
	}

	public void setHasMoved(int amount) {
		hasMoved = amount;
	}

	public void resetCell() {
		offset = 0;
		repaint();
	}
}
