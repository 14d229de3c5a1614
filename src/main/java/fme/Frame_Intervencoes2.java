/*
 * Builds a fixed-layout Swing page with two bordered sections, an investment table with
 * row-editing buttons and a project elaboration table, and links them to the shared CBData.OCE and
 * CBData.elab objects. The constructor builds the content pane lazily, then positionPanels stacks
 * the two sections vertically and sizes the page to fit them. The row buttons, clear_page and
 * validar_pg pass their work to those data objects. print_page must run before print, because
 * print uses the handler that print_page creates. Other table and total-field getters build their
 * components only when called, and none of those components is placed in the content pane here.
 */
package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class Frame_Intervencoes2 extends DefaultFrame implements Pagina_Base {
	private static final long serialVersionUID = 1L;
	
	
	private JPanel jContentPane = null;
	public boolean showIVA = true;
	/*Intervencoes PG*/
	private JScrollPane jScrollPane_intervencoes = null;
	/**
	 * Table shown in the scroll pane built by getJScrollPane_intervencoes; it is created only
	 * through that getter chain.
	 */
	private JTable_Tip jTable_intervencoes = null;
	private JTable_Tip jTable_elab = null;
	public JTextField JTextfield_interTotal1 = null;
	public JTextField JTextfield_interTotal2 = null;
	/*Intervencoes Infraestruturas*/
	private JScrollPane jScrollPane_infraestruturas = null;
	private JTable_Tip jTable_infraestruturas = null;
	private JPanel jPanel_OCE = null;
	private JLabel jLabel_OCESubTitle = null;
	private JScrollPane jScrollPane_OCE = null;
	private JTable_Tip jTable_OCE = null;
	private JButton jButton_OCECopy = null;
	private JButton jButton_OCEUp = null;
	private JButton jButton_OCEAdd = null;
	private JButton jButton_OCEIns = null;
	private JButton jButton_OCEDel = null;
	private JTextField JTextfield_infraTotal1 = null;
	private JTextField JTextfield_infraTotal2 = null;
	/**
	 * Sections stacked by positionPanels, in top-to-bottom order; while it is null,
	 * getPreferredSize returns a fixed fallback size.
	 */
	private Vector<JPanel> panels = null;
	/**
	 * Layout constants for positionPanels and getPreferredSize: the first section's y offset, the
	 * left and right margin, the vertical spacing between sections, and the section width.
	 */
	private int top = 50;
	private int left = 15;
	private int gap = 10;
	private int width = 640;
	private JPanel jPanel_elab = null;
	private JLabel jLabel_intervencoesSubTitle1 = null;
	private JScrollPane jScrollPane_elab = null;
	private JTextField JTextfield_elabTot = null;
	private JTextField JTextfield_elabTot2 = null;
	

	/**
	 * This is the default constructor
	 */
	public Frame_Intervencoes2() {
		super();
		initialize();
		positionPanels(false);
	}
	/**
	 * Rebuilds the panel list from scratch on each call, so repeated calls do not add duplicates.
	 * The first section is placed at y = top, and each later one starts gap pixels below the
	 * previous one. With the OCE height of 326, elab lands at y = 50 + 326 + 10 = 386.
	 */
	public void positionPanels(boolean reconversao) {
		panels = new Vector<JPanel>();
		panels.add(getJPanel_OCE());
		panels.add(getJPanel_elab());
		// Keeps the panel's own height and resets only its position and width, which replaces the
		// placeholder bounds set in its getter.
		panels.elementAt(0).setBounds(new Rectangle(left, top, width, panels.elementAt(0).getHeight()));
        for (int i = 1; i < panels.size(); i++) {
        	panels.elementAt(i).setBounds(new Rectangle(left, 
	    			panels.elementAt(i-1).getY() + panels.elementAt(i-1).getHeight() + gap, 
		    		width, panels.elementAt(i).getHeight()));
		}
        // Shrinks the frame from the 670x1200 set in initialize to the stacked content, which is
        // 670 x (386 + 163 + 10) = 559 with the current heights.
        this.setSize(getPreferredSize());
	}	
	
	@Override
	public Dimension getPreferredSize() {
		if(panels != null){
			return new Dimension(left + width + left, 
				panels.elementAt(panels.size()-1).getY() +
    			panels.elementAt(panels.size()-1).getHeight() + gap);
		}else{
			// Fallback used before positionPanels has filled the panel list, for example if layout
			// code queries the size during construction.
			return new Dimension(640 + 30, 100);
		}
		
	}
	/**
	 * Order matters here: getJContentPane creates jLabel_PAG, so the content pane must be set
	 * before titulo is copied from that label's text.
	 */
	private void initialize() {
		this.setSize(new Dimension(670, 1200));
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		// Null layout means every child keeps the absolute bounds given in its getter, and
		// positionPanels moves the sections directly.
		this.getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(0);        
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
		titulo = jLabel_PAG.getText();
	}
	/**
	 * Lazily creates the page title label and the content pane, then adds both sections. Their
	 * bounds here are placeholders that positionPanels overwrites.
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jLabel_PAG = new JLabel();
			jLabel_PAG.setBounds(new java.awt.Rectangle(15,10,640,30));
			jLabel_PAG.setText("   CARACTERIZAÇÃO DA OPERAÇÃO");
			jLabel_PAG.setFont(fmeFrame.letra_titulo);
			jLabel_PAG.setBorder(BorderFactory.createEtchedBorder());
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
	        jContentPane.setSize(new Dimension(670-15, 1625));
			jContentPane.add(jLabel_PAG, null);
			jContentPane.add(getJPanel_OCE(), null);
			jContentPane.add(getJPanel_elab(), null);
		}
		return jContentPane;
	}
	/**
	 * Editable total field with an etched border, created on demand. Nothing in this class adds it
	 * to a container.
	 */
	public JTextField getJTextField_interTotal1() {
		if(JTextfield_interTotal1 == null){
			JTextfield_interTotal1 = new JTextField();
			JTextfield_interTotal1.setBounds(new Rectangle(60, 10, 100, 16));
			JTextfield_interTotal1.setBorder(BorderFactory.createEtchedBorder());
		}
		return JTextfield_interTotal1;
	}
	public JTextField getJTextField_interTotal2() {
		if(JTextfield_interTotal2 == null){
			JTextfield_interTotal2 = new JTextField();
			JTextfield_interTotal2.setBounds(new Rectangle(60, 30, 100, 16));
			JTextfield_interTotal2.setBorder(BorderFactory.createEtchedBorder());
		}
		return JTextfield_interTotal2;
	}	
	
	/**
	 * Creates the scroll pane and assigns its field before calling getJTable_intervencoes, because
	 * that getter reads this pane's width. The table therefore receives 610 from these bounds.
	 */
	public JScrollPane getJScrollPane_intervencoes() {
		if (jScrollPane_intervencoes == null) {
			jScrollPane_intervencoes = new JScrollPane();
			jScrollPane_intervencoes.setBounds(new Rectangle(14, 36, 610, 279));		
			jScrollPane_intervencoes.setViewportView(getJTable_intervencoes());
			jScrollPane_intervencoes.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			jScrollPane_intervencoes.setBorder(BorderFactory.createEtchedBorder());
		}
		return jScrollPane_intervencoes;
	}

	/**
	 * Precondition: jScrollPane_intervencoes must already exist, since its width is read here.
	 * Calling this getter first, before the scroll pane getter, dereferences a null field.
	 */
	public JTable_Tip getJTable_intervencoes() {
		if(jTable_intervencoes == null){
			jTable_intervencoes = new JTable_Tip(60, jScrollPane_intervencoes.getWidth());
			jTable_intervencoes.setFont(fmeFrame.letra);
			jTable_intervencoes.setRowHeight(18);	
			// Auto-resize is off, so the table can grow wider than the viewport and scroll
			// horizontally. print_page relies on that extra width.
			jTable_intervencoes.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			jTable_intervencoes.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		}
		return jTable_intervencoes;
	}
	
	/**
	 * Same construction order as the intervencoes pane, but the vertical scroll bar appears only
	 * when the rows overflow.
	 */
	public JScrollPane getJScrollPane_infraestruturas() {
		if (jScrollPane_infraestruturas == null) {
			jScrollPane_infraestruturas = new JScrollPane();
			jScrollPane_infraestruturas.setBounds(new Rectangle(14, 36, 610, 281));		
			jScrollPane_infraestruturas.setViewportView(getJTable_infraestruturas());
			jScrollPane_infraestruturas.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_infraestruturas.setBorder(BorderFactory.createEtchedBorder());
		}
		return jScrollPane_infraestruturas;
	}

	/**
	 * Like the other table getters, it depends on jScrollPane_infraestruturas being assigned first
	 * and receives its width of 610.
	 */
	public JTable_Tip getJTable_infraestruturas() {
		if(jTable_infraestruturas == null){
			jTable_infraestruturas = new JTable_Tip(60, 
					jScrollPane_infraestruturas.getWidth());
			jTable_infraestruturas.setFont(fmeFrame.letra);
			jTable_infraestruturas.setRowHeight(18);	
			jTable_infraestruturas.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			jTable_infraestruturas.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		}
		return jTable_infraestruturas;
	}
	
	public void enable_PromLocal2(){
	}
	
	/**
	 * Builds the investment section: a title, five row-editing buttons spaced 40 px apart from x =
	 * 437 to 597, and the table's scroll pane. Each button forwards clicks through a small adapter
	 * class to a handler in this frame.
	 */
	private JPanel getJPanel_OCE() {
		if (jPanel_OCE == null) {
			jLabel_OCESubTitle = new JLabel();
			jLabel_OCESubTitle.setBounds(new Rectangle(12, 10, 356, 18));
			jLabel_OCESubTitle.setText("Caracterização dos Investimentos");
			jLabel_OCESubTitle.setFont(fmeFrame.letra_titulo);
			jButton_OCECopy = new JButton(fmeFrame.copiarLinha);
			jButton_OCECopy.setBorder(BorderFactory.createEtchedBorder());
			jButton_OCECopy.addMouseListener(new Frame_Intervencoes_jButton_OCECopy_mouseAdapter(this));
			jButton_OCECopy.setToolTipText("Copiar Linha");
			jButton_OCECopy.setBounds(new Rectangle(437, 11, 30, 22));
			
			jButton_OCEUp = new JButton(fmeFrame.subirLinha);
			jButton_OCEUp.setBorder(BorderFactory.createEtchedBorder());
			jButton_OCEUp.addMouseListener(new Frame_Intervencoes_jButton_OCEUp_mouseAdapter(this));
			jButton_OCEUp.setToolTipText("Trocar Linhas");
			jButton_OCEUp.setBounds(new Rectangle(477, 11, 30, 22));
			
			jButton_OCEAdd = new JButton(fmeFrame.novaLinha);
			jButton_OCEAdd.setBorder(BorderFactory.createEtchedBorder());
			jButton_OCEAdd.addMouseListener(new Frame_Intervencoes_jButton_OCEAdd_mouseAdapter(this));
			jButton_OCEAdd.setToolTipText("Nova Linha");
			jButton_OCEAdd.setBounds(new Rectangle(517, 11, 30, 22));
			
			jButton_OCEIns = new JButton(fmeFrame.inserirLinha);
			jButton_OCEIns.setBorder(BorderFactory.createEtchedBorder());
			jButton_OCEIns.addMouseListener(new Frame_Intervencoes_jButton_OCEIns_mouseAdapter(this));
			jButton_OCEIns.setToolTipText("Inserir Linha");
			jButton_OCEIns.setBounds(new Rectangle(557, 11, 30, 22));
			
			jButton_OCEDel = new JButton(fmeFrame.apagarLinha);
			jButton_OCEDel.setBorder(BorderFactory.createEtchedBorder());
			jButton_OCEDel.addMouseListener(new Frame_Intervencoes_jButton_OCEDel_mouseAdapter(this));
			jButton_OCEDel.setToolTipText("Apagar Linha");
			jButton_OCEDel.setBounds(new Rectangle(597, 11, 30, 22));
			jPanel_OCE = new JPanel();
			jPanel_OCE.setLayout(null);
			jPanel_OCE.setBorder(BorderFactory.createEtchedBorder());
			// Placeholder bounds; positionPanels moves the panel to (15, 50) and keeps only the
			// height of 326.
			jPanel_OCE.setBounds(new Rectangle(15, 892, 640, 326));
			jPanel_OCE.setName("OCE_Quadro");
			jPanel_OCE.add(jLabel_OCESubTitle, null);
			jPanel_OCE.add(jButton_OCECopy, null);
			jPanel_OCE.add(jButton_OCEUp, null);
			jPanel_OCE.add(jButton_OCEAdd, null);
			jPanel_OCE.add(jButton_OCEIns, null);
			jPanel_OCE.add(jButton_OCEDel, null);
			jPanel_OCE.add(getJScrollPane_OCE(), null);
		}
		return jPanel_OCE;
	}
	/**
	 * Assigns the field before setViewportView(getJTable_OCE()), so the table is built with this
	 * pane's width of 610.
	 */
	public JScrollPane getJScrollPane_OCE() {
		if (jScrollPane_OCE == null) {
			jScrollPane_OCE = new JScrollPane();
			jScrollPane_OCE.setName("OCE_ScrollPane");
			jScrollPane_OCE.setBounds(new Rectangle(14, 36, 610, 280));		
			jScrollPane_OCE.setViewportView(getJTable_OCE());
			jScrollPane_OCE.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_OCE.setBorder(BorderFactory.createEtchedBorder());
		}
		return jScrollPane_OCE;
	}

	/**
	 * Requires jScrollPane_OCE to exist, as with the other table getters.
	 */
	public JTable_Tip getJTable_OCE() {
		if(jTable_OCE == null){
			jTable_OCE = new JTable_Tip(60, jScrollPane_OCE.getWidth());
			jTable_OCE.setFont(fmeFrame.letra);
			jTable_OCE.setRowHeight(18);	
			// Reacts only once a selection change has settled, skipping the intermediate events
			// fired while the user drags the selection.
			jTable_OCE.getSelectionModel().addListSelectionListener(new ListSelectionListener(){
				public void valueChanged(ListSelectionEvent e) {
				   if (!e.getValueIsAdjusting())
					   enable_PromLocal2();
				}
			});
			jTable_OCE.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			jTable_OCE.setName("OCE_Tabela");
			jTable_OCE.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		}
		return jTable_OCE;
	}

	/**
	 * The five click handlers change rows only through CBData.OCE; this frame does not change the
	 * table model directly.
	 */
	void jButton_OCECopy_mouseClicked(MouseEvent e) {
		CBData.OCE.on_copy_row();
	}

	void jButton_OCEUp_mouseClicked(MouseEvent e) {
		CBData.OCE.on_up_row();
	}

	void jButton_OCEAdd_mouseClicked(MouseEvent e) {
		CBData.OCE.on_add_row();
	}

	void jButton_OCEDel_mouseClicked(MouseEvent e) {
		CBData.OCE.on_del_row();
	}
	void jButton_OCEIns_mouseClicked(MouseEvent e) {
		CBData.OCE.on_ins_row();
	}

	/*Limpa esta pagina*/
	public void clear_page(){
		CBData.OCE.clear1();
		CBData.elab.clear();
	}
	/**
	 * Sets up a CHPrint for this page and keeps it in print_handler, which print later uses. The
	 * print width is the panel width plus however much the table extends past its viewport, scaled
	 * by 1.05.
	 */
	public void print_page(){
		String caption = fmeFrame.Paginas.getCaption();
		print_handler = new CHPrint(this);
		print_handler.start();
		// Because auto-resize is off, the table can be wider than its scroll pane. For example, a
		// table 800 px wide in the 610 px pane gives dx_expand = 190.
		print_handler.dx_expand = jTable_OCE.getWidth() - jScrollPane_OCE.getWidth();
		int w = jPanel_OCE.getWidth() + print_handler.dx_expand;
		// Continuing the example, w = 640 + 190 = 830, and (int)(1.05 * 830) truncates 871.5 to
		// 871.
		print_handler.scaleToWidth((int)(1.05 * w));
		print_handler.margem_x = 10;
		print_handler.margem_y = 50;
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = "Formulário PRODER";
		print_handler.footer_pag = _lib.get_pagina(caption);
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		print_handler.print_page();
	}
	/**
	 * Collects the results of three validations into a single group named after this page's
	 * caption: two OCE checks and one elab check, each called with a null argument.
	 */
	public CHValid_Grp validar_pg(){
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("Intervencoes2"));
		grp.add_grp(CBData.OCE.validar(null));
		grp.add_grp(CBData.OCE.validar2(null));
		grp.add_grp(CBData.elab.validar(null));
		return grp;
	}

	/**
	 * Printable callback that delegates to the handler; print_page must have run first, or
	 * print_handler is not set.
	 */
	public int print(Graphics g, PageFormat pf, int pageIndex) {
		return print_handler.print(g,pf,pageIndex);
	}
	
	
	
	/**
	 * Each of these six adapters only stores the frame and overrides no mouse method, so any click
	 * they receive reaches MouseAdapter's empty defaults.
	 */
	class Frame_Intervencoes_jButton_infraestruturasCopy_mouseAdapter extends java.awt.event.MouseAdapter {
		Frame_Intervencoes2 adaptee;
		Frame_Intervencoes_jButton_infraestruturasCopy_mouseAdapter(Frame_Intervencoes2 adaptee) {
			this.adaptee = adaptee;
		}
	}

	class Frame_Intervencoes_jButton_infraestruturasUp_mouseAdapter extends java.awt.event.MouseAdapter {
		Frame_Intervencoes2 adaptee;
		Frame_Intervencoes_jButton_infraestruturasUp_mouseAdapter(Frame_Intervencoes2 adaptee) {
			this.adaptee = adaptee;
		}
	}

	class Frame_Intervencoes_jButton_infraestruturasAdd_mouseAdapter extends java.awt.event.MouseAdapter {
		Frame_Intervencoes2 adaptee;
		Frame_Intervencoes_jButton_infraestruturasAdd_mouseAdapter(Frame_Intervencoes2 adaptee) {
			this.adaptee = adaptee;
		}
	}

	class Frame_Intervencoes_jButton_infraestruturasGeo_mouseAdapter extends java.awt.event.MouseAdapter {
		Frame_Intervencoes2 adaptee;
		Frame_Intervencoes_jButton_infraestruturasGeo_mouseAdapter(Frame_Intervencoes2 adaptee) {
			this.adaptee = adaptee;
		}
	}

	class Frame_Intervencoes_jButton_infraestruturasDel_mouseAdapter extends java.awt.event.MouseAdapter {
		Frame_Intervencoes2 adaptee;
		Frame_Intervencoes_jButton_infraestruturasDel_mouseAdapter(Frame_Intervencoes2 adaptee) {
			this.adaptee = adaptee;
		}
	}

	class Frame_Intervencoes_jButton_infraestruturasIns_mouseAdapter extends java.awt.event.MouseAdapter {
		Frame_Intervencoes2 adaptee;
		Frame_Intervencoes_jButton_infraestruturasIns_mouseAdapter(Frame_Intervencoes2 adaptee) {
			this.adaptee = adaptee;
		}
	}
	/**
	 * Each OCE adapter forwards mouseClicked to the matching frame handler.
	 */
	class Frame_Intervencoes_jButton_OCECopy_mouseAdapter extends java.awt.event.MouseAdapter {
		Frame_Intervencoes2 adaptee;
		Frame_Intervencoes_jButton_OCECopy_mouseAdapter(Frame_Intervencoes2 adaptee) {
			this.adaptee = adaptee;
		}
		public void mouseClicked(MouseEvent e) {
			adaptee.jButton_OCECopy_mouseClicked(e);
		}
	}
	
	class Frame_Intervencoes_jButton_OCEUp_mouseAdapter extends java.awt.event.MouseAdapter {
		Frame_Intervencoes2 adaptee;
		Frame_Intervencoes_jButton_OCEUp_mouseAdapter(Frame_Intervencoes2 adaptee) {
			this.adaptee = adaptee;
		}
		public void mouseClicked(MouseEvent e) {
			adaptee.jButton_OCEUp_mouseClicked(e);
		}
	}
	
	class Frame_Intervencoes_jButton_OCEAdd_mouseAdapter extends java.awt.event.MouseAdapter {
		Frame_Intervencoes2 adaptee;
		Frame_Intervencoes_jButton_OCEAdd_mouseAdapter(Frame_Intervencoes2 adaptee) {
			this.adaptee = adaptee;
		}
		public void mouseClicked(MouseEvent e) {
			adaptee.jButton_OCEAdd_mouseClicked(e);
		}
	}
	
	class Frame_Intervencoes_jButton_OCEDel_mouseAdapter extends java.awt.event.MouseAdapter {
		Frame_Intervencoes2 adaptee;
		Frame_Intervencoes_jButton_OCEDel_mouseAdapter(Frame_Intervencoes2 adaptee) {
			this.adaptee = adaptee;
		}
		public void mouseClicked(MouseEvent e) {
			adaptee.jButton_OCEDel_mouseClicked(e);
		}
	}
	
	class Frame_Intervencoes_jButton_OCEIns_mouseAdapter extends java.awt.event.MouseAdapter {
		Frame_Intervencoes2 adaptee;
		Frame_Intervencoes_jButton_OCEIns_mouseAdapter(Frame_Intervencoes2 adaptee) {
			this.adaptee = adaptee;
		}
		public void mouseClicked(MouseEvent e) {
			adaptee.jButton_OCEIns_mouseClicked(e);
		}
	}
	/**
	 * Read-only total field in the title font, placed at the right edge (x = 530). The second
	 * total field sits 30 px below it.
	 */
	public JTextField getJTextfield_infraTotal1() {
		if(JTextfield_infraTotal1 == null){
			JTextfield_infraTotal1 = new JTextField();
			JTextfield_infraTotal1.setBounds(new Rectangle(530, 10, 100, 20));
			JTextfield_infraTotal1.setEditable(false);
			JTextfield_infraTotal1.setFont(fmeFrame.letra_titulo);
		}
		return JTextfield_infraTotal1;
	}
	public JTextField getJTextfield_infraTotal2() {
		if(JTextfield_infraTotal2 == null){
			JTextfield_infraTotal2 = new JTextField();
			JTextfield_infraTotal2.setBounds(new Rectangle(530, 40, 100, 20));
			JTextfield_infraTotal2.setEditable(false);
			JTextfield_infraTotal2.setFont(fmeFrame.letra_titulo);
		}
		return JTextfield_infraTotal2;
	}
	
	/**
	 * Builds the elaboration section with a title and the table's scroll pane. Its bounds here are
	 * placeholders; positionPanels places it below the OCE section and keeps the height of 163.
	 */
	private JPanel getJPanel_elab() {
		if (jPanel_elab == null) {
			jLabel_intervencoesSubTitle1 = new JLabel();
			jLabel_intervencoesSubTitle1.setBounds(new Rectangle(12, 10, 309, 18));
			jLabel_intervencoesSubTitle1.setText("Elaboração e acompanhamento do projecto");
			jLabel_intervencoesSubTitle1.setFont(fmeFrame.letra_titulo);
			
			jPanel_elab = new JPanel();
			jPanel_elab.setLayout(null);
			jPanel_elab.setBounds(new Rectangle(14, 1233, 637, 163));
			jPanel_elab.setBorder(BorderFactory.createEtchedBorder());
			jPanel_elab.add(jLabel_intervencoesSubTitle1, null);
			jPanel_elab.add(getJScrollPane_elab(), null);
		}
		return jPanel_elab;
	}
	/**
	 * Assigns the field before building the table, so getJTable_elab receives a width of 609. The
	 * vertical scroll bar is always shown.
	 */
	public JScrollPane getJScrollPane_elab() {
		if (jScrollPane_elab == null) {
			jScrollPane_elab = new JScrollPane();
			jScrollPane_elab.setBounds(new Rectangle(14, 36, 609, 119));
			jScrollPane_elab.setBorder(BorderFactory.createEtchedBorder());
			jScrollPane_elab.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			jScrollPane_elab.setViewportView(getJTable_elab());
		}
		return jScrollPane_elab;
	}

	/**
	 * Requires jScrollPane_elab to exist, as with the other table getters.
	 */
	public JTable_Tip getJTable_elab() {
		if(jTable_elab == null){
			jTable_elab = new JTable_Tip(60, jScrollPane_elab.getWidth());
			jTable_elab.setFont(fmeFrame.letra);
			jTable_elab.setRowHeight(18);	
			jTable_elab.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			jTable_elab.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		}
		return jTable_elab;
	}	
	
	/**
	 * Read-only total field at (530, 10) in the title font, with its companion at y = 40. Neither
	 * is added to a container in this class.
	 */
	public JTextField getJTextfield_elabTot() {
		if(JTextfield_elabTot == null){
			JTextfield_elabTot = new JTextField();
			JTextfield_elabTot.setBounds(new Rectangle(530, 10, 100, 20));
			JTextfield_elabTot.setEditable(false);
			JTextfield_elabTot.setFont(fmeFrame.letra_titulo);
		}
		return JTextfield_elabTot;
	}
	public JTextField getJTextfield_elabTot2() {
		if(JTextfield_elabTot2 == null){
			JTextfield_elabTot2 = new JTextField();
			JTextfield_elabTot2.setBounds(new Rectangle(530, 40, 100, 20));
			JTextfield_elabTot2.setEditable(false);
			JTextfield_elabTot2.setFont(fmeFrame.letra_titulo);
		}
		return JTextfield_elabTot2;
	}	
	
	
}
