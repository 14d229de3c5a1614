/*
 * Builds one form page of three stacked, absolutely positioned panels, each holding a title, five
 * row buttons and a scrolling table, and ties them to the CBData sets LocalInter, controlos and
 * Podas. Components are built lazily by getters: initialize asks for the content pane, which pulls
 * in each panel, which pulls in its buttons and scroll pane, which in turn creates the table.
 * Every button handler makes a single row-operation call on its panel's data set. Clearing,
 * validating and printing also call into those sets and into CHPrint. The constructor then records
 * the panels and resizes the page so its height ends just below the last panel.
 */
package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

/**
 * Public entry points are clear_page, print_page, validar_pg and print; the rest is layout and
 * button wiring.
 */
public class Frame_LocInter extends DefaultFrame implements Pagina_Base{

  private static final long serialVersionUID = 1L;
  private JPanel jContentPane = null;
  private JPanel jPanel_localInter = null;
  private JLabel jLabel_SubTitle = null;
  private JScrollPane jScrollPane_localInter = null;
  private JTable_Tip jTable_localInter = null;
  private JTable_Tip jTable_especies = null;
  private JTable_Tip jTable_prep = null;
  private JTable_Tip jTable_instal = null;
  private JTable_Tip jTable_instal_aprov = null;
  private JTable_Tip jTable_localControlo = null;
  
  private JButton jButton_localInterCopy = null;
  private JButton jButton_localInterUp = null;
  private JButton jButton_localInterAdd = null;
  private JButton jButton_localInterIns = null;
  private JTable_Tip jTable_op_comp = null;
  private JButton jButton_localInterDel = null;
  
  /**
   * Filled by positionPanels in top-to-bottom order and null until then, which getPreferredSize
   * checks before reading the last element.
   */
  private Vector<JPanel> panels = null;
  /**
   * Layout values in pixels: top is the first panel's y, left the side margin, gap the space kept
   * under the last panel, width each panel's width; together they give 15 + 640 + 15 = 670 across.
   */
  private int top = 50;
  private int left = 15;
  private int gap = 10;
  private int width = 640;
  private JPanel jPanel_localControlos = null;
  private JLabel jLabel_SubTitle1 = null;
  private JButton jButton_localInterCopy1 = null;
  private JButton jButton_localInterUp1 = null;
  private JButton jButton_localInterAdd1 = null;
  private JButton jButton_localInterIns1 = null;
  private JButton jButton_localInterDel1 = null;
  private JScrollPane jScrollPane_localInter1 = null;
  private JPanel jPanel_localPodas = null;
  private JLabel jLabel_SubTitlePodas = null;
  private JButton jButton_localInterPodas = null;
  private JButton jButton_localInterUpPodas = null;
  private JButton jButton_localInterAddPodas = null;
  private JButton jButton_localInterInsPodas = null;
  private JButton jButton_localInterDelPodas = null;
  private JScrollPane jScrollPane_localInterPodas = null;
  private JTable_Tip jTable_localPodas = null;
  /**
   * Order matters: initialize builds every component through the lazy getters, so positionPanels
   * afterwards receives the existing panels and can read their sizes.
   */
  public Frame_LocInter() {
    super();
    this.initialize();
    positionPanels(false);
  }
	
  public void positionPanels(boolean controlo_especies){
	// Rebuilt on each call so repeated calls never duplicate entries; the getters hand back the
	// panels already built, not new ones.
	panels = new Vector<JPanel>();
	panels.add(getJPanel_localInter());
	panels.add(getJPanel_localControlos());
	panels.add(getJPanel_localPodas()); 
	// Only the first panel is repositioned, keeping its own height; with the values from
	// getJPanel_localInter this gives the same 15, 50, 640, 387 bounds, while the other two keep
	// the rectangles set in their getters.
	panels.elementAt(0).setBounds(new Rectangle(left, top, width, panels.elementAt(0).getHeight()));
	// Shrinks the page from the 3020 height set in initialize to the preferred size, 670 wide and
	// 798 + 330 + 10 = 1138 high, measured from the Podas panel.
	setSize(getPreferredSize());

  }
	
  // Height reaches down to the bottom of the last panel
  public Dimension getPreferredSize(){
	// Before positionPanels has run, a fixed 670 by 100 is returned instead.
	if (panels != null)
	    return  new Dimension(left+width+left,
			  panels.elementAt(panels.size()-1).getY() +
			  panels.elementAt(panels.size()-1).getHeight() + gap);
	else
	  return new Dimension(670,100);
  }
  
  private void initialize() {
	// Provisional size, replaced when the constructor calls positionPanels.
	this.setSize(new Dimension(670, 3020));
    this.setContentPane(getJContentPane());
    this.setResizable(false);
    this.setBorder(null);
    // Null layout: every child is placed by the setBounds calls in the getters, so changing one
    // panel's height means shifting the rectangles of the panels below it too.
    this.getContentPane().setLayout(null);
    this.setDebugGraphicsOptions(0);
    this.setMaximumSize(new Dimension(Integer.MAX_VALUE,Integer.MAX_VALUE));
    // Must follow setContentPane(getJContentPane()), because jLabel_PAG is only assigned inside
    // that getter.
    titulo = jLabel_PAG.getText();  
  }
  private JPanel getJContentPane() {
    // Built once and reused; adding the panels here is what triggers construction of all three
    // panels with their buttons, scroll panes and tables.
    if (jContentPane == null) {
      jLabel_PAG = new JLabel();
      jLabel_PAG.setBounds(new Rectangle(15, 10, 640, 30));
      jLabel_PAG.setText("   CARACTERIZAÇÃO DA OPERAÇÃO");
      jLabel_PAG.setFont(fmeFrame.letra_titulo);
      jLabel_PAG.setBorder(BorderFactory.createEtchedBorder());
      jContentPane = new JPanel();
      jContentPane.setLayout(null);
      jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      jContentPane.setSize(new Dimension(655, 3000));
      jContentPane.add(jLabel_PAG, null);
      jContentPane.add(getJPanel_localInter());
      jContentPane.add(getJPanel_localControlos(), null);
      jContentPane.add(getJPanel_localPodas(), null);
    }
    return jContentPane;
  }
  private JPanel getJPanel_localInter() {
    if (jPanel_localInter == null) {
      jLabel_SubTitle = new JLabel();
      jLabel_SubTitle.setBounds(new Rectangle(12, 10, 406, 18));
      jLabel_SubTitle.setText("Caracterização das Intervenções: Controlo da Vegetação Espontânea");
      jLabel_SubTitle.setFont(fmeFrame.letra_titulo);
      jButton_localInterCopy = new JButton(fmeFrame.copiarLinha);
      jButton_localInterCopy.setBorder(BorderFactory.createEtchedBorder());
      // This panel's buttons go through the MouseAdapter classes below and react to mouseClicked,
      // whereas the other two panels use ActionListener, which Swing also fires when a button is
      // activated from the keyboard.
      jButton_localInterCopy.addMouseListener(new Frame_localInter_jButton_localInterCopy_mouseAdapter(this));
      jButton_localInterCopy.setToolTipText("Copiar Linha");
      // Buttons sit 40 pixels apart (30 wide plus 10 space) from x 437 to 597, so the last ends at
      // 627 inside the 640-wide panel; the other two panels reuse these x positions.
      jButton_localInterCopy.setBounds(new Rectangle(437, 11, 30, 22));
      jButton_localInterUp = new JButton(fmeFrame.subirLinha);
      jButton_localInterUp.setBorder(BorderFactory.createEtchedBorder());
      jButton_localInterUp.addMouseListener(new Frame_localInter_jButton_localInterUp_mouseAdapter(this));
      jButton_localInterUp.setToolTipText("Trocar Linhas");
      jButton_localInterUp.setBounds(new Rectangle(477, 11, 30, 22));
      jButton_localInterAdd = new JButton(fmeFrame.novaLinha);
      jButton_localInterAdd.setBorder(BorderFactory.createEtchedBorder());
      jButton_localInterAdd.addMouseListener(new Frame_localInter_jButton_localInterAdd_mouseAdapter(this));
      jButton_localInterAdd.setToolTipText("Nova Linha");
      jButton_localInterAdd.setBounds(new Rectangle(517, 11, 30, 22));
      jButton_localInterIns = new JButton(fmeFrame.inserirLinha);
      jButton_localInterIns.setBorder(BorderFactory.createEtchedBorder());
      jButton_localInterIns.addMouseListener(new Frame_localInter_jButton_localInterIns_mouseAdapter(this));
      jButton_localInterIns.setToolTipText("Inserir Linha");
      jButton_localInterIns.setBounds(new Rectangle(557, 11, 30, 22));
      jButton_localInterDel = new JButton(fmeFrame.apagarLinha);
      jButton_localInterDel.setBorder(BorderFactory.createEtchedBorder());
      jButton_localInterDel.addMouseListener(new Frame_localInter_jButton_localInterDel_mouseAdapter(this));
      jButton_localInterDel.setToolTipText("Apagar Linha");
      jButton_localInterDel.setBounds(new Rectangle(597, 11, 30, 22));
      jPanel_localInter = new JPanel();
      jPanel_localInter.setLayout(null);
      // Spans y 50 to 437; the middle panel starts at 455.
      jPanel_localInter.setBounds(new Rectangle(15, 50, 640, 387));
      jPanel_localInter.setBorder(BorderFactory.createEtchedBorder());
      jPanel_localInter.add(jLabel_SubTitle, null);
      jPanel_localInter.add(jButton_localInterCopy, null);
      jPanel_localInter.add(jButton_localInterUp, null);
      jPanel_localInter.add(jButton_localInterAdd, null);
      jPanel_localInter.add(jButton_localInterIns, null);
      jPanel_localInter.add(jButton_localInterDel, null);
      jPanel_localInter.add(getJScrollPane_localInter(), null);
    }
    return jPanel_localInter;
  }
  public JScrollPane getJScrollPane_localInter() {
    if (jScrollPane_localInter == null) {
      jScrollPane_localInter = new JScrollPane();
      // Bounds are set before setViewportView because the table getter it calls sizes the table
      // from this pane's width, 610.
      jScrollPane_localInter.setBounds(new Rectangle(14, 36, 610, 335));
      jScrollPane_localInter.setViewportView(getJTable_localInter());
      jScrollPane_localInter.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
      jScrollPane_localInter.setName("LocInter_ScrollPane");
      jScrollPane_localInter.setBorder(BorderFactory.createEtchedBorder());
    }
    return jScrollPane_localInter;
  }
  public JTable_Tip getJTable_localInter() {
    if (jTable_localInter == null) {
      // Relies on jScrollPane_localInter already existing with its bounds set, so the first call
      // has to come from getJScrollPane_localInter; the pane's width is passed as the second
      // argument.
      jTable_localInter = new JTable_Tip(60,jScrollPane_localInter.getWidth());
      jTable_localInter.setFont(fmeFrame.letra);
      jTable_localInter.setRowHeight(18);
      jTable_localInter.setName("LocInter_Tabela");
      // AUTO_RESIZE_OFF keeps each column at its own width, so a table wider than the 610 pane
      // scrolls sideways rather than squeezing its columns.
      jTable_localInter.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      jTable_localInter.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }
    return jTable_localInter;
  }
  /**
   * Each of these five handlers ignores the event and makes one call on CBData.LocalInter; which
   * row is copied, swapped, added, inserted or deleted is decided inside that data set.
   */
  void jButton_localInterCopy_mouseClicked(MouseEvent e) {
	CBData.LocalInter.on_copy_row();
  }

  void jButton_localInterUp_mouseClicked(MouseEvent e) {
	CBData.LocalInter.on_up_row();
  }

  void jButton_localInterAdd_mouseClicked(MouseEvent e) {
	CBData.LocalInter.on_add_row();
  }

  void jButton_localInterDel_mouseClicked(MouseEvent e) {
	CBData.LocalInter.on_del_row();
  }

  void jButton_localInterIns_mouseClicked(MouseEvent e) {
	CBData.LocalInter.on_ins_row();
  }
  
  /**
   * Empties all three data sets behind this page, one per panel.
   */
  public void clear_page() {
	CBData.LocalInter.clear();
	CBData.controlos.clear();
	CBData.Podas.clear();
  }

  public void print_page() {
	String caption = fmeFrame.Paginas.getCaption();
	// A new CHPrint is made on each call and kept in print_handler, which print reads later; start
	// is called before any of the settings below are assigned.
	print_handler = new CHPrint(this);
	print_handler.start();
	// dx_expand is how far the middle panel's table extends past its scroll pane; for example a
	// table 800 wide in the 610 pane gives 190.
	print_handler.dx_expand = jTable_localControlo.getWidth() -
		  jScrollPane_localInter1.getWidth();
	// Print width is that panel's width plus the overflow, plus 5%: with no overflow w = 639 and
	// scaleToWidth gets (int)(1.05 × 639) = 670; with 190 overflow w = 829 and it gets 870.
	int w = jPanel_localControlos.getWidth() + print_handler.dx_expand;
	print_handler.scaleToWidth((int)(1.05*w));
	print_handler.margem_x = 20;
	print_handler.margem_y = 50;
	print_handler.header = _lib.get_titulo(caption);

	print_handler.footer_medida = "Formulário PRODER";
	print_handler.footer_pag = _lib.get_pagina(caption);
	// The promoter name is read from the CBData.Promotor entry named nome at the moment of
	// printing.
	print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;

	// Runs only after every header, footer, margin and scale setting is in place, so the handler
	// sees them all.
	print_handler.print_page();
  }
  
  public CHValid_Grp validar_pg() {
    // Labelled with the caption for the key LocInter; results are appended in this order:
    // LocalInter twice (validar, validar2), controlos once, Podas twice (validar, validar2).
    CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("LocInter"));
    grp.add_grp(CBData.LocalInter.validar(null));
    grp.add_grp(CBData.LocalInter.validar2(null));
    grp.add_grp(CBData.controlos.validar(null));
    grp.add_grp(CBData.Podas.validar(null));
    grp.add_grp(CBData.Podas.validar2(null));
    return grp;
  }

  public int print(Graphics g, PageFormat pf, int pageIndex) {
	// Delegates to the handler made by the latest print_page; print_handler is assigned only there
	// in this class, so print_page has to run first.
	return print_handler.print(g, pf, pageIndex);
  }
  

  /**
   * Holds the page and forwards mouseClicked to its copy handler; the four classes below repeat
   * this pattern for swap, add, delete and insert.
   */
  class Frame_localInter_jButton_localInterCopy_mouseAdapter extends MouseAdapter {
    Frame_LocInter adaptee;

    Frame_localInter_jButton_localInterCopy_mouseAdapter(Frame_LocInter adaptee) {
      this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e) {
      adaptee.jButton_localInterCopy_mouseClicked(e);
    }
  }

  /**
   * Forwards clicks to the swap handler, which calls on_up_row.
   */
  class Frame_localInter_jButton_localInterUp_mouseAdapter extends MouseAdapter {
    Frame_LocInter adaptee;

    Frame_localInter_jButton_localInterUp_mouseAdapter(Frame_LocInter adaptee) {
      this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e) {
      adaptee.jButton_localInterUp_mouseClicked(e);
    }
  }

  class Frame_localInter_jButton_localInterAdd_mouseAdapter extends MouseAdapter {
    Frame_LocInter adaptee;

    Frame_localInter_jButton_localInterAdd_mouseAdapter(Frame_LocInter adaptee) {
      this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e) {
      adaptee.jButton_localInterAdd_mouseClicked(e);
    }
  }

  class Frame_localInter_jButton_localInterDel_mouseAdapter extends MouseAdapter {
    Frame_LocInter adaptee;

    Frame_localInter_jButton_localInterDel_mouseAdapter(Frame_LocInter adaptee) {
      this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e) {
      adaptee.jButton_localInterDel_mouseClicked(e);
    }
  }

  /**
   * Forwards clicks to the insert handler, which calls on_ins_row.
   */
  class Frame_localInter_jButton_localInterIns_mouseAdapter extends MouseAdapter {
    Frame_LocInter adaptee;

    Frame_localInter_jButton_localInterIns_mouseAdapter(Frame_LocInter adaptee) {
      this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e) {
      adaptee.jButton_localInterIns_mouseClicked(e);
    }
  }
  /**
   * This method initializes jPanel_localControlos	
   * 	
   * @return javax.swing.JPanel	
   */    
  private JPanel getJPanel_localControlos() {
    // Middle panel, bound to CBData.controlos; built on first call and returned unchanged
    // afterwards.
    if (jPanel_localControlos == null) {
      jLabel_SubTitle1 = new JLabel();
      jLabel_SubTitle1.setBounds(new Rectangle(12, 10, 355, 18));
      jLabel_SubTitle1.setText("Caracterização das Intervenções: Redução das Densidades");
      jLabel_SubTitle1.setFont(fmeFrame.letra_titulo);
      jPanel_localControlos = new JPanel();
      jPanel_localControlos.setLayout(null);
      // Spans y 455 to 786, 18 below the first panel; it is 639 wide, one less than the others,
      // and this width feeds the print width in print_page.
      jPanel_localControlos.setBounds(new Rectangle(16, 455, 639, 331));
      jPanel_localControlos.setBorder(BorderFactory.createEtchedBorder());
      jPanel_localControlos.add(jLabel_SubTitle1, null);
      jPanel_localControlos.add(getJButton_localInterCopy1(), null);
      jPanel_localControlos.add(getJButton_localInterUp1(), null);
      jPanel_localControlos.add(getJButton_localInterAdd1(), null);
      jPanel_localControlos.add(getJButton_localInterIns1(), null);
      jPanel_localControlos.add(getJButton_localInterDel1(), null);
      jPanel_localControlos.add(getJScrollPane_localInter1(), null);
    }
    return jPanel_localControlos;
  }

  /**
   * This method initializes jButton_localInterCopy1	
   * 	
   * @return javax.swing.JButton	
   */    
  private JButton getJButton_localInterCopy1() {
    if (jButton_localInterCopy1 == null) {
      jButton_localInterCopy1 = new JButton(fmeFrame.copiarLinha);
      jButton_localInterCopy1.setBounds(new Rectangle(437, 11, 30, 22));
      jButton_localInterCopy1.setToolTipText("Copiar Linha");
      jButton_localInterCopy1.setBorder(BorderFactory.createEtchedBorder());
      // Anonymous ActionListeners call CBData.controlos directly, with no adapter class in
      // between.
      jButton_localInterCopy1.addActionListener(new java.awt.event.ActionListener() {
		  public void actionPerformed(ActionEvent e) {
			CBData.controlos.on_copy_row();
		  }        
      });
    }
    return jButton_localInterCopy1;
  }

  /**
   * This method initializes jButton_localInterUp1	
   * 	
   * @return javax.swing.JButton	
   */    
  private JButton getJButton_localInterUp1() {
    if (jButton_localInterUp1 == null) {
      jButton_localInterUp1 = new JButton(fmeFrame.subirLinha);
      jButton_localInterUp1.setBounds(new Rectangle(477, 11, 30, 22));
      jButton_localInterUp1.setToolTipText("Trocar Linhas");
      jButton_localInterUp1.setBorder(BorderFactory.createEtchedBorder());
      jButton_localInterUp1.addActionListener(new java.awt.event.ActionListener() {
		  public void actionPerformed(ActionEvent e) {
			CBData.controlos.on_up_row();
		  }        
      });
    }
    return jButton_localInterUp1;
  }

  /**
   * This method initializes jButton_localInterAdd1	
   * 	
   * @return javax.swing.JButton	
   */    
  private JButton getJButton_localInterAdd1() {
    if (jButton_localInterAdd1 == null) {
      jButton_localInterAdd1 = new JButton(fmeFrame.novaLinha);
      jButton_localInterAdd1.setBounds(new Rectangle(517, 11, 30, 22));
      jButton_localInterAdd1.setToolTipText("Nova Linha");
      jButton_localInterAdd1.setBorder(BorderFactory.createEtchedBorder());
      jButton_localInterAdd1.addActionListener(new java.awt.event.ActionListener() {
		  public void actionPerformed(ActionEvent e) {
			CBData.controlos.on_add_row();
		  }        
      });
    }
    return jButton_localInterAdd1;
  }

  /**
   * This method initializes jButton_localInterIns1	
   * 	
   * @return javax.swing.JButton	
   */    
  private JButton getJButton_localInterIns1() {
    if (jButton_localInterIns1 == null) {
      jButton_localInterIns1 = new JButton(fmeFrame.inserirLinha);
      jButton_localInterIns1.setBounds(new Rectangle(557, 11, 30, 22));
      jButton_localInterIns1.setToolTipText("Inserir Linha");
      jButton_localInterIns1.setBorder(BorderFactory.createEtchedBorder());
      jButton_localInterIns1.addActionListener(new java.awt.event.ActionListener() {
		  public void actionPerformed(ActionEvent e) {
			CBData.controlos.on_ins_row();
		  }        
      });
    }
    return jButton_localInterIns1;
  }

  /**
   * This method initializes jButton_localInterDel1	
   * 	
   * @return javax.swing.JButton	
   */    
  private JButton getJButton_localInterDel1() {
    if (jButton_localInterDel1 == null) {
      jButton_localInterDel1 = new JButton(fmeFrame.apagarLinha);
      jButton_localInterDel1.setBounds(new Rectangle(597, 11, 30, 22));
      jButton_localInterDel1.setToolTipText("Apagar Linha");
      jButton_localInterDel1.setBorder(BorderFactory.createEtchedBorder());
      jButton_localInterDel1.addActionListener(new java.awt.event.ActionListener() {
		  public void actionPerformed(ActionEvent e) {
			CBData.controlos.on_del_row();
		  }        
      });
    }
    return jButton_localInterDel1;
  }

  /**
   * This method initializes jScrollPane_localInter1	
   * 	
   * @return javax.swing.JScrollPane	
   */    
  public JScrollPane getJScrollPane_localInter1() {
    if (jScrollPane_localInter1 == null) {
      jScrollPane_localInter1 = new JScrollPane();
      // 280 high inside the 331-high panel, ending at y 316; the 610 width is read by
      // getJTable_localControlo, so setBounds has to come before setViewportView.
      jScrollPane_localInter1.setBounds(new Rectangle(14, 36, 610, 280));
      jScrollPane_localInter1.setBorder(BorderFactory.createEtchedBorder());
      jScrollPane_localInter1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
      jScrollPane_localInter1.setViewportView(getJTable_localControlo());
      jScrollPane_localInter1.setName("LocControlo_ScrollPane");
    }
    return jScrollPane_localInter1;
  }

  /**
   * This method initializes jTable_localControlo	
   * 	
   * @return fme.JTable_Tip	
   */    
  public JTable_Tip getJTable_localControlo() {
    if (jTable_localControlo == null) {
      // Needs jScrollPane_localInter1 already created and bounded; its 610 width is passed in, and
      // this table's width is later compared with that pane in print_page.
      jTable_localControlo = new JTable_Tip(60,jScrollPane_localInter1.getWidth());
      jTable_localControlo.setFont(fmeFrame.letra);
      jTable_localControlo.setRowHeight(18);
      jTable_localControlo.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      jTable_localControlo.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      jTable_localControlo.setName("LocControlo_Tabela");
    }
    return jTable_localControlo;
  }

  /**
   * This method initializes jPanel_localPodas	
   * 	
   * @return javax.swing.JPanel	
   */    
  private JPanel getJPanel_localPodas() {
    // Bottom panel, bound to CBData.Podas; being last in panels, it sets the page height.
    if (jPanel_localPodas == null) {
      jLabel_SubTitlePodas = new JLabel();
      jLabel_SubTitlePodas.setBounds(new Rectangle(15, 10, 355, 18));
      jLabel_SubTitlePodas.setText("Caracterização das Intervenções: Podas e Desramações");
      jLabel_SubTitlePodas.setFont(fmeFrame.letra_titulo);
      jPanel_localPodas = new JPanel();
      jPanel_localPodas.setLayout(null);
      // Spans y 798 to 1128, 12 below the middle panel; moving or resizing it changes the height
      // from getPreferredSize.
      jPanel_localPodas.setBounds(new Rectangle(15, 798, 640, 330));
      jPanel_localPodas.setBorder(BorderFactory.createEtchedBorder());
      jPanel_localPodas.add(jLabel_SubTitlePodas, null);
      jPanel_localPodas.add(getJButton_localInterPodas(), null);
      jPanel_localPodas.add(getJButton_localInterUpPodas(), null);
      jPanel_localPodas.add(getJButton_localInterAddPodas(), null);
      jPanel_localPodas.add(getJButton_localInterInsPodas(), null);
      jPanel_localPodas.add(getJButton_localInterDelPodas(), null);
      jPanel_localPodas.add(getJScrollPane_localInterPodas(), null);
    }
    return jPanel_localPodas;
  }

  /**
   * This method initializes jButton_localInterPodas	
   * 	
   * @return javax.swing.JButton	
   */    
  private JButton getJButton_localInterPodas() {
    if (jButton_localInterPodas == null) {
      // Copy-row button of the Podas panel, at the same x as the copy buttons above, calling
      // on_copy_row on CBData.Podas.
      jButton_localInterPodas = new JButton(fmeFrame.copiarLinha);
      jButton_localInterPodas.setBounds(new Rectangle(437, 11, 30, 22));
      jButton_localInterPodas.setToolTipText("Copiar Linha");
      jButton_localInterPodas.setBorder(BorderFactory.createEtchedBorder());
      jButton_localInterPodas.addActionListener(new java.awt.event.ActionListener() {
		  public void actionPerformed(ActionEvent e) {
			CBData.Podas.on_copy_row();
		  }        
      });
    }
    return jButton_localInterPodas;
  }

  /**
   * This method initializes jButton_localInterUpPodas	
   * 	
   * @return javax.swing.JButton	
   */    
  private JButton getJButton_localInterUpPodas() {
    if (jButton_localInterUpPodas == null) {
      jButton_localInterUpPodas = new JButton(fmeFrame.subirLinha);
      jButton_localInterUpPodas.setBounds(new Rectangle(477, 11, 30, 22));
      jButton_localInterUpPodas.setToolTipText("Trocar Linhas");
      jButton_localInterUpPodas.setBorder(BorderFactory.createEtchedBorder());
      jButton_localInterUpPodas.addActionListener(new java.awt.event.ActionListener() {
		  public void actionPerformed(ActionEvent e) {
			CBData.Podas.on_up_row();
		  }        
      });
    }
    return jButton_localInterUpPodas;
  }

	  /**
   * This method initializes jButton_localInterAddPodas	
   * 	
   * @return javax.swing.JButton	
   */    
  private JButton getJButton_localInterAddPodas() {
    if (jButton_localInterAddPodas == null) {
      jButton_localInterAddPodas = new JButton(fmeFrame.novaLinha);
      jButton_localInterAddPodas.setBounds(new Rectangle(517, 11, 30, 22));
      jButton_localInterAddPodas.setToolTipText("Nova Linha");
      jButton_localInterAddPodas.setBorder(BorderFactory.createEtchedBorder());
      jButton_localInterAddPodas.addActionListener(new java.awt.event.ActionListener() {
		  public void actionPerformed(ActionEvent e) {
			CBData.Podas.on_add_row();
		  }        
      });
    }
    return jButton_localInterAddPodas;
  }

  /**
   * This method initializes jButton_localInterInsPodas	
   * 	
   * @return javax.swing.JButton	
   */    
  private JButton getJButton_localInterInsPodas() {
    if (jButton_localInterInsPodas == null) {
      jButton_localInterInsPodas = new JButton(fmeFrame.inserirLinha);
      jButton_localInterInsPodas.setBounds(new Rectangle(557, 11, 30, 22));
      jButton_localInterInsPodas.setToolTipText("Inserir Linha");
      jButton_localInterInsPodas.setBorder(BorderFactory.createEtchedBorder());
      jButton_localInterInsPodas.addActionListener(new java.awt.event.ActionListener() {
		  public void actionPerformed(ActionEvent e) {
			CBData.Podas.on_ins_row();
		  }        
      });
    }
    return jButton_localInterInsPodas;
  }

  /**
   * This method initializes jButton_localInterDelPodas	
   * 	
   * @return javax.swing.JButton	
   */    
  private JButton getJButton_localInterDelPodas() {
    if (jButton_localInterDelPodas == null) {
      jButton_localInterDelPodas = new JButton(fmeFrame.apagarLinha);
      jButton_localInterDelPodas.setBounds(new Rectangle(597, 11, 30, 22));
      jButton_localInterDelPodas.setToolTipText("Apagar Linha");
      jButton_localInterDelPodas.setBorder(BorderFactory.createEtchedBorder());
      jButton_localInterDelPodas.addActionListener(new java.awt.event.ActionListener() {
		  public void actionPerformed(ActionEvent e) {
			CBData.Podas.on_del_row();
		  }        
      });
    }
    return jButton_localInterDelPodas;
  }

  /**
   * This method initializes jScrollPane_localInterPodas	
   * 	
   * @return javax.swing.JScrollPane	
   */    
  public JScrollPane getJScrollPane_localInterPodas() {
    if (jScrollPane_localInterPodas == null) {
      jScrollPane_localInterPodas = new JScrollPane();
      jScrollPane_localInterPodas.setName("LocalPodas_ScrollPane");
      // The name is set first here, but bounds still come before setViewportView, which is the
      // order the table getter needs.
      jScrollPane_localInterPodas.setBounds(new Rectangle(14, 36, 610, 280));
      jScrollPane_localInterPodas.setBorder(BorderFactory.createEtchedBorder());
      jScrollPane_localInterPodas.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
      jScrollPane_localInterPodas.setViewportView(getJTable_localPodas());
    }
    return jScrollPane_localInterPodas;
  }

  /**
   * This method initializes jTable_localPodas	
   * 	
   * @return fme.JTable_Tip	
   */    
  public JTable_Tip getJTable_localPodas() {
    if (jTable_localPodas == null) {
      // Needs the Podas scroll pane created and sized first; passes 80 rather than 60 as the first
      // argument, together with the pane's 610 width.
      jTable_localPodas = new JTable_Tip(80,jScrollPane_localInterPodas.getWidth());
      jTable_localPodas.setFont(fmeFrame.letra);
      jTable_localPodas.setRowHeight(18);
      jTable_localPodas.setName("LocalPodas_Tabela");
      jTable_localPodas.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      jTable_localPodas.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }
    return jTable_localPodas;
  }
}
