/*
 * Modal dialog for sending the application over the internet, replacing an earlier one or printing
 * a receipt. Two checkboxes switch the proxy fields and the replacement reference field between
 * editable and greyed, through setCheck. The send button checks the typed reference against
 * CBData.T_FMT before handing off to CHEnvio.internet(). The print button lays out a one-page
 * receipt from the reference CBData.T and the promoter data.
 */
package fme;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Widgets are fields so the action adapters and setCheck can reach them after jbInit has placed
 * them.
 */
class CEnvio extends JDialog 
{
  JPanel jPanel_Enviar = new JPanel();
  JLabel jLabel_Enviar = new JLabel();
  JCheckBox jCheckBox_Proxy = new JCheckBox();
  JLabel jLabel_Proxy = new JLabel();
  JLabel jLabel_Porta = new JLabel();
  JTextField jTextField_Proxy = new JTextField();
  JTextField jTextField_Porta = new JTextField();
  JButton jButton_Enviar = new JButton();
  JLabel jLabel_Enviada = new JLabel();
  /**
   * Shown in white on red; no text is set here.
   */
  JLabel jLabel_T = new JLabel();
  JPanel jPanel_Substituir = new JPanel();
  JLabel jLabel_Substituir = new JLabel();
  JCheckBox jCheckBox_Confirmar = new JCheckBox();
  JTextField jTextField_T_Subst = new JTextField();
  JButton jButton_Cancel = new JButton();
  JButton jButton_Print = new JButton();

  /**
   * A failure while building the layout is only printed, so the dialog can still open with
   * whatever was added.
   */
  public CEnvio(Frame frame, String title, boolean modal) 
  {
    super(frame, title, modal);
    try 
    {
      jbInit();
      pack();
    }
    catch(Exception ex) 
    {
      ex.printStackTrace();
    }
  }

  public CEnvio() 
  {
    this(null, "", false);
  }
  
  /**
   * Runs on every checkbox change and once at the end of jbInit. With both boxes clear at start,
   * all three text fields begin read-only and greyed.
   */
  private void setCheck()
  {
    boolean b = jCheckBox_Proxy.isSelected();
    jTextField_Proxy.setEditable(b);
    jTextField_Porta.setEditable(b);
    jTextField_Proxy.setForeground(b ? Color.black : SystemColor.inactiveCaptionText); 
    jTextField_Porta.setForeground(b ? Color.black : SystemColor.inactiveCaptionText); 

    b = jCheckBox_Confirmar.isSelected();
    jTextField_T_Subst.setEditable(b);
    jTextField_T_Subst.setForeground(b ? Color.black : SystemColor.inactiveCaptionText); 
  }

  private void jbInit() throws Exception 
  {
    // Null layout: every widget is placed by the absolute bounds set below.
    getContentPane().setLayout(null);
    
    jPanel_Enviar.setBorder(BorderFactory.createEtchedBorder());
    jPanel_Enviar.setBounds(new Rectangle(16, 19, 528, 155));
    jPanel_Enviar.setLayout(null);
    jLabel_Enviar.setBounds(new Rectangle(18, 21, 276, 15));
    jLabel_Enviar.setText("Envio da Candidatura pela Internet");
    jLabel_Enviar.setFont(fmeFrame.letra_titulo);
    
    jCheckBox_Proxy.setBounds(new Rectangle(22, 46, 234, 50));
    jCheckBox_Proxy.setText("<html><div style='padding-left:6'>Usar um servidor proxy para a LAN (não aplicável a ligações por modem/ADSL ou VPN)</div></html>");
    jCheckBox_Proxy.addItemListener(new ItemListener() { public void itemStateChanged(ItemEvent e) { setCheck(); } });
    
    jLabel_Proxy.setBounds(new Rectangle(26, 111, 58, 15));
    jLabel_Proxy.setText("Endereço");
    
    jTextField_Proxy.setBounds(new Rectangle(82, 109, 90, 19));
    jTextField_Proxy.setBorder(BorderFactory.createLineBorder(Color.black));
    
    jLabel_Porta.setBounds(new Rectangle(186, 111, 34, 15));
    jLabel_Porta.setText("Porta");
    
    jTextField_Porta.setBounds(new Rectangle(221, 109, 37, 19));
    jTextField_Porta.setBorder(BorderFactory.createLineBorder(Color.black));
    
    jButton_Enviar.setBounds(new Rectangle(327, 17, 176, 28));
    jButton_Enviar.setText("Enviar Candidatura");
    // Button clicks reach the *_actionPerformed methods through separate adapter classes.
    jButton_Enviar.addActionListener(new CEnvio_jButton_Enviar_actionAdapter(this));
 
    jLabel_Enviada.setBounds(new Rectangle(328, 61, 178, 15));
    jLabel_Enviada.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel_Enviada.setText("Candidatura Enviada");
    
    jLabel_T.setBounds(new Rectangle(330, 81, 173, 20));
    jLabel_T.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel_T.setFont(new Font("Dialog", Font.BOLD, 11));
    jLabel_T.setForeground(Color.white);
    jLabel_T.setBackground(Color.red);
    // A JLabel paints its background only when opaque, so the red fill needs this.
    jLabel_T.setOpaque(true);
    
    jPanel_Substituir.setBorder(BorderFactory.createEtchedBorder());
    jPanel_Substituir.setBounds(new Rectangle(17, 185, 528, 103));
    jPanel_Substituir.setLayout(null);
    jLabel_Substituir.setBounds(new Rectangle(17, 18, 276, 15));
    jLabel_Substituir.setText("Substituição de uma Candidatura");
    jLabel_Substituir.setFont(fmeFrame.letra_titulo);
    
    jCheckBox_Confirmar.setBounds(new Rectangle(22, 48, 270, 34));
    jCheckBox_Confirmar.setText("<html><div style='padding-left:6'>Pretendo substituir a candidatura que recebeu a seguinte referência provisória:</div></html>");
    jCheckBox_Confirmar.addItemListener(new ItemListener() { public void itemStateChanged(ItemEvent e) { setCheck(); } });
    
    jTextField_T_Subst.setBounds(new Rectangle(330, 55, 173, 20));
    jTextField_T_Subst.setBorder(BorderFactory.createLineBorder(Color.black));
    jTextField_T_Subst.setHorizontalAlignment(SwingConstants.CENTER);
    jTextField_T_Subst.setFont(new Font("Dialog", Font.BOLD, 11));
 
    jButton_Cancel.setBounds(new Rectangle(448, 299, 96, 26));
    jButton_Cancel.setText("Fechar");
    jButton_Cancel.addActionListener(new CEnvio_jButton_Cancel_actionAdapter(this));
    
    jButton_Print.setBounds(new Rectangle(340, 299, 96, 26));
    jButton_Print.setText("Imprimir");
    jButton_Print.addActionListener(new CEnvio_jButton_Print_actionAdapter(this));
    
    jPanel_Enviar.add(jLabel_Enviar, null);
    jPanel_Enviar.add(jCheckBox_Proxy, null);
    jPanel_Enviar.add(jLabel_Proxy, null);
    jPanel_Enviar.add(jTextField_Proxy, null);
    jPanel_Enviar.add(jLabel_Porta, null);
    jPanel_Enviar.add(jTextField_Porta, null);
    jPanel_Enviar.add(jButton_Enviar, null);
    jPanel_Enviar.add(jLabel_Enviada, null);
    jPanel_Enviar.add(jLabel_T, null);
    
    jPanel_Substituir.add(jTextField_T_Subst, null);
    jPanel_Substituir.add(jCheckBox_Confirmar, null);
    jPanel_Substituir.add(jLabel_Substituir, null);
    
    getContentPane().add(jPanel_Enviar, null);
    getContentPane().add(jPanel_Substituir, null);
    getContentPane().add(jButton_Cancel, null);
    getContentPane().add(jButton_Print, null);
    
    setResizable(false);
    // Forces modality whatever was passed to the constructor.
    setModal(true);
    
    setCheck();  
  } 

  void jButton_Enviar_actionPerformed(ActionEvent e) 
  {
    // The reference is checked only when replacing. It is upper-cased first, so lowercase input
    // can still match the pattern.
    if (jCheckBox_Confirmar.isSelected() && !jTextField_T_Subst.getText().toUpperCase().matches(CBData.T_FMT))
    {
      JOptionPane.showMessageDialog(null,"A referência provisória indicada não parece correcta.");
      jTextField_T_Subst.requestFocus();
      jTextField_T_Subst.selectAll();
      return;
    }
    // The proxy and reference fields are not passed here.
    CHEnvio.internet(); // enviar candidatura
  }

  void jButton_Cancel_actionPerformed(ActionEvent e) 
  {
    // Hides without disposing, so the dialog keeps its field values if shown again.
    hide();  
  }

  void jButton_Print_actionPerformed(ActionEvent e)
  {
    // Prints straight to the default printer on the default page format, with no print dialog.
    PrinterJob pj = PrinterJob.getPrinterJob();
    PageFormat pf = pj.defaultPage();
    pj.setPrintable(new Recibo(), pf);
    try { pj.print(); } catch (PrinterException exception) {
      JOptionPane.showMessageDialog(null, "Não foi possível imprimir o recibo.\n" + exception.getMessage(),
          "Impressão", JOptionPane.ERROR_MESSAGE);
    };
  }

  private class Recibo implements Printable 
  {
    public int print(Graphics g, PageFormat pf, int page) throws PrinterException 
    {
      // The receipt is a single page, index 0.
      if (page != 0) return NO_SUCH_PAGE;
      Graphics2D g2d = (Graphics2D) g;
      // Moves the origin into the printable area so the coordinates below start at its corner.
      g2d.translate(pf.getImageableX(),pf.getImageableY());
      
      g.setFont(new Font("SansSerif",Font.PLAIN,10)); 

      // Characters 1 to 9 of the reference, prefixed with "1", are read as seconds since the
      // epoch. For example "234567890" gives 1234567890 s, then times 1000 for milliseconds.
      Date t = new Date(1000 *Long.parseLong("1"+CBData.T.substring(1,10)));
      String d = new SimpleDateFormat("dd-MM-yyyy").format(t);

      // A black band 15 units high holds the white title text.
      g.setColor(Color.BLACK); g.fillRect(0,0,(int)pf.getImageableWidth(),15);
      g.setColor(Color.WHITE); g.drawString("PRODER - Programa de Desenvolvimento Rural",2,12);
      g.setColor(Color.BLACK); 
      
      String s;
      int y=20; 
      // Each section is drawn only if its data block was started. y moves down after each line, so
      // missing sections pull the later lines up.
      if (CBData.Params.started)
      {
        s = CBData.Params.PAG.medida(); 
        y+=20;g.drawString(s,8,y); 
      }
      
      if (CBData.Promotor.started)
      {
        s = "Promotor: "+CBData.Promotor.getByName("nome").v; 
        y+=40;g.drawString(s,8,y); 

        s = "NIF: "+CBData.Promotor.getByName("nif").v; 
        y+=20;g.drawString(s,8,y); 
      }
      
      s = "O pedido de apoio foi recebido no dia "+d; 
      y+=50;g.drawString(s,8,y); 
      s = "e obteve a referência provisória "+CBData.T; 
      y+=20;g.drawString(s,8,y);
      // The frame starts under the title band, and its height is the final y.
      g.drawRect(0,22,(int)pf.getImageableWidth(),y); 
      return PAGE_EXISTS;
    }
  }
}
