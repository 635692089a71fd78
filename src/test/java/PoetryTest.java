/*
 * Runs the applet inside an AppletHost and drives it as a user would, posting old-style AWT events
 * to cells, scroll bars, the choice and buttons, then checking panel arrays, canvas lines and
 * State files. Most tests build their host through start(), and close() disposes every frame after
 * each test; the file tests point the host's codeBase at a fresh temp directory.
 */
import static org.junit.Assert.*;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Event;
import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;

import util.ImageLoader;
import util.State;

public class PoetryTest {
	AppletHost host;

	pgMain start() {
		host = new AppletHost(new pgMain(), 600, 400);
		return (pgMain)host.applet;
	}

	@After
	public void close() {
		for (Frame f : Frame.getFrames()) f.dispose();
	}

	static void post(Component c, int id, int key) {
		// Event(target, when, id, x, y, key, modifiers) at (5, 5); postEvent runs the component's
		// handleEvent and, when that returns false, its parent's.
		c.postEvent(new Event(c, 0, id, 5, 5, key, 0));
	}

	static void click(Component c) {
		// ImageButton acts on the up only after a down it accepted, so both are posted.
		post(c, Event.MOUSE_DOWN, 0);
		post(c, Event.MOUSE_UP, 0);
	}

	static void scrollTo(java.awt.Scrollbar sb, int value) {
		sb.setValue(value);
		// setValue posts nothing, so the SCROLL_ABSOLUTE event is what lets handlers such as
		// FormPanel's see the new value.
		sb.postEvent(new Event(sb, Event.SCROLL_ABSOLUTE, null));
	}

	@Test
	public void startsFilledFromPgMainDat() {
		pgMain app = start();
		assertTrue(app.formPanel.getFormArray().length >= 3);
		String lists[][] = app.listPanel.getListArray();
		assertEquals(pgMain.VERB, lists[4][0]);
		for (int i = 0; i < 5; i ++) assertTrue(lists[i].length > 2);
		assertEquals(6, app.southPanel.getComponentCount());
		assertEquals("Please wait, applet still loading.", host.status.getText());
	}

	void oneWordLists(pgMain app) {
		app.listPanel.setListArray(new String [][] {{"Article", "a"}, {"Noun", "owl"},
			{"Adjective", "old"}, {"Preposition", "over"}, {"Verb", "sings"}});
	}

	@Test
	public void writesAPoem() {
		pgMain app = start();
		oneWordLists(app);
		// One word per type makes each draw fixed, so whole lines can be matched; lower-case type
		// names are expected to work too.
		app.formPanel.setFormArray(new String [][] {{"Article Adjective Noun",
			"Noun Verb Preposition Article Noun", "article noun"}});
		scrollTo(app.wp.sb, 20);
		assertEquals(40, app.wp.myCanvas.offset);
		app.generatePoem();
		assertArrayEquals(new String [] {"An old owl", "Owl sings over an owl", "An owl"},
			app.wp.myCanvas.lines);
		assertEquals(0, app.wp.myCanvas.offset);
		app.formPanel.setFormArray(new String [][] {{"Noun", "", "Verb"}});
		app.generatePoem();
		assertArrayEquals(new String [] {"Owl", "", "Sings"}, app.wp.myCanvas.lines);
	}

	@Test
	public void unknownTypeWritesNothing() {
		pgMain app = start();
		app.formPanel.setFormArray(new String [][] {{"Article Nown", "Noun", "Verb"}});
		app.generatePoem();
		assertArrayEquals(new String [] {"", "", ""}, app.wp.myCanvas.lines);
		assertEquals("... (\"Nown\") not recognized.", app.validMsg);
	}

	@Test
	public void fixAtoAnMendsBothWays() {
		pgMain app = new pgMain();
		assertEquals("AN OWL SAW AN APPLE", app.fixAtoAn("a owl saw a apple"));
		assertEquals("A TREE OVER A HILL", app.fixAtoAn("an tree over an hill"));
	}

	@Test
	public void editsAFormAndStepsThroughForms() {
		pgMain app = start();
		FormPanel fp = app.formPanel;
		fp.setFormArray(new String [][] {{"Noun", "Verb", ""}, {"Verb", "Noun", ""}});
		PoetryCell cell = fp.table.cells[1][0];
		post(cell, Event.MOUSE_DOWN, 0);
		post(cell, Event.KEY_PRESS, 'x');
		post(cell, Event.KEY_PRESS, 8);
		post(cell, Event.KEY_PRESS, ' ');
		post(cell, Event.KEY_PRESS, 'N');
		// Scrolling copies form 0 back, edit included, before form 1 is shown; scrolling back
		// shows the kept edit.
		scrollTo(fp.table.sb, 1);
		assertEquals("Noun", fp.currentForm()[1]);
		scrollTo(fp.table.sb, 0);
		assertEquals("Verb N", fp.currentForm()[1]);
		assertEquals("Verb N", fp.getFormArray()[0][1]);
	}

	@Test
	public void typingPastTheEndScrollsAllLines() {
		pgMain app = start();
		PoetryTable table = app.formPanel.table;
		post(table.cells[0][0], Event.MOUSE_DOWN, 0);
		for (int i = 0; i < 60; i ++) post(table.cells[0][0], Event.KEY_PRESS, 'W');
		assertTrue(table.hsb.getValue() > 0);
		for (int i = 0; i < 3; i ++)
			assertEquals(table.hsb.getValue(), table.cells[i][0].getScrollingOffset());
	}

	@Test
	public void editsAWordListThroughTheChoice() {
		pgMain app = start();
		ListPanel lp = app.listPanel;
		lp.textArea.setText("an\n");
		lp.choice.select(1);
		// Choice.select posts no event, so the ACTION_EVENT is posted by hand; ListPanel.action
		// then saves "an" into the Article row before showing the Noun words.
		lp.choice.postEvent(new Event(lp.choice, Event.ACTION_EVENT, "Noun"));
		assertFalse(lp.textArea.getText().startsWith("an\n"));
		lp.choice.select(0);
		lp.choice.postEvent(new Event(lp.choice, Event.ACTION_EVENT, "Article"));
		assertArrayEquals(new String [] {"Article", "an"}, lp.getListArray()[0]);
		// With one word, the pick is index 1 + (int)(random * 1) = 1.
		assertEquals("an", lp.ranStringFromArray("Article"));
	}

	@Test
	public void buttonsWriteAndToggleRandom() {
		pgMain app = start();
		oneWordLists(app);
		app.formPanel.setFormArray(new String [][] {{"Noun", "Verb", "Adjective"}});
		click(app.generateButton);
		assertEquals("Sings", app.wp.myCanvas.lines[1]);
		click(app.randomButton);
		assertTrue(app.randomButton.getState());
		click(app.randomButton);
		assertFalse(app.randomButton.getState());
	}

	@Test
	public void savesAndLoadsBack() throws Exception {
		pgMain app = start();
		File dir = Files.createTempDirectory("poems").toFile();
		host.codeBase = dir.toURI().toURL();
		// Made after the code base moves, so its place is poems.dat in the empty temp directory
		// and load returns null.
		app.state = new State(app, "poems.dat");
		assertNull(app.state.load());
		String forms[][] = app.formPanel.getFormArray(), lists[][] = app.listPanel.getListArray();
		click(app.saveButton);
		// setFormArray and setListArray replace the panels' arrays rather than fill them, so forms
		// and lists still hold what was saved.
		app.formPanel.setFormArray(new String [][] {{"", "", ""}});
		oneWordLists(app);

		PoetryCombined pc = new PoetryCombined();
		pc.parseCombinedString(((PoetryStatable)app.state.load()).getExpression());
		app.formPanel.setFormArray(pc.getFormArray());
		app.listPanel.setListArray(pc.getListArray());
		assertArrayEquals(forms, app.formPanel.getFormArray());
		assertArrayEquals(lists, app.listPanel.getListArray());

		host.codeBase = new URL("http://localhost/");
		// An http code base is not a file URL, so canSave is false before any file is checked.
		assertFalse(new State(app, "pgMain.dat").canSave());
	}

	@Test
	public void combinedStringParsesBack() {
		String forms[][] = {{"Article Noun", "", "Verb"}, {"", "", ""}};
		String lists[][] = {{"Noun", "owl", "lark"}, {"Verb"}};
		PoetryCombined pc = new PoetryCombined();
		// The string is "Article Noun//Verb\n//\nNoun=owl,lark\nVerb=\n"; splitting with -1 keeps
		// a form's empty lines, and "Verb=" becomes "Verb," whose split drops the trailing empty
		// word, leaving {"Verb"}.
		pc.parseCombinedString(pc.createCombinedString(forms, lists));
		assertArrayEquals(forms, pc.getFormArray());
		assertArrayEquals(lists, pc.getListArray());
	}

	@Test
	public void peekerReadsAnImagesPixels() throws Exception {
		File dir = Files.createTempDirectory("images").toFile();
		BufferedImage im = new BufferedImage(2, 1, BufferedImage.TYPE_BYTE_BINARY);
		// Unset pixels of a TYPE_BYTE_BINARY image are black, so pixel 0 reads opaque black and
		// pixel 1 opaque white.
		im.setRGB(1, 0, 0xFFFFFFFF);
		new File(dir, "images").mkdir();
		ImageIO.write(im, "gif", new File(dir, "images/two.GIF"));
		host = new AppletHost(new Applet() {}, 50, 50);
		host.codeBase = dir.toURI().toURL();
		ImageLoader loader = new ImageLoader(host.applet, new String [] {"two"});
		assertEquals(0xFF000000, loader.getPeeker("two").getPixel(0, 0));
		assertEquals(0xFFFFFFFF, loader.getPeeker("two").getPixel(1, 0));
	}
}
