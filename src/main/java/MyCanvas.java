import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * Draws the three poem lines, each centred and shifted sideways by the offset from reCenter.
 */
class MyCanvas extends Canvas {
	String lines [] = {"", "", ""};
	int offset;
	Dimension size;

	public MyCanvas(int w, int h) {
		size = new Dimension(w, h);
		setFont(new Font("Serif", Font.BOLD, 18));
	}

	// Returns the width of the widest line held, in the font the lines are drawn with.
	int setTextLine(String str, int ln) {
		lines[ln] = str;
		repaint();
		FontMetrics fm = getFontMetrics(getFont());
		int max = 0;
		for (int i = 0; i < 3; i ++)
			max = Math.max(max, fm.stringWidth(lines[i]));
		return max;
	}

	void reCenter(int offset) {
		this.offset = offset;
		repaint();
	}

	public void paint(Graphics g) {
		FontMetrics fm = g.getFontMetrics();
		Dimension d = size();
		int y = (d.height - 3 * fm.getHeight()) / 2 + fm.getAscent();
		for (int i = 0; i < 3; i ++) {
			g.drawString(lines[i], (d.width - fm.stringWidth(lines[i])) / 2 + offset, y);
			y += fm.getHeight();
		}
	}

	public Dimension preferredSize() { return size; }

	public Dimension minimumSize() { return size; }
}
