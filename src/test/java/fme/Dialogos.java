package fme;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.Timer;

// Fecha os diálogos modais abertos durante os testes e guarda os textos que mostraram
class Dialogos
{
  static Vector<String> textos = new Vector<String>();
  static File escolher = null; // ficheiro a escolher nos diálogos de ficheiros
  static Timer timer;

  static synchronized void fechar()
  {
    if (timer != null) return;
    timer = new Timer(100, e -> {
      for (Window w : Window.getWindows())
        if (w instanceof JDialog && w.isShowing() && ((JDialog) w).isModal())
        {
          JFileChooser fc = chooser(w);
          if (fc != null && escolher != null)
          {
            fc.setSelectedFile(escolher);
            fc.approveSelection();
            continue;
          }
          textos.add(texto(w));
          w.dispose();
        }
    });
    timer.start();
  }

  static JFileChooser chooser(Component c)
  {
    if (c instanceof JFileChooser) return (JFileChooser) c;
    if (c instanceof Container)
      for (Component f : ((Container) c).getComponents())
        if (chooser(f) != null) return chooser(f);
    return null;
  }

  static String texto(Component c)
  {
    String s = "";
    if (c instanceof JOptionPane && ((JOptionPane) c).getMessage() != null) s += ((JOptionPane) c).getMessage() + " ";
    if (c instanceof JLabel) s += ((JLabel) c).getText() + " ";
    if (c instanceof Container)
      for (Component f : ((Container) c).getComponents()) s += texto(f);
    return s;
  }
}
