import java.awt.Component;
import java.awt.Image;
import java.awt.image.MemoryImageSource;

/**
 * An image kept as its ARGB pixels, row by row; pixels equal to transparent are drawn see-through.
 */
public class MemoryImage
	{
	int w, h;
	int pixels[];
	int transparent;

	public MemoryImage(int w, int h, int pixels[], int transparent)
		{
		this.w=w;
		this.h=h;
		this.pixels=pixels;
		this.transparent=transparent;
		}//end MemoryImage

	public Image createImage(Component c)
		{
		int pix[]=new int[pixels.length];
		for (int i=0;i<pixels.length;i++)
			{
			pix[i]=(pixels[i]==transparent) ? 0 : pixels[i];
			}//end for
		return c.createImage(new MemoryImageSource(w, h, pix, 0, w));
		}//end createImage

	/**
	 * A new image with the rows in reverse order: the first row becomes the last.
	 */
	public MemoryImage MirrorUpDown()
		{
		int pix[]=new int[pixels.length];
		for (int j=0;j<h;j++)
			{
			System.arraycopy(pixels, j*w, pix, (h-1-j)*w, w);
			}//end for
		return new MemoryImage(w, h, pix, transparent);
		}//end MirrorUpDown
	}
