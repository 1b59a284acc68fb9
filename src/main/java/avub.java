import java.applet.Applet;
import java.io.InputStream;
import java.net.URL;

/**
 * Link to the portal, playhall.example: the site lock, and the report of a new best score.
 */
public class avub
	{
	Applet a;

	public avub(Applet a)
		{
		this.a=a;
		}//end avub

	/**
	 * True only when the page comes from the portal's host or a host under it.
	 */
	public boolean verif()
		{
		String h=a.getDocumentBase().getHost().toLowerCase();
		return h.equals("playhall.example") || h.endsWith(".playhall.example");
		}//end verif

	public void updateBest(int best, int level)
		{
		try
			{
			InputStream in=new URL(a.getCodeBase(), "best?score="+best+"&level="+level).openStream();
			while (in.read()!=-1);
			in.close();
			}//end try
		catch (Exception e)
			{
			System.out.println("updateBest : "+e);
			}//end catch
		}//end updateBest
	}
