package fme;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.Timer;
import javax.swing.text.JTextComponent;

// Fecha os diálogos modais abertos durante os testes, respondendo "Sim", e guarda (e escreve) os textos que mostraram
class Dialogos
{
  static Vector<String> textos = new Vector<String>();
  static File escolher = null; // ficheiro a escolher nos diálogos de ficheiros
  static Timer timer;
  static Vector<Window> vistos = new Vector<Window>(); // só se fecha no toque seguinte, com o diálogo já à espera

  // o formulário com os diálogos fechados (testes das opções de arranque, noutro processo)
  public static void main(String[] args)
  {
    // The timer has to run before main shows its first modal dialog.
    fechar();
    fmeMain.main(args);
  }

  static synchronized void fechar()
  {
    // Each test class calls this, but one timer serves the whole JVM.
    if (timer != null) return;
    timer = new Timer(100, new ActionListener() {
      public void actionPerformed(ActionEvent e)
      {
        for (Window w : Window.getWindows())
          if (w instanceof JDialog && w.isShowing() && ((JDialog) w).isModal())
          {
            // A dialog is handled only on the tick after it was first seen (100 ms later), so it
            // is already waiting in its modal loop. The first sighting only records it.
            if (!vistos.remove(w))
            {
              vistos.add(w);
              continue;
            }
            JFileChooser fc = achar(w, JFileChooser.class);
            // While escolher is set, file choosers pick that file instead of being closed, and
            // their text is not recorded.
            if (fc != null && escolher != null)
            {
              fc.setSelectedFile(escolher);
              fc.approveSelection();
              continue;
            }
            String s = texto(w);
            textos.add(s);
            System.out.println(s);
            JOptionPane op = achar(w, JOptionPane.class);
            // An option pane closes itself once given a value: its first custom option, else YES.
            // Other dialogs are disposed.
            if (op == null) w.dispose();
            else op.setValue(op.getOptions() != null ? op.getOptions()[0] : JOptionPane.YES_OPTION); // fecha-se a si mesmo
          }
      }
    });
    timer.start();
  }

  // o primeiro componente do tipo k dentro de c
  static <T> T achar(Component c, Class<T> k)
  {
    if (k.isInstance(c)) return k.cast(c);
    if (c instanceof Container)
      for (Component f : ((Container) c).getComponents())
        if (achar(f, k) != null) return achar(f, k);
    return null;
  }

  static String texto(Component c)
  {
    String s = "";
    if (c instanceof JLabel) s += ((JLabel) c).getText() + " ";
    if (c instanceof JTextComponent) s += ((JTextComponent) c).getText() + " ";
    if (c instanceof Container)
      for (Component f : ((Container) c).getComponents()) s += texto(f);
    return s;
  }
}
