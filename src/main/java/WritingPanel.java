/*
 * Shows text lines on a MyCanvas with a horizontal scrollbar below it. setTextLine hands each line
 * to the canvas, then makes the bar's range symmetric around zero from the widest line, and
 * recentres. Scroll events recentre the canvas at twice the bar value.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Event;
import java.awt.Panel;
import java.awt.Scrollbar;

class WritingPanel extends Panel {
	MyCanvas myCanvas;
	Scrollbar sb;
	int maxStringWidth;
	int BubbleWidth = 1;
	
	public WritingPanel(int w, int h) {
		setLayout(new BorderLayout());
		sb = new Scrollbar(Scrollbar.HORIZONTAL, 0, BubbleWidth, -200, 200);
		sb.setLineIncrement(10);
		sb.setPageIncrement(1000);
		 
		myCanvas = new MyCanvas(w, h);
		myCanvas.setBackground(new Color(204,204,156));
		add("Center", myCanvas);
		add("South", sb);
	}
	
	void setTextLine(String str, int ln) {
		maxStringWidth = myCanvas.setTextLine(str, ln);
		// The range is at least 400 wide: a widest line of 600 gives lohi (600-1)/2 = 299, and
		// anything under 400 gives 199.
		int lohi = (Math.max(400, maxStringWidth) - BubbleWidth) / 2;
		sb.setValues(0, BubbleWidth, -lohi, lohi);
		myCanvas.reCenter(0);
	}
	
	public boolean handleEvent(Event evt) {
		if (evt.target.equals(sb)) {
			switch(evt.id) {
				case Event.SCROLL_PAGE_UP		:		
				case Event.SCROLL_PAGE_DOWN	:		
				case Event.SCROLL_LINE_UP		:		
				case Event.SCROLL_LINE_DOWN	:		
				case Event.SCROLL_ABSOLUTE	:		
					// Doubles the bar value, since the range is half the string width on each side
					// of zero.
					myCanvas.reCenter(sb.getValue()*2);
					return true;
				default				: 
					return super.handleEvent(evt);
			}		
		}	
		else {
			return super.handleEvent(evt);
		}
	}
}
