import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Panel;
import java.awt.TextArea;
import java.util.StringTokenizer;

/**
 * A word list for each word type: a Choice of the types over a TextArea with the chosen type's
 * words, one a line. Each row of the lists is the type's name followed by its words.
 */
class ListPanel extends Panel {
	Choice choice = new Choice();
	TextArea textArea = new TextArea();
	String lists [][];
	int shown;
	Dimension size;

	public ListPanel(pgMain app, int w, int h) {
		size = new Dimension(w, h);
		setLayout(new BorderLayout());
		add("North", choice);
		add("Center", textArea);
		setListArray(new String [][] {{pgMain.ARTICLE}, {pgMain.NOUN}, {pgMain.ADJECTIVE},
			{pgMain.PREPOSITION}, {pgMain.VERB}});
	}

	void setListArray(String l [][]) {
		lists = l;
		choice.removeAll();
		for (int i = 0; i < lists.length; i ++)
			choice.addItem(lists[i][0]);
		showList(0);
	}

	String [][] getListArray() {
		keepEdits();
		return lists;
	}

	// Returns "" when the type has no words.
	String ranStringFromArray(String type) {
		keepEdits();
		for (int i = 0; i < lists.length; i ++)
			if (lists[i][0].equals(type) && lists[i].length > 1)
				return lists[i][1 + (int)(Math.random() * (lists[i].length - 1))];
		return "";
	}

	void keepEdits() {
		StringTokenizer st = new StringTokenizer(textArea.getText(), "\r\n");
		String row [] = new String[st.countTokens() + 1];
		row[0] = lists[shown][0];
		for (int i = 1; i < row.length; i ++)
			row[i] = st.nextToken();
		lists[shown] = row;
	}

	void showList(int n) {
		shown = n;
		choice.select(n);
		String s = "";
		for (int i = 1; i < lists[n].length; i ++)
			s = s + lists[n][i] + "\n";
		textArea.setText(s);
	}

	public boolean action(Event evt, Object arg) {
		if (evt.target == choice) {
			keepEdits();
			showList(choice.getSelectedIndex());
			return true;
		}
		return false;
	}

	public Dimension preferredSize() { return size; }
}
