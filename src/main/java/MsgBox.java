import java.awt.Button;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;

/**
 * A small window that shows a message until OK is pressed or the window is closed.
 */
class MsgBox extends Frame {
	public MsgBox(String msg) {
		super("Message");
		add("Center", new Label(msg, Label.CENTER));
		Panel p = new Panel();
		p.add(new Button("OK"));
		add("South", p);
		pack();
		show();
	}

	public boolean handleEvent(Event evt) {
		if (evt.id == Event.ACTION_EVENT || evt.id == Event.WINDOW_DESTROY) {
			dispose();
			return true;
		}
		return super.handleEvent(evt);
	}
}
