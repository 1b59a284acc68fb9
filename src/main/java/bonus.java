import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;

/**
 * Classe de bonus
 * Les bonus comportent plusieurs types, chacun avec une image différente
 * Le type et les coordonnées passées en paramètres
 * @see Sprite
 */
public class bonus extends Sprite {
    /**
     * Falls 2 px per tick. Removed once below the canvas or when it touches the paddle.
     */
    csbo c;
    public int id = 0; 
    public static int ib = 0;     
    //définition d'une image du bonus
    Image img = null;   
    Point psymb;   
    //constantes des 7 types de bonus possibles
    public static final int LASER = 1;
    public static final int MULTIBALLE = 2;
    public static final int GRAND = 3;
    public static final int PETIT = 4;
    public static final int COLLE = 5;
    public static final int BOMBE = 6;
    public static final int LIFE = 7;
    
    /**
     * Instanciation du bonus
     * Vitesse verticale constante de 2, vitesse horizontale non-utilisée de 0
     * @param c
     */
    public bonus (csbo c, String monimage, int i, int x, int y){    	
        // The static counter keeps every name unique for removeSprite.
        super("bonus" + bonus.ib++);        
        this.c = c;        
        id = i;
        img = c.sip.getImage(monimage);
        setDimension(img.getWidth(c), img.getHeight(c));
        // x and y give the centre of the image.
        setPosition(x - dim.width / 2, y - dim.height / 2);
        border = 2;
        pasx = 0;
        pasy = 2;                
    }

    /**
     * Action du bonus, déplacement et test de hit 
     */
    public void think(){
        if (pos.y > c.last.height){
            c.removeSprite(getName());
            return;
        }
        if (c.h != null && touch(c.h)){
            // Reports id, one of the constants above, then removes itself, so it counts only once.
            c.bonusTouched(id);
            c.removeSprite(getName());
        }    
    }
    
    /**
     * Tracé à partir de l'image initiée
     * @param g
     */
    public void draw(Graphics g) {
    	g.drawImage(img, pos.x, pos.y, c);
    }

}
