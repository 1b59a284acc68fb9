import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

/**
 * Large text centred across the game area at height y. After about a second on screen it calls
 * c.messageAction(id) once.
 */
public class message extends Sprite
	{
	csbo c;
	int id;
	String text;
	// Ticks left before messageAction: 50 ticks of about 20 ms.
	int it=50;
	static Font font=new Font("SansSerif", Font.BOLD, 48);

	public message(csbo c, int id, String text, int y)
		{
		super("m"+(csbo.ids++));
		this.c=c;
		this.id=id;
		this.text=text;
		setPosition(0, y);
		}//end message

	public void think()
		{
		if (--it==0)
			{
			c.messageAction(id);
			}//end if
		}//end think

	public void draw(Graphics g)
		{
		g.setFont(font);
		g.setColor(Color.white);
		g.drawString(text, (c.last.width-g.getFontMetrics().stringWidth(text))/2, pos.y);
		}//end draw
	}
