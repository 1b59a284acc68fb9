import java.awt.Image;

/**
 * One standing brick: its top left corner and its image.
 */
public class brickdisplay
	{
	int x, y;
	Image img;

	public brickdisplay(int x, int y, Image img)
		{
		this.x=x;
		this.y=y;
		this.img=img;
		}//end brickdisplay
	}
