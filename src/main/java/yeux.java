/*
 * Shows the "yeux" image at a fixed spot and removes itself after a few ticks.
 */
import java.awt.Graphics;
import java.awt.Image;

public class yeux extends Sprite
	{
	csbo c;
	Image img=null;
	int il=5;

	public yeux(csbo c, int x, int y)
		{
		super("y"+(csbo.ids++));
		img=c.sip.getImage("yeux");
		setDimension(img.getWidth(c), img.getHeight(c));
		this.c=c;
		setPosition(x, y);
		}//end yeux
		
	public void think()
		{
		// Tested before decrement, 5 down to 0, so removal happens on the sixth tick.
		if (il--==0)
			{
			c.removeSprite(getName());
			}//end if
		}//end think
		
	public void draw(Graphics g)
		{
		g.drawImage(img, pos.x, pos.y, c);
		}//end draw
	}
