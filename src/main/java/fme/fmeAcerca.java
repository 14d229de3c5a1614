/*
 * Builds and shows the modal "about" dialog: a white panel with fixed pixel positions holding a
 * top logo, an HTML text block with the running Java VM version, and two logos side by side along
 * the bottom. The constructor runs jbInit, which lays everything out, centres the dialog on the
 * screen and makes it visible as its last step. Because the dialog is modal, the constructor does
 * not return until the user closes it.
 */
package fme;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Janela de informação
 */
public class fmeAcerca extends JDialog {
   private static final long serialVersionUID = 1L;
private JPanel jPanel_Acerca;
  private JLabel jLabel_Proder;
  private JLabel jLabel_Versao;
  private JLabel jLabel_MAMAOT = null;
  private JLabel jLabel_Europa = null;

  public fmeAcerca() {
    try {
      // Any exception from building the dialog is printed and swallowed, so the caller still gets
      // an object, possibly only partly built.
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
  private void jbInit() throws Exception {
    // With a null layout nothing is placed automatically, which is why every panel and label below
    // gets explicit bounds.
    getContentPane().setLayout(null);
    jPanel_Acerca = new JPanel();
    jPanel_Acerca.setBackground(Color.white);
    jPanel_Acerca.setBounds(new Rectangle(2, 4, 328, 332));
    jPanel_Acerca.setLayout(null);
    jPanel_Acerca.setBorder(null);
    // The size must be set before setLocation, because the centring uses getSize(); on a 1920x1080
    // screen the 340x360 dialog lands at (790, 360).
    setSize(new Dimension(340, 360));
    setAlwaysOnTop(true);
    setModal(true);
    setResizable(false);
    setTitle("Acerca do Formulário");
    setLocation(Toolkit.getDefaultToolkit().getScreenSize().width/2 - this.getSize().width/2,
                Toolkit.getDefaultToolkit().getScreenSize().height/2 - this.getSize().height/2);
    
    jLabel_Proder = new JLabel();
    jLabel_Proder.setBounds(new Rectangle(5, 0, 319, 112));
    // Images are looked up relative to fmeFrame's class, so they must sit beside fmeFrame in
    // package fme and not beside this class.
    jLabel_Proder.setIcon(new ImageIcon(fmeFrame.class.getResource("logo_PRODER.png")));
    jLabel_Proder.setHorizontalAlignment(SwingConstants.CENTER);
    String msg = "";
    msg += "<html>";
    msg += "<div align='center' >";
    msg += "<strong><font size=3>Formulário Electrónico de Candidatura ao</font>";
    msg += "<br><br><font size=5>PRODER (Acção 2.3.1.1)</font></strong>";
    msg += "<br><br>";
    msg += "Versão 6.01 de 2014-11-07";
    msg += "<br>";
    // Read from the system property at display time, so the text shows whichever VM is actually
    // running the form.
    msg += "Java V.M.: " + System.getProperty("java.vm.version");
    msg += "<br>";
    msg += "GPP © 2007";
    msg += "</div>";
    msg += "</html>";
    jLabel_Versao = new JLabel();
    jLabel_Versao.setBounds(new Rectangle(6, 121, 315, 125));
    jLabel_Versao.setHorizontalAlignment(SwingConstants.CENTER);
    // The font comes from fmeFrame's static letra, so this text follows the main window's font.
    jLabel_Versao.setFont(fmeFrame.letra);
    jLabel_Versao.setText(msg);
    
    jLabel_Europa = new JLabel();
    // Both bottom logos share y=255 and height 66 and split the 328-pixel panel width between
    // them.
    jLabel_Europa.setBounds(new Rectangle(10, 255, 165, 66));
    jLabel_Europa.setIcon(new ImageIcon(fmeFrame.class.getResource("logo_UE.JPG")));
    jLabel_Europa.setHorizontalAlignment(SwingConstants.CENTER);

    jLabel_MAMAOT = new JLabel();
    jLabel_MAMAOT.setBounds(new Rectangle(182, 255, 137, 66));
    jLabel_MAMAOT.setIcon(new ImageIcon(fmeFrame.class.getResource("MAMAOT.gif")));
    jLabel_MAMAOT.setHorizontalAlignment(SwingConstants.CENTER);
    jPanel_Acerca.add(jLabel_Proder, null);
    jPanel_Acerca.add(jLabel_Versao, null);
    jPanel_Acerca.add(jLabel_MAMAOT, null);
    jPanel_Acerca.add(jLabel_Europa, null);
    getContentPane().add(jPanel_Acerca, null);

    // Called only after every label is on the panel, so the dialog never shows half filled; being
    // modal, it blocks here until closed.
    setVisible(true);
    
  }
}
