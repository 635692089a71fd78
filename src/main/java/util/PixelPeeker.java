/*
 * Copies an image's whole pixel grid once, at construction, into a row-major ARGB array that
 * getPixel indexes.
 */
package util;

import java.awt.Image;
import java.awt.image.PixelGrabber;

// Reads the pixels of an image, as ARGB values.
public class PixelPeeker {
	int pixels[];
	int width;

	public PixelPeeker(Image image)
	{
		PixelGrabber pg = new PixelGrabber(image, 0, 0, -1, -1, true);
		try { pg.grabPixels(); }
		catch(InterruptedException e) {
			System.out.println("PixelPeeker: interrupted; "+e.getMessage());
		}
		width = pg.getWidth();
		pixels = (int[])pg.getPixels();
	}

	public int getPixel(int x, int y) {
		// With width 2, pixel (1, 0) is pixels[1].
		return pixels[y * width + x];
	}
}
