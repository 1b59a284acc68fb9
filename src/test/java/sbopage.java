import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Proxy;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Test page: hosts sbo as a browser would, with a fresh cookie store, and notes each clip played
 * or stopped ("play wall", "stop wall").
 */
public class sbopage
	{
	URL doc, code;
	Hashtable params=new Hashtable();
	Vector played=new Vector();
	sbo a;

	public sbopage(String doc, String... nv) throws Exception
		{
		this.doc=new URL(doc);
		code=new File("target/classes/").toURI().toURL();
		for (String s : nv) params.put(s.substring(0, s.indexOf('=')), s.substring(s.indexOf('=')+1));
		CookieHandler.setDefault(new CookieManager());
		}

	public sbo init()
		{
		ClassLoader l=getClass().getClassLoader();
		Object stub=Proxy.newProxyInstance(l, new Class[] { AppletStub.class, AppletContext.class }, (p, m, args) ->
			{
			switch (m.getName())
				{
				case "getDocumentBase": return doc;
				case "getCodeBase": return code;
				case "getParameter": return params.get(args[0]);
				case "getAppletContext": return p;
				case "isActive": return true;
				case "getImage": return Toolkit.getDefaultToolkit().getImage((URL)args[0]);
				case "getAudioClip":
					File f=new File(((URL)args[0]).toURI());
					String n=f.getName().replace(".au", "");
					return !f.isFile() ? null : Proxy.newProxyInstance(l, new Class[] { AudioClip.class },
						(q, cm, ca) -> played.add(cm.getName()+" "+n));
				}
			return null;
			});
		a=new sbo();
		a.setStub((AppletStub)stub);
		a.setSize(400, 460);
		a.init();
		return a;
		}

	/**
	 * Starts behind the site lock and paints phases 1 to 5. The game thread is then held, so that
	 * tests run each tick themselves with a.sc.onTip().
	 */
	public sbo start() throws Exception
		{
		init();
		a.bu=new avub(a);
		a.phase=1;
		Graphics g=new BufferedImage(400, 460, BufferedImage.TYPE_INT_RGB).getGraphics();
		for (int i=1;i<=5;i++) a.paint(g);
		Thread t=a.sc.t;
		a.sc.stopThread();
		t.join();
		a.sc.t=new Thread();
		return a;
		}
	}
