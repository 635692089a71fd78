package util;

import java.applet.Applet;
import java.awt.Component;
import java.awt.FileDialog;
import java.awt.Frame;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;

// Stores and loads a serializable object at a place: first a name on the applet's code base,
// later a file that the user picks.
public class State {
	Applet applet;
	URL place;

	public State(Applet applet, String name)
	{
		this.applet = applet;
		try { place = new URL(applet.getCodeBase(), name); }
		catch(MalformedURLException e) {
			applet.showStatus("State: bad name; "+e.getMessage());
		}
	}

	// The object at the place; null when there is none or it can't be read.
	public Object load() {
		return read(place);
	}

	// The chosen file's object, which also becomes the place that save writes; null on cancel
	// or failure.
	public Object loadFromDialog() {
		URL u = choose(FileDialog.LOAD);
		Object o = u == null ? null : read(u);
		if (o != null) place = u;
		return o;
	}

	public void save(Object o) {
		try {
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file()));
			out.writeObject(o);
			out.close();
		} catch(IOException e) {
			applet.showStatus("State: can't save; "+e.getMessage());
		}
	}

	// The chosen file becomes the place and is written; cancel changes nothing.
	public void saveAs(Object o) {
		URL u = choose(FileDialog.SAVE);
		if (u == null) return;
		place = u;
		save(o);
	}

	// True when the place is a local file that can be written or created.
	public boolean canSave() {
		if (!place.getProtocol().equals("file")) return false;
		File f = file();
		return f.exists() ? f.canWrite() : f.getAbsoluteFile().getParentFile().canWrite();
	}

	Object read(URL u) {
		try {
			ObjectInputStream in = new ObjectInputStream(u.openStream());
			try { return in.readObject(); }
			finally { in.close(); }
		} catch(Exception e) {
			return null;
		}
	}

	File file() {
		return new File(URI.create(place.toString()));
	}

	// The file picked in a FileDialog on the Frame that holds the applet; null on cancel.
	URL choose(int mode) {
		Component c = applet;
		while (!(c instanceof Frame)) c = c.getParent();
		FileDialog fd = new FileDialog((Frame)c, mode == FileDialog.LOAD ? "Open" : "Save As", mode);
		fd.show();
		if (fd.getFile() == null) return null;
		try { return new File(fd.getDirectory(), fd.getFile()).toURI().toURL(); }
		catch(MalformedURLException e) { return null; }
	}
}
