/*
 * Builds the page that lists candidacies: a single-selection table in a scroll pane, row buttons
 * above it (copy, move up, new, insert, delete) and edit, import and export buttons below. Each
 * button only forwards its click to the matching on_..._row method of CBData.Grupo, so the record
 * changes the rows, not this page. enable_Grupo keeps the buttons in step with the table
 * selection; it runs at construction, on every selection change and after a clear. Printing sets
 * up a CHPrint in print_page and serves page requests through print.
 */
package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

// Página "Grupo": lista de candidaturas (CBTabela_Grupo) e botões para as gerir
public class Frame_Grupo extends DefaultFrame implements Pagina_Base
{
  private static final long serialVersionUID = 1L;

  private JPanel      jContentPane      = null;
  private JPanel      jPanel_Grupo      = null;
  private JLabel      jLabel_SubTitle   = null;
  private JScrollPane jScrollPane_Grupo = null;
  private JTable      jTable_Grupo      = null;
  private JButton     jButton_Copy      = null;
  private JButton     jButton_Up        = null;
  private JButton     jButton_Add       = null;
  private JButton     jButton_Ins       = null;
  private JButton     jButton_Del       = null;
  private JButton     jButton_Edit      = null;
  private JButton     jButton_Import    = null;
  private JButton     jButton_Export    = null;

  /**
   * Fixed 670 by 475 page; the group panel ends at 50 + 410 = 460.
   */
  private int my_height = 475;
  private int my_width  = 670;

  public Frame_Grupo()
  {
    super();
    initialize();
    // Runs after initialize because it touches the buttons and the table, which the content pane
    // build creates. No row is selected yet, so every row-dependent button starts disabled.
    enable_Grupo();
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
      jLabel_PAG.setText("   LISTA DE CANDIDATURAS");
      jLabel_PAG.setFont(fmeFrame.letra_titulo);
      jLabel_PAG.setBorder(BorderFactory.createEtchedBorder());

      jContentPane = new JPanel();
      jContentPane.setLayout(null);
      jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      jContentPane.add(jLabel_PAG, null);
      jContentPane.add(getJPanel_Grupo(), null);
    }
    return jContentPane;
  }

  /**
   * Builds one button: an icon button when an icon is given, otherwise a text button. The text
   * always becomes the tooltip, so icon buttons still show a label on hover.
   */
  private JButton botao(Icon icon, String texto, Rectangle r, ActionListener a)
  {
    JButton b = icon != null ? new JButton(icon) : new JButton(texto);
    b.setBounds(r);
    b.setToolTipText(texto);
    b.setFont(fmeFrame.letra);
    b.setBorder(BorderFactory.createEtchedBorder());
    b.addActionListener(a);
    return b;
  }

  private JPanel getJPanel_Grupo()
  {
    if (jPanel_Grupo == null)
    {
      jLabel_SubTitle = new JLabel();
      jLabel_SubTitle.setBounds(new Rectangle(12, 10, 300, 18));
      jLabel_SubTitle.setText("Candidaturas");
      jLabel_SubTitle.setFont(fmeFrame.letra_titulo);

      // botões das linhas, como nas outras tabelas
      jButton_Copy = botao(fmeFrame.copiarLinha,  "Copiar",  new Rectangle(437, 11, 30, 22), new ActionListener() { public void actionPerformed(ActionEvent e) { CBData.Grupo.on_copy_row(); } });
      // Each row button is 30 by 22 and sits 40 pixels right of the previous one: copy at 437, up
      // 477, new 517, insert 557, delete 597, ending at 627 inside the 640-wide panel.
      jButton_Up   = botao(fmeFrame.subirLinha,   "Subir",   new Rectangle(477, 11, 30, 22), new ActionListener() { public void actionPerformed(ActionEvent e) { CBData.Grupo.on_up_row(); } });
      jButton_Add  = botao(fmeFrame.novaLinha,    "Nova",    new Rectangle(517, 11, 30, 22), new ActionListener() { public void actionPerformed(ActionEvent e) { CBData.Grupo.on_add_row(); } });
      jButton_Ins  = botao(fmeFrame.inserirLinha, "Inserir", new Rectangle(557, 11, 30, 22), new ActionListener() { public void actionPerformed(ActionEvent e) { CBData.Grupo.on_ins_row(); } });
      jButton_Del  = botao(fmeFrame.apagarLinha,  "Apagar",  new Rectangle(597, 11, 30, 22), new ActionListener() { public void actionPerformed(ActionEvent e) { CBData.Grupo.on_del_row(); } });

      // The bottom buttons share y 372, below the scroll pane, which ends at 40 + 320 = 360; edit
      // is on the left, import and export at x 414 and 524.
      jButton_Edit   = botao(null, "Editar",   new Rectangle(14, 372, 100, 24), new ActionListener() { public void actionPerformed(ActionEvent e) { CBData.Grupo.on_edit_row(); } });
      jButton_Import = botao(null, "Importar", new Rectangle(414, 372, 100, 24), new ActionListener() { public void actionPerformed(ActionEvent e) { CBData.Grupo.on_import_row(); } });
      jButton_Export = botao(null, "Exportar", new Rectangle(524, 372, 100, 24), new ActionListener() { public void actionPerformed(ActionEvent e) { CBData.Grupo.on_export_row(); } });

      jPanel_Grupo = new JPanel();
      jPanel_Grupo.setLayout(null);
      jPanel_Grupo.setBounds(new Rectangle(15, 50, 640, 410));
      jPanel_Grupo.setBorder(BorderFactory.createEtchedBorder());
      jPanel_Grupo.add(jLabel_SubTitle, null);
      jPanel_Grupo.add(jButton_Copy, null);
      jPanel_Grupo.add(jButton_Up, null);
      jPanel_Grupo.add(jButton_Add, null);
      jPanel_Grupo.add(jButton_Ins, null);
      jPanel_Grupo.add(jButton_Del, null);
      // Building the scroll pane creates the table and its selection listener. That listener calls
      // enable_Grupo, which needs every button, so the buttons are made first.
      jPanel_Grupo.add(getJScrollPane_Grupo(), null);
      jPanel_Grupo.add(jButton_Edit, null);
      jPanel_Grupo.add(jButton_Import, null);
      jPanel_Grupo.add(jButton_Export, null);
    }
    return jPanel_Grupo;
  }

  public JScrollPane getJScrollPane_Grupo()
  {
    if (jScrollPane_Grupo == null)
    {
      jScrollPane_Grupo = new JScrollPane();
      jScrollPane_Grupo.setBounds(new Rectangle(14, 40, 610, 320));
      jScrollPane_Grupo.setBorder(BorderFactory.createEtchedBorder());
      jScrollPane_Grupo.setViewportView(getJTable_Grupo());
    }
    return jScrollPane_Grupo;
  }

  public JTable getJTable_Grupo()
  {
    if (jTable_Grupo == null)
    {
      jTable_Grupo = new JTable();
      jTable_Grupo.setRowHeight(18);
      jTable_Grupo.setFont(fmeFrame.letra);
      // With auto-resize off, the columns keep their own widths and the scroll pane scrolls
      // sideways when they are wider than 610 pixels.
      jTable_Grupo.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      // Single selection means getSelectedRow names the one row that every row button acts on.
      jTable_Grupo.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      jTable_Grupo.getSelectionModel().addListSelectionListener(new ListSelectionListener() { public void valueChanged(ListSelectionEvent e) { enable_Grupo(); } });
    }
    return jTable_Grupo;
  }

  // os botões que actuam sobre uma linha só ficam activos com uma linha seleccionada
  public void enable_Grupo()
  {
    // getSelectedRow is -1 when nothing is selected, so sel is false for an empty or unselected
    // table.
    int n = getJTable_Grupo().getSelectedRow();
    boolean sel = n >= 0;

    jButton_Edit.setEnabled(sel);
    jButton_Del.setEnabled(sel);
    jButton_Copy.setEnabled(sel);
    jButton_Ins.setEnabled(sel);
    // Up also needs the row not to be the first: selecting row 0 leaves it off, while row 1 turns
    // it on. New and Import are never disabled here.
    jButton_Up.setEnabled(n > 0);
    jButton_Export.setEnabled(sel);
  }

  public void print_page()
  {
    String caption = fmeFrame.Paginas.getCaption();

    print_handler = new CHPrint(this);
    print_handler.start();
    print_handler.scaleToWidth((int) (1.05 * jPanel_Grupo.getWidth()));
    print_handler.margem_y = 50;
    print_handler.header = _lib.get_titulo(caption);
    print_handler.footer_medida = "Formulário PRODER";
    print_handler.footer_pag = _lib.get_pagina(caption);
    // No promoter goes in the footer here, unlike the single-candidacy pages, which print the
    // promoter's name.
    print_handler.footer_promotor = null;

    print_handler.print_page();
  }

  public int print(Graphics g, PageFormat pf, int pageIndex)
  {
    return print_handler.print(g, pf, pageIndex);
  }

  // CBData.clear(false) (nova candidatura) não passa por aqui; só a limpeza total
  public void clear_page()
  {
    CBData.Grupo.clear();
    // Refreshes the buttons after the record is cleared, since the selection they depended on may
    // be gone.
    enable_Grupo();
  }

  public CHValid_Grp validar_pg()
  {
    // Collects the CBData.Grupo validation results under the Grupo page caption.
    CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("Grupo"));
    grp.add_grp(CBData.Grupo.validar(null));
    return grp;
  }
}
