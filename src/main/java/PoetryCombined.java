import java.util.Vector;

/**
 * Turns the forms and lists into one string, an entry a line, and back. A form is its three lines
 * joined by "/"; a list is its key, "=" and its words joined by ",".
 */
class PoetryCombined {
	String forms [][], lists [][];

	String createCombinedString(String f [][], String l [][]) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < f.length; i ++)
			sb.append(f[i][0] + "/" + f[i][1] + "/" + f[i][2] + "\n");
		for (int i = 0; i < l.length; i ++) {
			sb.append(l[i][0] + "=");
			for (int j = 1; j < l[i].length; j ++)
				sb.append((j > 1 ? "," : "") + l[i][j]);
			sb.append("\n");
		}
		return sb.toString();
	}

	void parseCombinedString(String s) {
		Vector f = new Vector(), l = new Vector();
		String entries [] = s.split("\n");
		for (int i = 0; i < entries.length; i ++) {
			if (entries[i].indexOf("=") != -1)
				l.addElement(entries[i].replaceFirst("=", ",").split(","));
			else if (entries[i].length() > 0)
				f.addElement(entries[i].split("/", -1));
		}
		forms = new String[f.size()][];
		f.copyInto(forms);
		lists = new String[l.size()][];
		l.copyInto(lists);
	}

	String [][] getFormArray() {
		return forms;
	}

	String [][] getListArray() {
		return lists;
	}
}
