/*
 * Builds the promoter identification page from four stacked bordered panels: name, tax number and
 * candidacy year; beneficiary typology checkboxes; VAT regime options with a pro-rata percentage;
 * and consent to data use. Small factory methods give every panel, label, field and checkbox the
 * same fonts and borders, and public lazy getters hand each widget out to other code.
 * positionPanels stacks the panels and derives the page height. It runs again when the typology
 * checkboxes are created later from CTabelas.Beneficiario. Clearing and validation act on the
 * DadosGerais, Promotor and RegimeIva records together.
 */
package fme;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

// Página "IdPromotor": identificação do promotor
public class Frame_IdPromotor extends DefaultFrame implements Pagina_Base
{
  private static final long serialVersionUID = 1L;

  private JPanel      jContentPane       = null;
  private JPanel      jPanel_Promotor    = null;
  private JPanel      jPanel_Tipologia   = null;
  private JPanel      jPanel_Iva         = null;
  private JPanel      jPanel_Autoriza    = null;
  private JTextField  jTextField_Nome    = null;
  private JTextField  jTextField_Nif     = null;
  private JTextField  jTextField_AnoCand = null;
  private JTextField  jTextField_ProRata = null;
  private JCheckBox   jCheckBox_IvaIsento  = null;
  private JCheckBox   jCheckBox_IvaProRata = null;
  private JCheckBox   jCheckBox_IvaDeducao = null;
  private JCheckBox   jCheckBox_AutSim     = null;
  /**
   * Stays null until getJCheckBox_Tipologia first runs; that call decides how many boxes exist.
   */
  private JCheckBox[] jCheckBox_Tipologia  = null;

  // caixas escondidas que limpam os grupos de opções
  public JCheckBox jCheckBox_AutClear       = new JCheckBox();
  public JCheckBox jCheckBox_TipologiaClear = new JCheckBox();
  public JCheckBox jCheckBox_IvaClear       = new JCheckBox();

  /**
   * Overwritten by positionPanels with the real stacked height.
   */
  private int my_height = 500;
  private int my_width  = 670;

  public Frame_IdPromotor()
  {
    super();
    initialize();
    // Runs after initialize, because the panels it moves are created while the content pane is
    // built.
    positionPanels();
  }

  @Override
  public Dimension getPreferredSize()
  {
    return new Dimension(my_width, my_height);
  }

  private void initialize()
  {
    // Provisional size only; positionPanels, called from the constructor right after, replaces it
    // with the computed height.
    this.setSize(670, 700);
    this.setContentPane(getJContentPane());
    this.setResizable(false);
    this.setBorder(null);
    this.getContentPane().setLayout(null);
    this.setDebugGraphicsOptions(0);
    this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));

    titulo = jLabel_PAG.getText();
  }

  // empilha os painéis (o da tipologia cresce quando as caixas são criadas)
  private void positionPanels()
  {
    // Example with the initial heights 120, 46, 130 and 84: the panels start at y 50, 180, 236 and
    // 376, y ends at 470, and my_height becomes 480.
    int y = 50;
    // The array order is the top-to-bottom order on the page. Every panel must already exist, or
    // setLocation throws on a null entry.
    JPanel[] panels = { jPanel_Promotor, jPanel_Tipologia, jPanel_Iva, jPanel_Autoriza };
    for (int i = 0; i < panels.length; i++)
    {
      panels[i].setLocation(15, y);
      y += panels[i].getHeight() + 10;
    }
    my_height = y + 10;
    setSize(getPreferredSize());
  }

  private JPanel getJContentPane()
  {
    if (jContentPane == null)
    {
      jLabel_PAG = new JLabel();
      jLabel_PAG.setBounds(new Rectangle(15, 10, 640, 30));
      jLabel_PAG.setText("   IDENTIFICAÇÃO DO PROMOTOR");
      jLabel_PAG.setFont(fmeFrame.letra_titulo);
      jLabel_PAG.setBorder(BorderFactory.createEtchedBorder());

      jContentPane = new JPanel();
      jContentPane.setLayout(null);
      jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      jContentPane.add(jLabel_PAG, null);
      jContentPane.add(getJPanel_Promotor(), null);
      jContentPane.add(getJPanel_Tipologia(), null);
      jContentPane.add(getJPanel_Iva(), null);
      jContentPane.add(getJPanel_Autoriza(), null);
    }
    return jContentPane;
  }

  private JPanel novo_painel(String subtitulo, int h)
  {
    JLabel l = new JLabel(subtitulo);
    l.setBounds(new Rectangle(12, 10, 400, 18));
    l.setFont(fmeFrame.letra_titulo);

    JPanel p = new JPanel();
    p.setLayout(null);
    // Every panel starts at y 50; positionPanels later moves it to its stacked place and keeps
    // only the height given here.
    p.setBounds(new Rectangle(15, 50, 640, h));
    p.setBorder(BorderFactory.createEtchedBorder());
    p.add(l, null);
    return p;
  }

  private JLabel nova_etiqueta(String texto, Rectangle r)
  {
    JLabel l = new JLabel(texto);
    l.setBounds(r);
    l.setFont(fmeFrame.letra);
    return l;
  }

  private JTextField novo_campo(Rectangle r)
  {
    JTextField t = new JTextField();
    t.setBounds(r);
    // All text fields get a plain black line border.
    t.setBorder(BorderFactory.createLineBorder(Color.black));
    return t;
  }

  private JCheckBox nova_caixa(String texto, Rectangle r)
  {
    JCheckBox c = new JCheckBox(texto);
    c.setBounds(r);
    c.setFont(fmeFrame.letra);
    return c;
  }

  private JPanel getJPanel_Promotor()
  {
    if (jPanel_Promotor == null)
    {
      jPanel_Promotor = novo_painel("Promotor", 120);
      jPanel_Promotor.add(nova_etiqueta("Nome ou Designação Social", new Rectangle(31, 40, 180, 18)), null);
      jPanel_Promotor.add(getJTextField_Nome(), null);
      jPanel_Promotor.add(nova_etiqueta("NIF", new Rectangle(31, 65, 180, 18)), null);
      jPanel_Promotor.add(getJTextField_Nif(), null);
      jPanel_Promotor.add(nova_etiqueta("Ano de Candidatura", new Rectangle(31, 90, 180, 18)), null);
      jPanel_Promotor.add(getjTextField_AnoCand(), null);
    }
    return jPanel_Promotor;
  }

  public JTextField getJTextField_Nome()
  {
    if (jTextField_Nome == null) jTextField_Nome = novo_campo(new Rectangle(215, 40, 400, 18));
    return jTextField_Nome;
  }

  public JTextField getJTextField_Nif()
  {
    if (jTextField_Nif == null) jTextField_Nif = novo_campo(new Rectangle(215, 65, 100, 18));
    return jTextField_Nif;
  }

  public JTextField getjTextField_AnoCand()
  {
    if (jTextField_AnoCand == null) jTextField_AnoCand = novo_campo(new Rectangle(215, 90, 50, 18));
    return jTextField_AnoCand;
  }

  private JPanel getJPanel_Tipologia()
  {
    if (jPanel_Tipologia == null) jPanel_Tipologia = novo_painel("Tipologia do Beneficiário", 46);
    return jPanel_Tipologia;
  }

  // uma caixa por linha de CTabelas.Beneficiario, criadas só quando o registo as pede
  // (depois de lida a configuração, que pode mudar as tabelas)
  public JCheckBox[] getJCheckBox_Tipologia()
  {
    if (jCheckBox_Tipologia == null)
    {
      // Column 1 of each table row is used as the checkbox text.
      Vector<String[]> rows = CTabelas.Beneficiario.data_table;
      // Built only once: later calls return these same boxes even if the table changes afterwards.
      // An empty table gives a zero-length array and leaves the panel at 46 pixels.
      jCheckBox_Tipologia = new JCheckBox[rows.size()];
      for (int i = 0; i < rows.size(); i++)
      {
        // Box i sits at y 36 + 20i; with four rows the boxes are at 36, 56, 76 and 96.
        jCheckBox_Tipologia[i] = nova_caixa(rows.elementAt(i)[1], new Rectangle(31, 36 + 20 * i, 590, 18));
        jPanel_Tipologia.add(jCheckBox_Tipologia[i], null);
      }
      // Grows the panel to fit: four rows give 46 + 80 = 126 pixels. Running positionPanels again
      // pushes the panels below down by those 80 pixels and adds them to the page height.
      jPanel_Tipologia.setSize(640, 46 + 20 * rows.size());
      positionPanels();
    }
    return jCheckBox_Tipologia;
  }

  private JPanel getJPanel_Iva()
  {
    if (jPanel_Iva == null)
    {
      // 130 pixels holds the three options at y 36, 56 and 76 and the pro-rata row at y 101.
      jPanel_Iva = novo_painel("Regime de IVA", 130);
      jPanel_Iva.add(getJCheckBox_IvaIsento(), null);
      jPanel_Iva.add(getJCheckBox_IvaProRata(), null);
      jPanel_Iva.add(getJCheckBox_IvaDeducao(), null);
      jPanel_Iva.add(nova_etiqueta("Percentagem de Pro-rata (%)", new Rectangle(51, 101, 180, 18)), null);
      jPanel_Iva.add(getJTextField_ProRata(), null);
    }
    return jPanel_Iva;
  }

  public JCheckBox getJCheckBox_IvaIsento()
  {
    if (jCheckBox_IvaIsento == null)
      jCheckBox_IvaIsento = nova_caixa("Isento / não sujeito (IVA elegível)", new Rectangle(31, 36, 500, 18));
    return jCheckBox_IvaIsento;
  }

  public JCheckBox getJCheckBox_IvaProRata()
  {
    if (jCheckBox_IvaProRata == null)
      jCheckBox_IvaProRata = nova_caixa("Pro-rata", new Rectangle(31, 56, 500, 18));
    return jCheckBox_IvaProRata;
  }

  public JCheckBox getJCheckBox_IvaDeducao()
  {
    if (jCheckBox_IvaDeducao == null)
      jCheckBox_IvaDeducao = nova_caixa("Sujeito com direito à dedução total", new Rectangle(31, 76, 500, 18));
    return jCheckBox_IvaDeducao;
  }

  public JTextField getJTextField_ProRata()
  {
    if (jTextField_ProRata == null) jTextField_ProRata = novo_campo(new Rectangle(235, 101, 60, 18));
    return jTextField_ProRata;
  }

  private JPanel getJPanel_Autoriza()
  {
    if (jPanel_Autoriza == null)
    {
      jPanel_Autoriza = novo_painel("Autorização de utilização de dados", 84);
      jPanel_Autoriza.add(getJCheckBox_AutSim(), null);
    }
    return jPanel_Autoriza;
  }

  public JCheckBox getJCheckBox_AutSim()
  {
    // The box is 36 pixels high, twice the other rows, to fit the longer consent text.
    if (jCheckBox_AutSim == null)
      jCheckBox_AutSim = nova_caixa("<html>Autorizo que os dados desta candidatura sejam utilizados pela entidade gestora"
                                    + " para fins de acompanhamento, avaliação e estatística do Programa.</html>",
                                    new Rectangle(31, 36, 590, 36));
    return jCheckBox_AutSim;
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
    // init must follow clear, otherwise the clear would wipe what init sets.
    CBData.DadosGerais.clear();
    CBData.DadosGerais.init(); // ano de candidatura: o actual
    CBData.Promotor.clear();
    CBData.RegimeIva.clear();
  }

  public CHValid_Grp validar_pg()
  {
    CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("IdPromotor"));

    // Validation covers the same three records that clear_page empties.
    grp.add_grp(CBData.DadosGerais.validar(null));
    grp.add_grp(CBData.Promotor.validar(null));
    grp.add_grp(CBData.RegimeIva.validar(null));

    return grp;
  }
}
