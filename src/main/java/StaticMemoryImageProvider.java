/*
 * Loads one source image, then cuts rectangles out of it into memory images kept in a table under
 * lower-cased ids, each stored with an upside-down copy under the same id prefixed by "i". load
 * must succeed first, since addDefinition needs the image, its size is and the component; getImage
 * looks ids up case-insensitively and yields null for unknown ones.
 */
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Rectangle;
import java.awt.image.PixelGrabber;
import java.util.Hashtable;

/**
 * Fournisseur d'images en memoire, decoupees dans une image source.
 */
public class StaticMemoryImageProvider
{
    private Hashtable images;//pour les sprites deplacants = images de definitions

    private Image image = null;

    public Dimension is;

    private Component component;

    int transparent = 0;

    public StaticMemoryImageProvider(int t)
    {

        transparent = t;
        images = new Hashtable(50);
    }

    public boolean load(Component c, Image i)
    {
        try {
            component = c;
            MediaTracker mt = new MediaTracker(c);
            image = i;
            mt.addImage(image, 0);
            // Blocks until the image is fully loaded so the getWidth and getHeight calls below
            // return real sizes.
            mt.waitForAll();
            if (mt.isErrorAny())
            	return false;
            is = new Dimension(image.getWidth(null), image.getHeight(null));
            return true;
        }
        catch (Exception e) {
            System.out.println("OneImgProvider.load : " + e);
            return false;
        }
    }

	public boolean addDefinition(String id, Rectangle rc)
	{
		if (image == null)
		    return false;

		//on controle que le rectangle est dans l'image
		if ((rc.x +rc.width <= is.width) &&
		    (rc.y +rc.height <= is.height))
		{
			;//ok
		  
		}
		else {
		    return false;
		}
		
		int[] pixels = new int[rc.width * rc.height];
		// Copies the rectangle row by row into pixels with scanline length rc.width, so a 16 by 8
		// rectangle fills 128 ints.
		PixelGrabber pg = new PixelGrabber(image, rc.x, rc.y, rc.width, rc.height, pixels, 0, rc.width);
		try {
			pg.grabPixels();
		}
		catch (InterruptedException e) {
			System.err.println("Pixel grabber " + e);
			return false;
		}
		MemoryImage m = new MemoryImage(rc.width, rc.height, pixels, transparent);
		Image img1 = m.createImage(component);
		// Adding a definition again under the same id replaces both stored images.
		images.put(id.toLowerCase(), img1);//par defaut
		Image img2 = m.MirrorUpDown().createImage(component);
		images.put("i" + id.toLowerCase(), img2);//image inversee haut-bas
		return true;
	}

    // provide a getImage versatile function
    public Image getImage(String id) {
    	return((Image)images.get(id.toLowerCase()));
    }

}
