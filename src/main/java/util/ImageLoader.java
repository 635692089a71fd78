package util;

import java.applet.Applet;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.util.Hashtable;

// Loads a number of images into a hashtable and provides access to the
// images through their name.
public class ImageLoader {
	Hashtable table;
	Hashtable peekerTable = new Hashtable(40);
	Applet applet;

	// Loads all of the images.

	public ImageLoader(Applet p, String[] images) 
	{
		int n;

		table = new Hashtable(40);
		applet = p;
		Image poke = p.createImage(1,1);
		for(n = 0; n < images.length; n++) {
			String name = images[n];
			// The table key is the bare name; a repeated name replaces the earlier image.
			String path = "images/" + name + ".GIF";
			Image image = p.getImage(p.getCodeBase(), path);
			table.put(name, image);
			// A new tracker per image means each image is waited for before the next starts, so
			// loading is sequential.
			MediaTracker mt = new MediaTracker(p);
			mt.addImage(image, n);
			image.getHeight(null);
			p.showStatus("ImageLoader: Caching image: " + name + ".");
			// A load error also ends the wait, so a missing file is still stored; an interruption
			// is only logged.
			try { mt.waitForID(n); }
			catch(InterruptedException e) {
				System.out.println("ImageLoader: ridiculous image; "+e.getMessage());
			}
			// Draw once into a scratch image so the image data is prepared
			Graphics pokeG = poke.getGraphics();
			pokeG.drawImage(image, 0,0, applet);
			pokeG.dispose();
		}
	}

	// Gets an image from this loader.

	public Image getImage(String which) {
		Image im = (Image)(table.get(which));

		if (im == null) {
			System.out.println("ImageLoader.getImage: no such image \"" + 
			which + "\" loaded");
		}

		return im;
	}

	// Gets a PixelPeeker that works on an image from this loader.

	public PixelPeeker getPeeker(String which)
	{
		// Get the peeker if it's already held
		PixelPeeker result = (PixelPeeker)peekerTable.get(which);
		// Alternately, get a new one and add it
		if(result == null)
			peekerTable.put(which, result = new PixelPeeker(getImage(which)));

		return result;
	}

	// Releases the references to the applet and the image table.
	public void dispose()
	{
		applet = null;
		// After this, getImage throws NullPointerException.
		table = null;
	}
}
