/*
 * A plain stand-in for the applet viewer that a browser would be: no such host runs on this JDK.
 * It shows the applet in a Frame with a status line under it, gives it the code base, images and
 * status line that an applet tag and a browser would, calls init() and start(), and on closing
 * the window stop() and destroy(). Members that the applet does not use do nothing.
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Toolkit;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Iterator;

public class AppletHost extends Frame implements AppletStub, AppletContext {
	Applet applet;
	URL codeBase;
	Label status = new Label();

	// Arguments as an applet tag gives them: the applet's class name, width and height.
	public static void main(String args[]) throws Exception {
		String name = args.length > 0 ? args[0] : "pgMain";
		int w = args.length > 1 ? Integer.parseInt(args[1]) : 600;
		int h = args.length > 2 ? Integer.parseInt(args[2]) : 400;
		new AppletHost((Applet)Class.forName(name).newInstance(), w, h);
	}

	public AppletHost(Applet applet, int w, int h) {
		super(applet.getClass().getName());
		this.applet = applet;
		// The folder that the applet's class was loaded from.
		codeBase = applet.getClass().getProtectionDomain().getCodeSource().getLocation();
		applet.setStub(this);
		add("Center", applet);
		add("South", status);
		addNotify();
		Insets in = insets();
		resize(in.left + in.right + w, in.top + in.bottom + h + status.preferredSize().height);
		applet.init();
		applet.start();
		show();
	}

	public boolean handleEvent(Event evt) {
		if (evt.id == Event.WINDOW_DESTROY) {
			applet.stop();
			applet.destroy();
			dispose();
			System.exit(0);
		}
		return super.handleEvent(evt);
	}

	// AppletStub
	public URL getDocumentBase() { return codeBase; }
	public URL getCodeBase() { return codeBase; }
	public String getParameter(String name) { return null; }
	public AppletContext getAppletContext() { return this; }
	public void appletResize(int width, int height) {}

	// AppletContext
	public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }
	public void showStatus(String msg) { status.setText(msg); }
	public AudioClip getAudioClip(URL url) { return null; }
	public Applet getApplet(String name) { return null; }
	public Enumeration<Applet> getApplets() { return null; }
	public void showDocument(URL url) {}
	public void showDocument(URL url, String target) {}
	public void setStream(String key, InputStream stream) {}
	public InputStream getStream(String key) { return null; }
	public Iterator<String> getStreamKeys() { return null; }
}
