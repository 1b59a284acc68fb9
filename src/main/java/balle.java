/*
 * Ball sprite: each think call either keeps it resting on c.h, bounces it off c.h, the side and
 * top walls and grid cells read through c.lb.getBrickAt, or removes it once it passes the bottom
 * edge. Speeds pasx and pasy are clamped by correctpas, the vertical cap mpasy growing with
 * c.level. colle and decolle switch between the held and moving states.
 */
import java.awt.Graphics;
import java.awt.Image;

/**
 * La boule de sortie du playground
 * @see Sprite
 */
public class balle extends Sprite {

    csbo c;
    public boolean bcolle;

    Image img = null;

    float mpasy;

    private sbobject touchedOther;
    private int column;
    private int row;
    private int brick;

    public balle(csbo c) {

        super("balle" + csbo.ids++);
        this.c = c;
        img = c.sip.getImage("balle");
        setDimension(img.getWidth(c), img.getHeight(c));

        pasx = 0;
        pasy = 0;
        initMPasY();
        setPosition(c.h.pos.x + c.h.dim.width / 2 - dim.width / 2, c.h.pos.y - dim.height);
        colle();
    }

    public void initMPasY() {
    	// The vertical cap starts at 7 and grows 0.15 per level up to 10; level 10 gives 8.5,
    	// level 20 reaches 10.
    	mpasy = 7 + 0.15f*c.level;
        if (mpasy > 10)
        	mpasy = 10;
    }
    
    public balle(csbo c, int x, int y, float pasx, float pasy) {

        super("balle" + csbo.ids++);
        img = c.sip.getImage("balle");
        setDimension(img.getWidth(c), img.getHeight(c));
        this.c = c;
        bcolle = false;
        this.pasx = pasx;
        this.pasy = pasy;
        initMPasY();
        setPosition(x, y);
        correctpas();
    }
    
    public void think() {

    	if (c.h!=null) {
	        if (bcolle) {
	            // While held, the ball is centred horizontally on c.h and rests just above its top
	            // edge.
	            setPosition(c.h.pos.x + c.h.dim.width / 2 - dim.width / 2, c.h.pos.y - dim.height);
	            return;
	        }
	        if (touch(c.h)) {
	        	//permet de coller la balle sur la raquette
	        	if ((c.h.ae == raquette.ACTION_ESPACE_COLLE) && (c.h.colle == null)) {
	        		colle();
	        		return;
	        	}
        		// Forces upward motion after adding 0.025, so pasy 5 becomes -5.025.
        		pasy = -Math.abs(pasy + 0.025f);                    
                //decollage en fonction du sens de la raquette et de la vitesse
				pasx += (c.h.lastorder == 1) ? c.h.pasx/3 : (c.h.pos.x -c.h.lastpos.x)/10;
                correctpas();                            
                c.sp.play("s2");
                if (c.h.multi){
                    c.h.multi = false;
                    // Spawns two balls at this position with horizontal speeds one above and one
                    // below this ball's, counting each in c.nb.
                    c.addSprite(new balle(c, pos.x, pos.y, pasx + 1, pasy));
                    c.nb ++;
                    c.addSprite(new balle(c, pos.x, pos.y, pasx - 1, pasy));
                    c.nb ++;
                }	            	
                return;
	        }
	    }    			

        //rebond sur les murs
        if ((pasx < 0) && (next.x < 0) || (pasx > 0) && (next.x + dim.width > c.last.width)){
            pasx = -pasx;
        }
        if ((pasy < 0) && (next.y < 0)){
            pasy = -pasy;
        }
        //to remove balle
        if (next.y > c.last.height){
            c.removeSprite(getName());
            c.balleSort();
        }
        touchedOther = c.otouched(this);
        if (touchedOther!=null) {
        	touchedOther.touched();
        }

        //balle lance
        if (pos.y > c.bmy){
            return;
        }
        
        //collision logique avec brique et murs
        if (pasx > 0) {
        	
            // The horizontal test samples the cell just past the leading edge at mid height; any
            // value above -1 reverses pasx with a random jitter of up to 0.1 either way.
            column = next.x + dim.width + 1;
        } else column = pos.x - 1;
        
        column = column/ csbo.BRICK_WIDTH;
        row = (next.y + dim.height / 2) / csbo.BRICK_HEIGHT;
        if ((column >= 0) && (column < c.lb.level_width) && (row >= 0) && (row < c.lb.level_height))
        {
        	
            brick = c.lb.getBrickAt(column, row);

            if (brick > -1) {
            	
	            //collision logique
	            pasx = -pasx + 0.1f - (float)(Math.random()*0.2);
	            if (brick > 0) {
	                c.brickTouched(brick, column, row);
	            }
	            else {
	                c.sp.play("wall");
	            }
	            //ebranlage
	            bmove = false;
            }
        }
        // The vertical test samples the cell just above or below, centred horizontally; a hit
        // reverses pasy and grows its magnitude by 0.02, so 4 becomes -4.02.
        row = pasy > 0 ? next.y + dim.height + 1 : next.y - 1;
        row = row / csbo.BRICK_HEIGHT;
        column = (next.x + dim.width / 2) / csbo.BRICK_WIDTH;
        
        if (((column >= 0) && (column < c.lb.level_width) && (row >= 0) && (row < c.lb.level_height)))
        {
        	
            brick =c.lb.getBrickAt(column, row);
            if (brick > -1) {
            //collision logique
                pasy = -pasy;
                if (pasy < 0) {
                    pasy -= 0.02f;
                }
                else {
                    pasy += 0.02f;
                }
                if (brick > 0) {
                    c.brickTouched(brick, column, row);
                }
                else {
                     c.sp.play("wall");
                }
                //ebranlage
                bmove = false;
            }
        }
    }    

    
    
    public void correctpas() {
        if (pasx < -4) {
            pasx = -4;
        }
        if (pasx > 4) {
            pasx = 4;
        }
        if (pasy < -mpasy) {
            pasy = -mpasy;
        }
        if (pasy > mpasy) {
            pasy = mpasy;
        }
    }

    public void colle() {
        bcolle = true;
        c.h.colle = this;
    }

    public void decolle(float emp){
        // A zero horizontal speed becomes 1; upward speed is 3.2 plus 0.2 per level, e.g. -4.2 at
        // level 5, then clamped.
        if (emp == 0){
            emp = 1;
        }
        pasx = emp;
        pasy = -3.2f - 0.2f * c.level;
        correctpas();
        bcolle = false;
    }

    public void draw(Graphics g) {
        g.drawImage(img, pos.x, pos.y, c);
    }

}
