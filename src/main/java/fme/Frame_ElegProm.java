/*
 * Builds the promoter eligibility page: a header, a bordered panel whose content starts at
 * get_promotor_top, and a notes label below it. getjPanel_Promotor is public and returns a panel
 * holding only the subtitle, so the list rows are added from outside. After that,
 * set_promotor_size resizes the panel, places the notes and recomputes the page height. Printing
 * runs through print_page and then print on print_handler, while clearing and validation work on
 * the CBData.ElegProm record.
 */
package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.print.PageFormat;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

// Página "ElegProm": condições de elegibilidade do promotor
public class Frame_ElegProm extends DefaultFrame implements Pagina_Base
{
  private static final long serialVersionUID = 1L;

  private JPanel jContentPane     = null;
  private JPanel jPanel_Promotor  = null;
  /**
   * Package-visible so the subclass can change the subtitle text.
   */
  JLabel jLabel_SubTitle  = null;
  public  JLabel jLabel_Notas     = null;

  String ambito = null; // passado a ElegList.refresh, que mostra todas as alíneas

  /**
   * Starting height only; set_promotor_size overwrites it once the list height is known.
   */
  private int my_height = 500;
  private int my_width  = 670;

  public Frame_ElegProm()
  {
    super();
    initialize();
  }

  @Override
  public Dimension getPreferredSize()
  {
    return new Dimension(my_width, my_height);
  }

  private void initialize()
  {
    this.setSize(my_width, my_height);
    this.setContentPane(getJContentPane());
    this.setResizable(false);
    this.setBorder(null);
    this.getContentPane().setLayout(null);
    this.setDebugGraphicsOptions(0);
    this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));

    titulo = jLabel_PAG.getText();
  }

  private JPanel getJContentPane()
  {
    if (jContentPane == null)
    {
      jLabel_PAG = new JLabel();
      jLabel_PAG.setBounds(new Rectangle(15, 10, 640, 30));
      jLabel_PAG.setText("   ELEGIBILIDADE DO PROMOTOR");
      jLabel_PAG.setFont(fmeFrame.letra_titulo);
      jLabel_PAG.setBorder(BorderFactory.createEtchedBorder());

      jLabel_Notas = new JLabel();
      jLabel_Notas.setBounds(new Rectangle(15, 420, 640, 18));
      jLabel_Notas.setFont(fmeFrame.letra);
      jLabel_Notas.setVerticalAlignment(SwingConstants.TOP);

      jContentPane = new JPanel();
      jContentPane.setLayout(null);
      jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      jContentPane.add(jLabel_PAG, null);
      jContentPane.add(getjPanel_Promotor(), null);
      jContentPane.add(jLabel_Notas, null);
    }
    return jContentPane;
  }

  public JPanel getjPanel_Promotor()
  {
    if (jPanel_Promotor == null)
    {
      jLabel_SubTitle = new JLabel();
      jLabel_SubTitle.setBounds(new Rectangle(12, 10, 450, 18));
      jLabel_SubTitle.setText("Condições de elegibilidade do promotor");
      jLabel_SubTitle.setFont(fmeFrame.letra_titulo);

      jPanel_Promotor = new JPanel();
      jPanel_Promotor.setLayout(null);
      jPanel_Promotor.setBounds(new Rectangle(15, 50, 640, 360));
      jPanel_Promotor.setBorder(BorderFactory.createEtchedBorder());
      jPanel_Promotor.add(jLabel_SubTitle, null);
    }
    return jPanel_Promotor;
  }

  // y, no painel, onde começa a lista
  public int get_promotor_top()
  {
    // 40 puts the list below the subtitle, which occupies y 10 to 28 inside the panel.
    return 40;
  }

  // ajusta o painel à lista e põe as notas por baixo
  public void set_promotor_size(int height, int n_notas)
  {
    // Example: height 300 with notes measured at 36 places the panel at 50..350 and the notes at y
    // 360, and sets my_height to 360 + 36 + 10 + 10 = 416; with zero notes the label is hidden and
    // my_height is 370.
    jPanel_Promotor.setBounds(new Rectangle(15, 50, 640, height));
    int y = 50 + height + 10;

    jLabel_Notas.setVisible(n_notas > 0);
    if (n_notas > 0)
    {
      // The notes height is measured by ElegList.altura at the 640-pixel width instead of being
      // fixed.
      int h = ElegList.altura(jLabel_Notas, 640);
      jLabel_Notas.setBounds(new Rectangle(15, y, 640, h));
      y += h + 10;
    }
    my_height = y + 10;
    // setSize reads getPreferredSize, which now returns the new my_height.
    setSize(getPreferredSize());
  }

  public void print_page()
  {
    String caption = fmeFrame.Paginas.getCaption();

    print_handler = new CHPrint(this);
    print_handler.start();
    // 1.05 * 640 = 672 pixels of print width.
    print_handler.scaleToWidth((int) (1.05 * jPanel_Promotor.getWidth()));
    print_handler.margem_y = 50;
    print_handler.header = _lib.get_titulo(caption);
    print_handler.footer_medida = "Formulário PRODER";
    print_handler.footer_pag = _lib.get_pagina(caption);
    print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;

    print_handler.print_page();
  }

  public int print(Graphics g, PageFormat pf, int pageIndex)
  {
    return print_handler.print(g, pf, pageIndex);
  }

  public void clear_page()
  {
    CBData.ElegProm.clear();
  }

  public CHValid_Grp validar_pg()
  {
    CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("ElegProm"));
    grp.add_grp(CBData.ElegProm.validar(null));
    return grp;
  }
}
