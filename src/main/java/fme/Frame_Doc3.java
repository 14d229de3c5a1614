/*
 * Builds the fixed-size Swing page that lists the documents the promoter must send to the managing
 * authority, with the promoter's commitment checkbox below the list, and links that page to
 * printing, clearing and validation. The constructor runs initialize, which builds the content
 * pane through lazy getters and only then reads the page title from the header label. Printing
 * takes two steps: print_page configures a fresh CHPrint in print_handler and starts it, and print
 * then answers each page request through that same handler. Clearing and validation act on the
 * CBData.Doc3 record rather than on the widgets.
 */
package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.print.PageFormat;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

// Página "Doc3": documentos a remeter à entidade gestora e compromisso do promotor
public class Frame_Doc3 extends DefaultFrame implements Pagina_Base
{
  private static final long serialVersionUID = 1L;

  private JPanel    jContentPane   = null;
  private JPanel    jPanel_Docs    = null;
  private JLabel    jLabel_Docs    = null;
  private JLabel    jLabel_Lista   = null;
  private JPanel    jPanel_Visto   = null;
  private JCheckBox jCheckBox_Visto = null;

  // caixa escondida que limpa o visto
  public JCheckBox jCheckBox_VistoClear = new JCheckBox();

  /**
   * Fixed page size in pixels; getPreferredSize reports these, so layouts give the page 670 by
   * 315.
   */
  private int my_height = 315;
  private int my_width  = 670;

  public Frame_Doc3()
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

    // Must come after setContentPane, because getJContentPane is what creates jLabel_PAG; reading
    // the title earlier would hit a null label.
    titulo = jLabel_PAG.getText();
  }

  private JPanel getJContentPane()
  {
    if (jContentPane == null)
    {
      jLabel_PAG = new JLabel();
      jLabel_PAG.setBounds(new Rectangle(15, 10, 640, 30));
      jLabel_PAG.setText("   DOCUMENTOS A REMETER À ENTIDADE GESTORA");
      jLabel_PAG.setFont(fmeFrame.letra_titulo);
      jLabel_PAG.setBorder(BorderFactory.createEtchedBorder());

      jContentPane = new JPanel();
      jContentPane.setLayout(null);
      jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      jContentPane.add(jLabel_PAG, null);
      jContentPane.add(getJPanel_Docs(), null);
      jContentPane.add(getJPanel_Visto(), null);
    }
    return jContentPane;
  }

  private JPanel getJPanel_Docs()
  {
    if (jPanel_Docs == null)
    {
      jLabel_Docs = new JLabel();
      jLabel_Docs.setBounds(new Rectangle(12, 10, 610, 18));
      jLabel_Docs.setText("Documentos a remeter");
      jLabel_Docs.setFont(fmeFrame.letra_titulo);

      jLabel_Lista = new JLabel();
      jLabel_Lista.setBounds(new Rectangle(14, 34, 610, 130));
      jLabel_Lista.setVerticalAlignment(SwingConstants.TOP);
      jLabel_Lista.setFont(fmeFrame.letra);
      // HTML text makes the JLabel show the items as a bulleted list. Top alignment keeps the
      // first item directly under the heading inside the 130-pixel box.
      jLabel_Lista.setText("<html><ul>"
          + "<li>Cartografia da área de intervenção (escala 1:25 000) com a localização dos investimentos;</li>"
          + "<li>Documento comprovativo da legitimidade do promotor sobre os prédios abrangidos"
          + " (caderneta predial, contrato de arrendamento ou autorização do proprietário);</li>"
          + "<li>Plano de Gestão Florestal aprovado, quando exigível;</li>"
          + "<li>Parecer da Comissão Municipal de Defesa da Floresta, quando aplicável;</li>"
          + "<li>Orçamentos ou estimativas de custo que fundamentem os valores de investimento.</li>"
          + "</ul></html>");

      jPanel_Docs = new JPanel();
      jPanel_Docs.setLayout(null);
      jPanel_Docs.setBounds(new Rectangle(15, 50, 640, 175));
      jPanel_Docs.setBorder(BorderFactory.createEtchedBorder());
      jPanel_Docs.add(jLabel_Docs, null);
      jPanel_Docs.add(jLabel_Lista, null);
    }
    return jPanel_Docs;
  }

  private JPanel getJPanel_Visto()
  {
    if (jPanel_Visto == null)
    {
      jPanel_Visto = new JPanel();
      jPanel_Visto.setLayout(null);
      // Placed at y 235, below the documents panel, which ends at 50 + 175 = 225, so there is a
      // 10-pixel gap; its bottom at 295 stays inside the 315-pixel page.
      jPanel_Visto.setBounds(new Rectangle(15, 235, 640, 60));
      jPanel_Visto.setBorder(BorderFactory.createEtchedBorder());
      jPanel_Visto.add(getJCheckBox_Visto(), null);
    }
    return jPanel_Visto;
  }

  /**
   * Public and lazy: the first call, made while the panel is built, creates the checkbox, and
   * every later caller gets that same instance.
   */
  public JCheckBox getJCheckBox_Visto()
  {
    if (jCheckBox_Visto == null)
    {
      jCheckBox_Visto = new JCheckBox();
      jCheckBox_Visto.setBounds(new Rectangle(14, 10, 610, 40));
      jCheckBox_Visto.setFont(fmeFrame.letra);
      jCheckBox_Visto.setText("<html>O promotor compromete-se a manter em seu poder, e a apresentar à entidade gestora"
          + " sempre que solicitado, os documentos comprovativos das informações prestadas nesta candidatura.</html>");
    }
    return jCheckBox_Visto;
  }

  public void print_page()
  {
    String caption = fmeFrame.Paginas.getCaption();

    print_handler = new CHPrint(this);
    print_handler.start();
    // Prints at 5% wider than the documents panel: 1.05 * 640 gives 672 pixels.
    print_handler.scaleToWidth((int) (1.05 * jPanel_Docs.getWidth()));
    print_handler.margem_y = 50;
    print_handler.header = _lib.get_titulo(caption);
    print_handler.footer_medida = "Formulário PRODER";
    print_handler.footer_pag = _lib.get_pagina(caption);
    print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;

    print_handler.print_page();
  }

  /**
   * Delegates to the handler that print_page sets up, so print_page has to run first for this
   * page.
   */
  public int print(Graphics g, PageFormat pf, int pageIndex)
  {
    return print_handler.print(g, pf, pageIndex);
  }

  public void clear_page()
  {
    CBData.Doc3.clear();
  }

  /**
   * Collects the Doc3 record's validation results under the caption of the Doc3 page.
   */
  public CHValid_Grp validar_pg()
  {
    CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("Doc3"));
    grp.add_grp(CBData.Doc3.validar(null));
    return grp;
  }
}
