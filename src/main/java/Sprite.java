import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * Base of every moving object. Each tick SpriteCanvas3 sets next and bmove, calls think(), then
 * moves the sprite by pasx and pasy while bmove is still true.
 */
public class Sprite
	{
	String name;
	// Exact position; pos is its integer part and p the current bounds.
	public float x, y;
	public float pasx=0, pasy=0;
	public Point pos=new Point();
	public Dimension dim=new Dimension();
	public Rectangle p=new Rectangle();
	public Point next=new Point();
	public boolean bmove=true;
	// Hit-box margin taken off every side by touch.
	public int border=0;
	public boolean opaque=false;

	public Sprite(String name)
		{
		// Unique: removeSprite finds the sprite by this name.
		this.name=name;
		}//end Sprite

	public String getName()
		{
		return name;
		}//end getName

	public void setDimension(int w, int h)
		{
		dim.setSize(w, h);
		p.setSize(w, h);
		}//end setDimension

	public void setPosition(float x, float y)
		{
		this.x=x;
		this.y=y;
		pos.setLocation((int)x, (int)y);
		p.setLocation(pos);
		}//end setPosition

	/**
	 * True where both bounds, each shrunk by its own border, overlap; bounds that only meet at an
	 * edge do not touch.
	 */
	public boolean touch(Sprite s)
		{
		return pos.x+border<s.pos.x+s.dim.width-s.border && s.pos.x+s.border<pos.x+dim.width-border
			&& pos.y+border<s.pos.y+s.dim.height-s.border && s.pos.y+s.border<pos.y+dim.height-border;
		}//end touch

	public void think()
		{
		}//end think

	public void draw(Graphics g)
		{
		}//end draw
	}
