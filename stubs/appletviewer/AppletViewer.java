/*
 * Stand-in for the applet viewer, the host program: opens a window holding a
 * TransformationsApplet, hands it the name=value arguments as applet parameters (width and height
 * also size it), and calls init() and start().
 */
package appletviewer;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import nlvm.transformations.TransformationsApplet;

public class AppletViewer implements AppletStub {

  private final Map<String, String> parameters = new HashMap<String, String>();

  private AppletViewer(String[] args) {
    for (String a : args)
      parameters.put(a.substring(0, a.indexOf('=')), a.substring(a.indexOf('=') + 1));
  }

  /** Opens the applet in a window and starts it. */
  public static TransformationsApplet open(String... args) {
    AppletViewer viewer = new AppletViewer(args);
    TransformationsApplet applet = new TransformationsApplet();
    applet.setStub(viewer);
    applet.setSize(Integer.parseInt(viewer.parameters.getOrDefault("width", "720")),
        Integer.parseInt(viewer.parameters.getOrDefault("height", "560")));
    applet.setPreferredSize(applet.getSize());
    Frame frame = new Frame("Transformations");
    frame.add(applet);
    frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        applet.stop();
        frame.dispose();
      }
    });
    applet.init();
    frame.pack();
    frame.setVisible(true);
    applet.start();
    return applet;
  }

  public static void main(String[] args) { open(args); }

  public String getParameter(String name) { return parameters.get(name); }

  public boolean isActive() { return true; }

  /** The working folder, which an init_file is relative to. */
  public URL getDocumentBase() {
    try {
      return new File(".").getAbsoluteFile().toURI().toURL();
    }
    catch (MalformedURLException e) {
      throw new IllegalStateException(e);
    }
  }

  public URL getCodeBase() { return getDocumentBase(); }

  public AppletContext getAppletContext() { return null; }

  public void appletResize(int width, int height) { }
}
