import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Vector;

/**
 * Gestion des niveaux et leur config qui ne comporte que des briques
 */
public class bricks {
    
    /**
     * One string per level, rows joined end to end.
     */
    public Vector levels;
    //largeur des niveaux, peut-etre pas la meme que la hauteur
    public int level_width;
    public int level_height;
    
    //tableau des briques
    public int [] levelbricks;
    //tableau des bonus
    public char [] levelbonus;
    
    //nombre de briques dans le niveau en cours
    public int nbricks;
    //symboles de bonus disponibles
    public String bonusdef = "SMILCPGVB";
    
    public bricks() {
        levels = new Vector();
    }

    /**
     * Chargement des niveaux depuis un fichier de ressources texte
     * @param lvl l'adresse relative du fichier textuel
     * @return true si le chargement s'est déroulé normalement
     */
    public boolean load(String lvl){
        // Width comes from the first row read. A line starting with '*' closes a level, blank
        // lines are skipped, and the remaining rows form the last level.
        level_width = -1;
        levels.removeAllElements();
        try {
            BufferedReader br = new BufferedReader(new InputStreamReader(getClass().getResourceAsStream(lvl)));
            String s = "", slv = "";
            while ((s = br.readLine()) != null){
                if (s.length() > 0){
                    if (s.charAt(0) == '*'){
                        levels.addElement(slv);
                        slv = "";
                    }
                    else {
                        if (level_width == -1){
                            level_width = s.length();
                        }
                        slv += s;
                    }
                }
            }
            br.close();
            levels.addElement(slv);
        }
        catch (Exception e) {
            System.out.println("bricks.load : " + e);
            return false;
        }
        return true;
    }

    /**
     * Initialisation des tableaux correspondants à un niveau
     * @param lvl le niveau correspondant à la case du vecteur levels
     */
    public void initBricks(int lvl){
        String lib = "0123456";
        // lvl wraps around the level count, so levels repeat.
        String slv = (String)levels.elementAt(lvl % levels.size());
        nbricks = 0;
        levelbonus = slv.toCharArray();
        levelbricks = new int[slv.length()];        
        for (int i = 0; i < slv.length(); i ++) {
            if (levelbonus[i] == 'X'){
                levelbonus[i] = '0';
            }        	     
            // A bonus letter takes the brick value of the previous cell and keeps its letter for
            // getBonusAt. It must not be the first character.
            if (bonusdef.indexOf(levelbonus[i]) != -1){
                levelbricks[i] = levelbricks[i-1];                
            }            
            else if (levelbonus[i] != '.'){
                // A digit gives its value from 0 to 6; any other character gives -1, an empty
                // cell. Brick cells get '.' as their bonus.
                levelbricks[i] = lib.indexOf(levelbonus[i]);
                levelbonus[i] = '.';
            }
            else {
                levelbricks[i] = -1;
            }
        	// Only values above 0 are counted.
        	if (levelbricks[i] > 0){
            	nbricks ++;
            }
        }
        // A level of 160 characters with width 16 has 10 rows.
        level_height = slv.length() / level_width;
    }

    public int getBrickAt(int x, int y){
        if ((x >= 0) && (y >= 0) && (x < level_width) && (y < level_height))
        { 
            return (levelbricks[x + y * level_width]);
        }
        // -2 marks outside the grid, distinct from -1 for an empty cell.
        return -2;
    }

    public char getBonusAt(int x, int y){    	
        // No range check; x and y must be inside the grid.
        return (levelbonus[x + y * level_width]);    	
    }

    public void setBrickAt(int x, int y, int b){
        if ((x >= 0) && (y >= 0) && (x < level_width) && (y < level_height))
        {
            levelbricks[x + y * level_width] = b;
        }
    }
    
}
