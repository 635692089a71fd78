/*
 * A grid of editable text cells with read-only fixed header rows and columns, drawn on a panel
 * with no layout manager, plus a vertical and a horizontal scrollbar. paint places every cell from
 * the colWidth and rowHeight arrays, draws the title, the grid lines and the borders, and records
 * the total width and height that minimumSize reports. mouseDown hit-tests a click to pick the
 * current cell, and keyDown copies that cell's text into cellValues and may nudge the horizontal
 * scrollbar. handleEvent and setScrollbarValue pass the scrollbar value and its last change to the
 * first column's first three cells, so mouseDown must have set current before keyDown runs.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Scrollbar;

public class PoetryTable extends Panel {
	/**
	 * nRows and nCols count only data cells; the fixed rows and columns are added on top, so the
	 * per-cell arrays are sized nRows+nFixedRows by nCols+nFixedCols.
	 */
	int nRows, nCols, nFixedRows, nFixedCols;
	int colWidth [], rowHeight [];
	PoetryCell cells [][];
	int currentRow, currentCol;
	PoetryCell current; 
	int width, height, scrollBarWidth = 20;
	/**
	 * Holds only data cells, so its indexes are the cell indexes minus the fixed counts.
	 */
	String cellValues [][];
	boolean scrollbarOn = true, HscrollbarOn = true;
	Scrollbar sb, hsb;
	boolean hasTitle = false;
	int titleHeight = 18;
	String titleString;
	Font font;
	/**
	 * The last horizontal scrollbar value seen by handleEvent, and how far it moved since the
	 * value before that.
	 */
	int oldScrollBarValue, hasMovedAmount; 
	
	
	public PoetryTable (int nRows, int nCols, int nFixedRows, int nFixedCols) {
		this.nRows = nRows;
		this.nCols = nCols;
		this.nFixedRows = nFixedRows;
		this.nFixedCols = nFixedCols;
		setBackground (new Color (255, 255, 255));
		
		rowHeight = new int [nRows + nFixedRows];
		for (int i = 0; i < nRows + nFixedRows; i ++)
			rowHeight [i] = 18;
		colWidth = new int [nCols + nFixedCols];
		for (int i = 0; i < nCols + nFixedCols; i ++)
			colWidth [i] = 80;

		// Cells are positioned by hand in paint()
		setLayout (null);
		cells = new PoetryCell [nRows + nFixedRows][nCols + nFixedCols];
		for (int i = 0; i < nRows + nFixedRows; i ++)
			for (int j = 0; j < nCols + nFixedCols; j ++) {
				// Every cell starts at the default 80 by 18 size; paint resizes it later from the
				// current arrays.
				cells [i][j] = new PoetryCell (colWidth[j], rowHeight[i]);
				// A cell in any fixed row or fixed column is read-only, so headers cannot be typed
				// over.
				if (j < nFixedCols || i < nFixedRows) cells[i][j].setEditable (false);
				add (cells [i][j]);
			}
			

		if (scrollbarOn) {
			// More than 100 rows gives a visible amount of 10 and a maximum of nRows-10; otherwise
			// the amount is 1 and the maximum is nRows-1. For example, 50 rows gives a range of 0
			// to 49.
			sb = new Scrollbar (Scrollbar.VERTICAL,0,nRows>100?10:1,0,(nRows>100?nRows-10:nRows-1));
			add (sb);
		}
		if (HscrollbarOn){
			// The horizontal bar always runs from 0 to 99, whatever the column widths are.
			hsb = new Scrollbar (Scrollbar.HORIZONTAL,0,1,0,99);
			add (hsb);
		}

		cellValues = new String [nRows][nCols]; 
	}
	
	public void paint (Graphics g) {
		// Rows start below the title band when a title is set.
		int xCount = 0, yCount = hasTitle ? titleHeight : 0;
		for (int i = 0; i < nRows + nFixedRows; i ++) {
			xCount = 0;
			for (int j = 0; j < nCols + nFixedCols; j ++) {
				// The + is because of the drawing methods seem to
				// go through by one pixel in each direction (???)
				// Each cell sits one pixel inside its slot and is one pixel smaller, so the grid
				// lines stay visible. An 80-wide column at x 0 gives a cell at x 1, 79 wide.
				cells [i][j].reshape(xCount+1,yCount+1,colWidth[j]-1,rowHeight[i]-1);
				xCount += colWidth [j];
			}
			yCount += rowHeight [i];
		}
		// width and height exist only after a paint, so minimumSize reports zero-based sizes
		// before the first one.
		width = xCount; height = yCount;
		
		g.setFont(font);
		FontMetrics fm = g.getFontMetrics();
		
		// Title
		if (hasTitle) {
			// With the vertical bar shown, the title box also spans the bar's width. The text is
			// centred in that width, and its baseline is (titleHeight + ascent) / 2, so an ascent
			// of 12 gives 15.
			if (scrollbarOn) {
				g.drawRect (0, 0, width + scrollBarWidth - 1, titleHeight);
				g.drawString (titleString, 
					(width + scrollBarWidth - fm.stringWidth(titleString)) / 2, 
					(titleHeight + fm.getMaxAscent()) / 2);

			} else {
				g.drawRect (0, 0, width - 1, titleHeight);
				g.drawString (titleString, 
					(width  - fm.stringWidth(titleString)) / 2,
					(titleHeight + fm.getMaxAscent()) / 2);
			}
		}


		// Horizontal lines for fixed rows
		int zCount = hasTitle ? titleHeight : 0;
		// Draws nFixedRows+1 lines: the top of the grid and the bottom of each fixed row. Body
		// rows get no line of their own, only the bottom border.
		for (int i = 0; i <= nFixedRows; i ++) {
			g.drawLine (0, zCount, width, zCount);
			zCount += rowHeight [i];
		}
		
		// Vertical lines
		zCount = 0;
		for (int j = 0; j < nCols + nFixedCols; j ++) {
			g.drawLine (zCount, hasTitle ? titleHeight : 0, zCount, height);
			zCount += colWidth [j];
		}
		// Right border
		g.drawLine (width, hasTitle ? titleHeight : 0, width, height);
		// Bottom border
		g.drawLine (0, height, width, height);


		if (scrollbarOn) {
			// The vertical bar sits just right of the grid and runs the height of the rows below
			// the title, plus one pixel.
			sb.reshape (width, (hasTitle ? titleHeight : 0), scrollBarWidth, (hasTitle ? height - titleHeight + 1 : height +1));
		}
			
		
		if (HscrollbarOn) {
			// Placed at a fixed y of 54, whatever the row heights and title are, and as wide as
			// the first column plus one pixel.
			hsb.reshape (0, 54, colWidth[0] + 1, scrollBarWidth); // 54 is bad coding
		}
	}

	public boolean mouseDown (Event e, int x, int y) {
		boolean lastMove = false;
		int xCount, yCount = 0;
		for (int i = 0; i < nRows + nFixedRows; i ++) {
			xCount = 0;
			for (int j = 0; j < nCols + nFixedCols; j ++) {
				// The bounds are strict, so a click exactly on a grid line (x == 80 between two
				// 80-wide columns) matches no cell. currentRow and currentCol then keep their old
				// values, which start at 0,0.
				if (x > xCount && x < xCount + colWidth [j] &&
					y > yCount && y < yCount + rowHeight [i]) {
						currentRow = i;
						currentCol = j;
						lastMove = true;
						break;
				}
				xCount += colWidth [j];
			}
			// Stops the row loop as soon as the inner loop has found the cell.
			if (lastMove == true) break;
			yCount += rowHeight [i];
		}
		this.current = cells [currentRow][currentCol];
		return true;
	}
		
	public boolean keyDown (Event e, int key) {
		// Subtracts the fixed counts to map the cell into cellValues; with one fixed row and
		// column, cell 2,3 is stored at cellValues[1][2].
		cellValues [currentRow - nFixedRows][currentCol - nFixedCols] = cells [currentRow][currentCol].getText();
		
		// For printable ASCII 32 to 126, the bar is set one past the cell's scrolling offset when
		// the cell reports scroll movement. Every key returns true, so no key goes on to the
		// parent.
		if (key >= 32 && key <= 126) {
			if (current.getScrollMovement()){
					hsb.setValue(current.getScrollingOffset()+1);
					setScrollbarValue();
				}
			return true;
		}
		else {
			switch (key) {
				// Up and down do nothing.
				case Event.UP :
					break;
				case Event.DOWN :
					break;
				case Event.LEFT :
					if (current.getScrollMovement()) {
						hsb.setValue(current.getScrollingOffset()-1);
						setScrollbarValue();
					}
					break;
				case Event.RIGHT :
					if (current.getScrollMovement()) {
						hsb.setValue(current.getScrollingOffset()+1);
						setScrollbarValue();
					}
					break;
				case Event.BACK_SPACE : // Backspace key under Windows
				case Event.DELETE : // Backspace key under Solaris
					if (current.getScrollMovement()) {
						hsb.setValue(current.getScrollingOffset()-1);
						setScrollbarValue();
					}
					break;
			}
			return true;
		}
	}


	public boolean handleEvent (Event evt) {
		if (evt.target.equals(hsb)) {
			switch(evt.id) {
				case Event.SCROLL_PAGE_UP	:		
				case Event.SCROLL_PAGE_DOWN	:		
				case Event.SCROLL_LINE_UP	:		
				case Event.SCROLL_LINE_DOWN	:		
				case Event.SCROLL_ABSOLUTE	:		
					// A move from 3 to 5 gives hasMovedAmount 2, and 5 becomes the new old value.
					hasMovedAmount = hsb.getValue() - oldScrollBarValue;		
					oldScrollBarValue = hsb.getValue();
					setScrollbarValue();
					return true;
				default				: 
					return super.handleEvent(evt);
			}		
		}	
		else {
			return super.handleEvent(evt);
		}
	}	
	
	/**
	 * Only rows 0 to 2 of the first column are reset, so the table needs at least three rows in
	 * all.
	 */
	public void resetScrollBar () {
		hsb.setValue(0);
		oldScrollBarValue = 0;
		for (int i = 0; i < 3; i ++) {
			cells [i][0].resetCell();
		}
	}

	public void setScrollbarValue () {
		for (int i = 0; i < 3; i ++) {
			// keyDown changes the bar without updating hasMovedAmount or oldScrollBarValue, so on
			// that path these cells get the amount from the last scrollbar event.
			cells [i][0].setHasMoved(hasMovedAmount);	
			cells [i][0].scrollText(hsb.getValue());
		}
	}
	
	public void setFont (Font font) {
		// paint draws the title with this font; each cell gets the same font below.
		this.font = font;
		for (int i = 0; i < nRows + nFixedRows; i ++)
			for (int j = 0; j < nCols + nFixedCols; j ++)
				cells [i][j].setFont (font);
		repaint();
	}
	
	public void setTitle (String str) {
		titleString = str;
		hasTitle = true;
		repaint();
	}
	
	public void setHScrollbarOn () {
		// Only ever switches the bar on; it was built in the constructor because the flag starts
		// true.
		HscrollbarOn = true;
		repaint();
	}
	
	public void setScrollbarOn(boolean trueOrFalse) {
		scrollbarOn = trueOrFalse;
		repaint();
	}
	
	public void setColWidth (int col, int width) {
		// Takes effect at the next paint, which reshapes the cells and redraws the lines.
		colWidth [col] = width;
		repaint();
	}

	public void setColHeading (int col, String str) {
		// The column index includes fixed columns, and the heading always goes into row 0.
		cells [0][col].setText(str);
		repaint();
	}
	
	public void setRowHeight (int row, int height) {
		rowHeight [row] = height;
		repaint();
	}

	public void setText (String s, int row, int col) {
		// row and col index the full grid including fixed cells, unlike cellValues.
		cells [row][col].setText (s);
	}
	
	public String getText (int row, int col) {
		return cells [row][col].getText();
	}

	public void setHiLight (int row) {
		// Covers column indexes 0 to nCols-1 of the full grid, so fixed columns come first and the
		// last nFixedCols columns are left out.
		for (int i = 0; i < nCols; i ++) {
			cells [row][i].setHiLight();
		}
	}

	public void unsetHiLight(int row) {
		for (int i = 0; i < nCols; i++) {
			cells [row][i].unsetHiLight();
		}
	}
	
	public Dimension minimumSize() {
		// With the vertical bar, the size is the grid plus the bar width plus one. Without it, the
		// size is the grid plus 1 wide and plus 19 high.
		if (scrollbarOn)
			return new Dimension(width + scrollBarWidth + 1, height + 1); 
		else
			return new Dimension(width + 1, height + 19);
	}

	public Dimension preferredSize() { return minimumSize(); }


}
