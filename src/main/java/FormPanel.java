/*
 * Holds an array of three-line forms and shows forms[shown] down the table's first column, where
 * the cells hold any edits. Before another form is shown or the array is handed out, the cells are
 * copied back into forms[shown], so typed text is kept. setFormArray must run before any other
 * use, as the constructor does with one blank form.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Panel;

/**
 * Shows one form at a time, three lines of word types, in a PoetryTable whose vertical bar steps
 * through the forms.
 */
class FormPanel extends Panel {
	PoetryTable table;
	String forms [][];
	int shown;
	Dimension size;

	public FormPanel(pgMain app, int w, int h) {
		size = new Dimension(w, h);
		setLayout(new BorderLayout());
		table = new PoetryTable(3, 1, 0, 0);
		table.setColWidth(0, w - table.scrollBarWidth - 1);
		add("Center", table);
		setFormArray(new String [][] {{"", "", ""}});
	}

	void setFormArray(String f [][]) {
		forms = f;
		showForm(0);
		// With one visible unit, the bar's values run from 0 to forms.length - 1, one for each
		// form.
		table.sb.setValues(0, 1, 0, forms.length);
	}

	String [][] getFormArray() {
		forms[shown] = currentForm();
		return forms;
	}

	String [] currentForm() {
		String cf [] = new String[3];
		for (int i = 0; i < 3; i ++)
			cf[i] = table.getText(i, 0);
		return cf;
	}

	String [] randomForm() {
		return getFormArray()[(int)(Math.random() * forms.length)];
	}

	void showForm(int n) {
		shown = n;
		for (int i = 0; i < 3; i ++)
			table.setText(forms[n][i], i, 0);
	}

	public boolean handleEvent(Event evt) {
		if (evt.target == table.sb && evt.id >= Event.SCROLL_LINE_UP && evt.id <= Event.SCROLL_ABSOLUTE) {
			forms[shown] = currentForm();
			showForm(table.sb.getValue());
			table.resetScrollBar();
			return true;
		}
		return super.handleEvent(evt);
	}

	public Dimension preferredSize() { return size; }
}
