/*
 * Builds a free-text page with a header, a caption and a word-wrapping text area, and serves two
 * pages: the operation's objectives and its grounds. The instance does not store which record it
 * stands for. objectivos compares the current page's tag, and clearing and validation choose
 * between CBData.DescObj and CBData.DescConfor by that tag. set_params can replace the default
 * header with a TITULO value from the configuration. Printing sets up a CHPrint in print_page and
 * answers each page request through print.
 */
package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;

// Página de texto livre "txt_proj_objectivos" (DescObj) ou "txt_proj_fundamentacao" (DescConfor)
public class Frame_Texto1B_2 extends DefaultFrame implements Pagina_Base
{
  private static final long serialVersionUID = 1L;

  private JPanel      jContentPane    = null;
  private JPanel      jPanel_Txt      = null;
  private JLabel      jLabel_Txt      = null;
  private JScrollPane jScrollPane_Txt = null;
  private JTextArea   jTextArea_Txt   = null;
  /**
   * Fixed 670 by 520 page; the text panel ends at 50 + 450 = 500.
   */
  private int my_height = 520;
  private int my_width  = 670;

  public Frame_Texto1B_2()
  {
    super();
    initialize();
  }

  @Override
  public Dimension getPreferredSize()
  {
    return new Dimension(my_width, my_height);
  }

  // o título da página pode vir da configuração (params/TITULO)
  @Override
  public void set_params(HashMap params)
  {
    // Without a TITULO entry, the default header and titulo stay as built.
    if (params.get("TITULO") != null)
    {
      jLabel_PAG.setText("   " + params.get("TITULO"));
      // titulo has to be reset too, since initialize copied the earlier header text.
      titulo = jLabel_PAG.getText();
    }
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
      jLabel_PAG.setText("   CARACTERIZAÇÃO DA OPERAÇÃO");
      jLabel_PAG.setFont(fmeFrame.letra_titulo);
      jLabel_PAG.setBorder(BorderFactory.createEtchedBorder());

      jContentPane = new JPanel();
      jContentPane.setLayout(null);
      jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      jContentPane.add(jLabel_PAG, null);
      jContentPane.add(getJPanel_Txt(), null);
    }
    return jContentPane;
  }

  private JPanel getJPanel_Txt()
  {
    if (jPanel_Txt == null)
    {
      jLabel_Txt = new JLabel();
      jLabel_Txt.setBounds(new Rectangle(12, 10, 610, 18));
      jLabel_Txt.setText("Descrição (máximo de 10000 caracteres)");
      jLabel_Txt.setFont(fmeFrame.letra);

      jPanel_Txt = new JPanel();
      jPanel_Txt.setLayout(null);
      jPanel_Txt.setBounds(new Rectangle(15, 50, 640, 450));
      jPanel_Txt.setBorder(BorderFactory.createEtchedBorder());
      jPanel_Txt.add(jLabel_Txt, null);
      jPanel_Txt.add(getJScrollPane_Txt(), null);
    }
    return jPanel_Txt;
  }

  private JScrollPane getJScrollPane_Txt()
  {
    if (jScrollPane_Txt == null)
    {
      jScrollPane_Txt = new JScrollPane();
      // The scroll pane fills the panel below the caption, ending at 34 + 400 = 434 inside the
      // 450-pixel panel.
      jScrollPane_Txt.setBounds(new Rectangle(14, 34, 610, 400));
      // Horizontal scrolling is off, so line wrapping keeps the text within the visible width.
      jScrollPane_Txt.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
      jScrollPane_Txt.setViewportView(getJTextArea_Txt());
    }
    return jScrollPane_Txt;
  }

  public JTextArea getJTextArea_Txt()
  {
    if (jTextArea_Txt == null)
    {
      jTextArea_Txt = new JTextArea();
      // Wraps at word boundaries rather than in the middle of a word.
      jTextArea_Txt.setLineWrap(true);
      jTextArea_Txt.setWrapStyleWord(true);
      jTextArea_Txt.setFont(fmeFrame.letra);
    }
    return jTextArea_Txt;
  }

  public void print_page()
  {
    String caption = fmeFrame.Paginas.getCaption();

    print_handler = new CHPrint(this);
    print_handler.start();
    // 1.05 * 640 = 672 pixels of print width.
    print_handler.scaleToWidth((int) (1.05 * jPanel_Txt.getWidth()));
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

  // a página corrente diz qual dos registos está nesta instância
  private boolean objectivos()
  {
    // The comparison ignores case, and any other tag selects the DescConfor record.
    return fmeFrame.Paginas.getTag().equalsIgnoreCase("txt_proj_objectivos");
  }

  // o registo só limpa o texto quando a sua página é a corrente
  public void clear_page()
  {
    fmePagina actual = fmeFrame.Paginas.pg;
    // Points the current page at this frame so that objectivos reads this frame's tag; pg is put
    // back afterwards, leaving the navigation state unchanged.
    fmeFrame.Paginas.pg = fmePaginas.of(this);
    if (objectivos()) CBData.DescObj.clear();
    else CBData.DescConfor.clear();
    fmeFrame.Paginas.pg = actual;
  }

  public CHValid_Grp validar_pg()
  {
    // Uses the current page's tag for both the caption and the record, so the result follows
    // whichever page is current when this is called.
    CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption(fmeFrame.Paginas.getTag()));
    grp.add_grp(objectivos() ? CBData.DescObj.validar(null) : CBData.DescConfor.validar(null));
    return grp;
  }
}
