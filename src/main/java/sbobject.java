/*
 * A game object sprite that plays, explodes and then removes itself. think dispatches on phase:
 * subclasses give normal behaviour in phaseJoue and clean-up in afterExplosion. touched starts the
 * explosion, which shows the two shared frames in turn.
 */
import java.awt.Graphics;
import java.awt.Image;

public abstract class sbobject extends Sprite
	{
	/**
	 * Shared by all objects and filled by the first constructor that runs.
	 */
	static Image explosions[]=null;
	static int nexplo=2;

	Image img=null;
	Image objimg=null;
	int iw=0;
	int ii=0;
	int ipd=0;
	int phase;
	csbo c;
	int io=10;

	static public final int PHASE_NO=-1;
	static public final int PHASE_JOUE=0;
	static public final int PHASE_EXPLOSE=1;
	static public final int PHASE_MORT=2;

	public sbobject(csbo c, String simg, int x, int y)
		{
		super("sat"+(csbo.ids++));
		try
			{
			if (explosions==null)
				{
				explosions=new Image[nexplo];
				for (int i=0;i<nexplo;i++)
					{
					explosions[i]=c.sip.getImage("explode"+i);
					}//end for
				}//end if
			objimg=c.sip.getImage(simg);
			setDimension(objimg.getWidth(c), objimg.getHeight(c));
			img=objimg;
			phase=PHASE_JOUE;
			this.c=c;
			// x and y give the centre, so the top-left corner is moved back by half the size.
			setPosition(x-dim.width/2, y-dim.height/2);
			}//end try
		catch (Exception e) 
			{
			System.out.println("Unable to create image for "+simg);
			// PHASE_NO matches no case in think, so such an object does nothing.
			phase=PHASE_NO;
			}//end catch
		opaque=false;
		}//end sbobject

	public void think()
		{
		switch (phase)
			{
			case PHASE_JOUE:
				// io drops twice per tick, 10, 8, 6, 4, 2, 0, -2, so opaque turns on at the
				// seventh tick.
				if (io--<0)
					{
					opaque=true;
					}//end if
				else
					{
					io--;
					}//end else
				phaseJoue();
				break;
			case PHASE_EXPLOSE:
				explode();
				break;
			case PHASE_MORT:
				c.removeSprite(getName());
				afterExplosion();
				break;
			}//end switch
		}//end think

	public abstract void afterExplosion();
	
	public void touched()
		{
		iw=0;
		pasx=0;
		pasy=0;
		phase=PHASE_EXPLOSE;
		c.sp.play("explode");
		}

	public abstract void phaseJoue();

	public void explode()
		{
		// ii alternates 0 and 1, and after the ninth frame ipd is 9, which ends the explosion.
		ii=1-ii;
		ipd++;
		img=explosions[ii];
		if (ipd>8)
			{
			phase=PHASE_MORT;
			}//end if
		}//end explode

	public void draw(Graphics g)
		{
		if (phase!=PHASE_MORT) g.drawImage(img, pos.x, pos.y, c);
		}
	}
