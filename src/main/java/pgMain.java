/*
 * An applet that writes three-line poems from word-type templates. init waits for the button
 * images, lays out the buttons along the bottom, a FormPanel above a WritingPanel in the centre,
 * and a ListPanel on the right, then loads the saved form and word lists through State. Generate
 * takes the current or a random form and checks every token is one of the five word types. It
 * replaces each token with a random word of that type, fixes a/an, title-cases the line and shows
 * it. Open, Save and Save As pass the form and lists as one combined string through PoetryCombined
 * and PoetryStatable.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.util.StringTokenizer;

import util.ImageButton;
import util.State;

public class pgMain extends Applet {
	/**
	 * The only word types a form may contain; validForm compares title-cased tokens against these.
	 */
	static final String ARTICLE = "Article";
	static final String NOUN = "Noun";
	static final String ADJECTIVE = "Adjective";
	static final String PREPOSITION = "Preposition";
	static final String VERB = "Verb";

	WritingPanel wp;
	ImageButton generateButton;
	ImageButton randomButton, openButton, saveButton, saveasButton;
	FormPanel formPanel;
	ListPanel listPanel;

	/**
	 * validMsg is set by validForm and shown by generatePoem when a form is rejected.
	 */
	String validMsg, saveFileName;
	Panel southPanel = new Panel();
	
	State state;

        public void init() {
		// Preload images
		MediaTracker mt = new MediaTracker(this);
		// Each image gets its own tracker ID, so the loop below can wait on and check them one at
		// a time.
		int mtCounter = 0;
		getAppletContext().showStatus("Please wait, applet still loading.");

		Image writeUp = getImage (getCodeBase(), "images/write.gif");
		Image writeDown = getImage (getCodeBase(), "images/writeDown.gif");
		Image randomOn = getImage (getCodeBase(), "images/randomOn.gif");
		Image visibleOn = getImage (getCodeBase(), "images/visibleOn.gif");
		Image blank162 = getImage (getCodeBase(), "images/blank162.gif");
		
		Image openUp = getImage (getCodeBase(), "images/open.gif");
		Image openDown = getImage (getCodeBase(), "images/openDown.gif");
		
		Image saveUp = getImage (getCodeBase(), "images/save.gif");
		Image saveDown = getImage (getCodeBase(), "images/saveDown.gif");
		Image saveDisabled = getImage (getCodeBase(), "images/saveDisabled.gif");
		
		Image saveasUp = getImage (getCodeBase(), "images/saveas.gif");
		Image saveasDown = getImage (getCodeBase(), "images/saveasDown.gif");

		mt.addImage(writeUp, mtCounter++);
		mt.addImage(writeDown, mtCounter++);
		mt.addImage(randomOn, mtCounter++);
		mt.addImage(visibleOn, mtCounter++);
		mt.addImage(blank162, mtCounter++);
		
		mt.addImage(openUp, mtCounter++);
		mt.addImage(openDown, mtCounter++);
		mt.addImage(saveUp, mtCounter++);
		mt.addImage(saveDown, mtCounter++);
		mt.addImage(saveDisabled, mtCounter++);
		mt.addImage(saveasUp, mtCounter++);
		mt.addImage(saveasDown, mtCounter++);
		
		for(int i = 0; i < mtCounter; i++) {
			try {
				getAppletContext().showStatus("Please wait, applet still loading.");
				System.out.println ( "Loading main graphic "+i+" out of "+
						(mtCounter-1)+"."
				);
				mt.waitForID(i);
				// A failed image stops init before any layout is built, leaving the applet empty.
				// An interrupt is only printed, and loading goes on.
				if(mt.isErrorID(i)) {
					getAppletContext().showStatus("Error");
					return;
				}
			} catch (InterruptedException e) {
				System.out.println ("error");
			}
		}		
		
		setLayout(new BorderLayout(2,2));

		southPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
		//
		// left		generateButton	
		// middle		randomButton
		// middle		blank spacer	
		// right		openButton
		// right		saveButton 
		// right		saveasButton
		
		southPanel.add(generateButton = new ImageButton("", writeDown, writeUp, writeUp));
		
		// generatePoem reads this button's state to choose a random form instead of the current
		// one.
		southPanel.add(randomButton = new ImageButton("", "", randomOn, visibleOn, visibleOn));
		
		// A spacer between the middle and right groups; it is not kept in a field.
		southPanel.add(new ImageButton("", blank162, blank162, blank162));

		southPanel.add(openButton = new ImageButton("", openDown, openUp, openUp));
		southPanel.add(saveButton = new ImageButton("", saveDown, saveUp, saveDisabled));
		southPanel.add(saveasButton = new ImageButton("", saveasDown, saveasUp, saveasUp));
		add("South", southPanel);

		Panel centerPanel = new Panel();
		centerPanel.setLayout(new BorderLayout());

		formPanel = new FormPanel(this,400,100);
		Panel cNorthPanel = new Panel();
		cNorthPanel.setLayout(new BorderLayout());
		cNorthPanel.add("Center", formPanel);
		centerPanel.add("North", cNorthPanel);

		wp = new WritingPanel(402, 270);

		centerPanel.add("Center", wp);
		add("Center", centerPanel);

		listPanel = new ListPanel(this,198,256);
		add("East", listPanel);

	// State
	
		state = new State (this,"pgMain.dat");
		// Funneling the State info through this proxy is inelegant *but* is the 
		// start of splitting up sharable process things from application specific
		// processing such as expression and  real-time validation in PoetryStateable
		// and PoetryStatableGUI respectively...
		PoetryStatable pts = (PoetryStatable)state.load();
  	// A missing state or a null expression leaves both panels as they were built.
  	if (pts != null) {
			String s = pts.getExpression();
			if (s != null) {
				PoetryCombined pc=new PoetryCombined();
  		  pc.parseCombinedString( s );
  		  formPanel.setFormArray( pc.getFormArray());
  		  listPanel.setListArray( pc.getListArray());
			}
		}
		
		// Save is enabled only when the state is able to save itself.
		saveButton.enable(state.canSave());
		
  	return;		
  }

	// Event Handlers -----------------------------------------------
  public boolean handleEvent(Event evt) {
		if (evt.id == Event.ACTION_EVENT) {
			if (evt.target.equals(generateButton)) {
				generatePoem();
				return true;
			} else if (evt.target.equals(openButton)) {
				// Loads the same way init does, but from a file the user picks.
				PoetryStatable pts = (PoetryStatable)state.loadFromDialog();
				if (pts != null) {
					String s = pts.getExpression();
					if (s != null) {
						PoetryCombined pc=new PoetryCombined();
  					pc.parseCombinedString( s );
  					formPanel.setFormArray( pc.getFormArray());
  					listPanel.setListArray( pc.getListArray());
					}
				}
				return true;
			} else if (evt.target.equals(saveButton )) {
				// TODO: add file IO exception handling
				PoetryCombined pc=new PoetryCombined();
				// Saves form and lists as one combined string; the Save button is then enabled
				// again from canSave.
				String s = pc.createCombinedString(
						formPanel.getFormArray(),
						listPanel.getListArray()
						);
				state.save(new PoetryStatable(s));
				saveButton.enable(state.canSave());
				
				return true;
			} else if (evt.target.equals(saveasButton )) {
				PoetryCombined pc=new PoetryCombined();
				String s = pc.createCombinedString(
						formPanel.getFormArray(),
						listPanel.getListArray()
						);
				state.saveAs(new PoetryStatable(s));
				saveButton.enable(state.canSave());
				
				return true;

			} else {
		    // Any other action event is printed before going to the parent.
		    System.out.println(evt.toString());
				return super.handleEvent (evt);
			}
		} else {
      return super.handleEvent(evt);
		}
	}
  // --------------------------------------------------------------

 	void generatePoem () {
		/*
		   cf = the form, the current one or a random one when random is pressed.
		   validForm = make sure the article, adj., noun, verb, etc. is valid.
		   pLine = the three created poem lines.  
		   wordType = determine if it is a Noun, Article, Adjective, Verb, or a Preposition.
		*/

		String wordType = null;
		String [] pLine = new String[3];
		String [] cf = null;

		if (!randomButton.getState()) {
			cf = formPanel.currentForm();
		} else {
			cf = formPanel.randomForm();
		}

		// A rejected form shows the message and leaves the canvas unchanged.
		if (!validForm(cf)) {
			new MsgBox(validMsg);
			return;
		}

		// Assumes the form has three lines, one per poem line.
		for (int i = 0; i < 3; i ++) {
			pLine[i] = "";
			// Create tokenizer to break apart entered line to find the 
			// word type, not the actual word.
			StringTokenizer st = new StringTokenizer(cf [i]);
			while(st.hasMoreTokens()) {
				// Title-casing lets "noun" and "NOUN" both ask the list for "Noun" words.
				wordType = toTitleCase(st.nextToken().trim());
				// Get word from list using wordType & append to string pLine[i].
				pLine[i] = pLine[i] + listPanel.ranStringFromArray(wordType) + " ";
			}
			// Place the three newly created lines into the writing 
			// canvas after correcting A/An errors, then TitleCasing.
			wp.setTextLine (toTitleCase (fixAtoAn (pLine[i].trim())), i);
		}
	}

	/**
	 * Upper-cases the line, then changes "A" to "AN" before a vowel and "AN" to "A" before any
	 * other letter, both at the start and after a space. "A APPLE" becomes "AN APPLE" and "THE AN
	 * DOG" becomes "THE A DOG"; the result stays upper-case until generatePoem title-cases it.
	 */
	String fixAtoAn(String s) {
		String newSt = s.toUpperCase();
		String nextBeginning = null, lSt = null, rSt = null;
		int l;

		if (newSt.indexOf ("A ") == 0) {
			nextBeginning = newSt.substring (2, 3);
			if (nextBeginning.equals ("A") || nextBeginning.equals("E")|| nextBeginning.equals("I")
				|| nextBeginning.equals ("O") || nextBeginning.equals ("U")) {
					rSt = newSt.substring (2, newSt.length());
					newSt = "AN " + rSt.trim();
			}
		}

		l =  newSt.indexOf (" A ");
		while (l != -1) {
			nextBeginning = newSt.substring (l + 3, l + 4);
			if (nextBeginning.equals ("A") || nextBeginning.equals("E")|| nextBeginning.equals("I")
					|| nextBeginning.equals ("O") || nextBeginning.equals ("U")) {
				lSt = newSt.substring (0, l);
				rSt = newSt.substring (l + 3, newSt.length());
				// Trimming both halves keeps single spaces when rejoining. The search goes on from
				// l+1, so the one-character growth never skips the next " A ".
				newSt = lSt.trim() + " AN " + rSt.trim();
			}
			l = newSt.indexOf (" A ", l+1);
		}

		// Runs after the A-to-AN passes, so an "AN" made there is already followed by a vowel and
		// is kept.
		if (newSt.indexOf ("AN ") == 0) {
			nextBeginning = newSt.substring (3, 4);
			if (!nextBeginning.equals ("A") && !nextBeginning.equals("E") && !nextBeginning.equals("I")
			 		&& !nextBeginning.equals ("O") && !nextBeginning.equals ("U")) {
					rSt = newSt.substring (3, newSt.length());
					newSt = "A " + rSt.trim();
			}
		}

		l =  newSt.indexOf (" AN ");
		while (l != -1) {
			nextBeginning = newSt.substring (l + 4, l + 5);
			if (!nextBeginning.equals ("A") && !nextBeginning.equals("E")&& !nextBeginning.equals("I")&& !nextBeginning.equals ("O") && !nextBeginning.equals ("U")) {
				lSt = newSt.substring (0, l);
				rSt = newSt.substring (l + 4, newSt.length());
				newSt = lSt.trim() + " A " + rSt.trim();
			}
			l = newSt.indexOf (" AN ", l+1);
		}

		return newSt;
	}


	// Capitalize the beginning of a string, change the rest to lower case
	String toTitleCase(String s) {
		String lSt = null, rSt = null;

		// An empty line, which validForm lets through, stays empty.
		if (s.length() == 0) return s;
		lSt = s.substring (0, 1);
		rSt = s.substring (1, s.length());

		return lSt.toUpperCase().concat(rSt.toLowerCase());
	}
	
	boolean validForm (String [] lines) {
		boolean retVal = true;
		// Keeps checking after a bad token, so validMsg names the last unrecognised one; "noun
		// jumps" reports "Jumps". A line with no tokens passes.
		for (int i = 0; i < 3; i ++) {
			StringTokenizer sTok = new StringTokenizer(lines[i]);
			String newSt = null;
			while(sTok.hasMoreTokens()) {
				newSt = toTitleCase(sTok.nextToken());
				if (!newSt.equals(ARTICLE) && !newSt.equals(NOUN) && !newSt.equals(ADJECTIVE) && 
							!newSt.equals(PREPOSITION) && !newSt.equals(VERB)) {
					validMsg = "... (\"" + newSt + "\") not recognized.";
					retVal = false; 
				}           
			}
		}
		return retVal;
	}
}
