import java.applet.Applet;
import java.net.CookieHandler;
import java.net.URI;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

/**
 * The cookies of the applet's page as properties, through the host's cookie store.
 */
public class Cookies extends Properties
	{
	public void load(Applet a) throws Exception
		{
		URI u=a.getDocumentBase().toURI();
		Map m=CookieHandler.getDefault().get(u, new Hashtable());
		List l=(List)m.get("Cookie");
		if (l==null)
			{
			return;
			}//end if
		// Each header holds "name=value" pairs split by ';'; values may be quoted and attributes
		// such as $Path start with '$'.
		for (int i=0;i<l.size();i++)
			{
			String ps[]=((String)l.get(i)).split(";");
			for (int j=0;j<ps.length;j++)
				{
				String s=ps[j].trim();
				int k=s.indexOf('=');
				if (k>0 && s.charAt(0)!='$')
					{
					setProperty(s.substring(0, k), s.substring(k+1).replace("\"", ""));
					}//end if
				}//end for
			}//end for
		}//end load

	public void save(Applet a) throws Exception
		{
		Vector v=new Vector();
		Enumeration e=propertyNames();
		while (e.hasMoreElements())
			{
			String s=(String)e.nextElement();
			// Kept for a year.
			v.addElement(s+"="+getProperty(s)+"; Max-Age=31536000");
			}//end while
		Hashtable h=new Hashtable();
		h.put("Set-Cookie", v);
		CookieHandler.getDefault().put(a.getDocumentBase().toURI(), h);
		}//end save
	}
