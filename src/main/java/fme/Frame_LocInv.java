/*
 * Builds the page that lists where investments are located: one bordered panel holding a title, a
 * table inside a scroll pane, five row-editing buttons and a paste-from-Excel button. The table
 * and buttons are created lazily by getters that chain into each other, so the first call to
 * getJContentPane builds the whole panel tree. Button clicks reach the frame through small
 * MouseAdapter classes, and the frame passes each one on to CBData.preds, which owns the rows.
 * Printing, clearing and validation also go to CBData.preds. The page size comes from the panel
 * that positionPanels places.
 */
package fme;

import java.awt.Component;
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
import javax.swing.plaf.TableHeaderUI;

public class Frame_LocInv extends DefaultFrame implements Pagina_Base {
	private static final long serialVersionUID = 1L;
	
	private JPanel jContentPane = null;
	private JPanel jPanel_localInv = null;
	private JLabel jLabel_SubTitle = null;
	private JScrollPane jScrollPane_localInv = null;
	private JTable_Tip jTable_localInv = null;
	private JTable_Tip jTable_predios = null;
	private JButton jButton_localInvCopy = null;
	private JButton jButton_localInvUp = null;
	private JButton jButton_localInvAdd = null;
	private JButton jButton_localInvIns = null;
	private JButton jButton_localInvDel = null;
	private JButton jButton_PromLocalGEO1 = null;
	private JPanel jPanel_preds = null;
	private JLabel jLabel_SubTitle1 = null;
	private JButton jButton_localInvCopy1 = null;
	private JButton jButton_localInvUp1 = null;
	private JButton jButton_localInvAdd1 = null;
	private JButton jButton_localInvIns1 = null;
	private JButton jButton_localInvDel1 = null;
	private JScrollPane jScrollPane_preds = null;
	
	private Component component = null;
	/**
	 * Panels stacked on the page, top to bottom; getPreferredSize reads the last one to find the
	 * page height, and only jPanel_preds is ever added.
	 */
	private Vector<JPanel> panels = null;
	/**
	 * Layout metrics in pixels: vertical offset of the first panel, left and right margin, gap
	 * below the last panel, and panel width, giving a page width of 15 + 640 + 15 = 670.
	 */
	private int top = 50;
	private int left = 15;
	private int gap = 10;
	private int width = 640;
	private JButton jButton_btoExcel = null;
	/**
	 * Header UI captured when the table is created, so resetJTable_prediosHeaderUI can put it back
	 * after something else replaces it.
	 */
	private TableHeaderUI tableHeaderDefaultUI = null;

	/**
	 * initialize must run before positionPanels, because it builds the panel that positionPanels
	 * moves and measures.
	 */
	public Frame_LocInv() {
		super();
		initialize();
		positionPanels();
	}
	
	/************************************************************************************
	 *	
	 *	Posicionar os paineis da página
	 *
	 ************************************************************************************/
	
	public void positionPanels() {
		
		// The vector is rebuilt on every call, so calling this again does not add the same panel
		// twice.
		panels = new Vector<JPanel>();
		panels.add(getJPanel_preds());
		// Keeps the panel's height but moves it to (15, 50) with width 640, replacing the bounds
		// it got at creation (y 443, width 636).
		panels.elementAt(0).setBounds(new Rectangle(left, top, width,panels.elementAt(0).getHeight()));

		// With the panel 382 high, the size becomes 670 x (50 + 382 + 10) = 670 x 442.
		setSize(getPreferredSize());		
	}
	
	
	/************************************************************************************
	 *	
	 *	Tamanho da pagina
	 *
	 ************************************************************************************/

	@Override
	public Dimension getPreferredSize(){
		// Before positionPanels has filled panels, a fixed 670 x 100 is returned; afterwards the
		// height is the bottom edge of the last panel plus gap.
		if(panels!=null)
			return new Dimension(left+width+left,panels.elementAt(panels.size()-1).getY()+panels.elementAt(panels.size()-1).getHeight()+gap);
		else
			return new Dimension(670, 100);
	}

	private void initialize() {
		this.setSize(new Dimension(670, 1020));
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		this.getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(0);
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
		// Must come after setContentPane, because jLabel_PAG is only created inside
		// getJContentPane.
		this.titulo = this.jLabel_PAG.getText();
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			// jLabel_PAG is inherited and is built here rather than in a getter of its own;
			// initialize reads its text right afterwards as the page title.
			jLabel_PAG = new JLabel();
			jLabel_PAG.setBounds(new Rectangle(15, 10, 640, 30));
			jLabel_PAG.setText("   CARACTERIZAÇÃO DA OPERAÇÃO");
			jLabel_PAG.setFont(fmeFrame.letra_titulo);
			jLabel_PAG.setBorder(BorderFactory.createEtchedBorder());
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jContentPane.setSize(new Dimension(655, 847));
			jContentPane.add(jLabel_PAG, null);
			// This call builds the whole investment panel, including its scroll pane, table and
			// buttons.
			jContentPane.add(getJPanel_preds(), null);
	}
		return jContentPane;
	}

	
	void jButton_localInvCopy_mouseClicked(MouseEvent e) {
	} 

	void jButton_localInvUp_mouseClicked(MouseEvent e) {
	}

	void jButton_localInvAdd_mouseClicked(MouseEvent e) {
	}

	void jButton_localInvDel_mouseClicked(MouseEvent e) {
	}

	void jButton_localInvIns_mouseClicked(MouseEvent e) {
	}


	/**
	 * Each of these handlers passes the click to CBData.preds, which performs the row operation
	 * itself; the frame keeps no row data of its own.
	 */
	void jButton_localCopy_mouseClicked(MouseEvent e) {
		CBData.preds.on_copy_row();
	}

	void jButton_localUp_mouseClicked(MouseEvent e) {
		CBData.preds.on_up_row();
	}

	void jButton_localAdd_mouseClicked(MouseEvent e) {
		CBData.preds.on_add_row();
	}

	void jButton_localDel_mouseClicked(MouseEvent e) {
		CBData.preds.on_del_row();
	}

	void jButton_localIns_mouseClicked(MouseEvent e) {
		CBData.preds.on_ins_row();
	}

	/**
	 * Clearing works on CBData.preds, not on the Swing table.
	 */
	public void clear_page() {
		CBData.preds.clear1();
		
	}

	/**
	 * The data object is switched to print rendering before the widths are measured below, and is
	 * switched back only after the handler's print_page call returns.
	 */
	public void print_page() {
		CBData.preds.updateUIForPrint();
		String caption = fmeFrame.Paginas.getCaption();
		
		print_handler = new CHPrint(this);
		print_handler.start();
		// Because the table does not auto-resize, it can be wider than its viewport. For example,
		// a 700-pixel table in a 610-pixel scroll pane gives dx_expand = 90, so w = 640 + 90 = 730
		// and the page is scaled to (int)(1.05 * 730) = 766.
		print_handler.dx_expand = jTable_predios.getWidth()-jScrollPane_preds.getWidth();
		int w = jPanel_preds.getWidth()+print_handler.dx_expand;
		print_handler.scaleToWidth((int) (1.05*w));
		print_handler.margem_x=10;
		print_handler.margem_y=50;
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = "Formulário PRODER";
		print_handler.footer_pag = _lib.get_pagina(caption);
		// The footer shows the value of the promoter's "nome" field.
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		
		print_handler.print_page();
		CBData.preds.updateUIForScreen();
	}

	/**
	 * One group, titled with the "LocInv" page caption, that joins the results of the two
	 * validations run on CBData.preds.
	 */
	public CHValid_Grp validar_pg() {
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("LocInv"));
		grp.add_grp(CBData.preds.validar(null));
		grp.add_grp(CBData.preds.validar4(null));
		return grp;
	}

	/**
	 * Relies on print_handler, which print_page sets, so print_page must have run first.
	 */
	public int print(Graphics g, PageFormat pf, int pageIndex) {	
		return print_handler.print(g, pf, pageIndex);
	}
	
	class Frame_localInv_jButton_localInvCopy_mouseAdapter extends java.awt.event.MouseAdapter {
		Frame_LocInv adaptee;

		Frame_localInv_jButton_localInvCopy_mouseAdapter(Frame_LocInv adaptee) {
			this.adaptee = adaptee;
		}

		public void mouseClicked(MouseEvent e) {
			adaptee.jButton_localInvCopy_mouseClicked(e);
		}
	}

	class Frame_localInv_jButton_localInvUp_mouseAdapter extends java.awt.event.MouseAdapter {
		Frame_LocInv adaptee;

		Frame_localInv_jButton_localInvUp_mouseAdapter(Frame_LocInv adaptee) {
			this.adaptee = adaptee;
		}

		public void mouseClicked(MouseEvent e) {
			adaptee.jButton_localInvUp_mouseClicked(e);
		}
	}

	class Frame_localInv_jButton_localInvAdd_mouseAdapter extends java.awt.event.MouseAdapter {
		Frame_LocInv adaptee;

		Frame_localInv_jButton_localInvAdd_mouseAdapter(Frame_LocInv adaptee) {
			this.adaptee = adaptee;
		}

		public void mouseClicked(MouseEvent e) {
			adaptee.jButton_localInvAdd_mouseClicked(e);
		}
	}

	class Frame_localInv_jButton_localInvDel_mouseAdapter extends java.awt.event.MouseAdapter {
		Frame_LocInv adaptee;

		Frame_localInv_jButton_localInvDel_mouseAdapter(Frame_LocInv adaptee) {
			this.adaptee = adaptee;
		}

		public void mouseClicked(MouseEvent e) {
			adaptee.jButton_localInvDel_mouseClicked(e);
		}
	}

	class Frame_localInv_jButton_localInvIns_mouseAdapter extends java.awt.event.MouseAdapter {
		Frame_LocInv adaptee;

		Frame_localInv_jButton_localInvIns_mouseAdapter(Frame_LocInv adaptee) {
			this.adaptee = adaptee;
		}

		public void mouseClicked(MouseEvent e) {
			adaptee.jButton_localInvIns_mouseClicked(e);
		}
	}


	/**
	 * Used by the five row buttons built below; each adapter keeps the frame and forwards
	 * mouseClicked to the matching jButton_local*_mouseClicked handler.
	 */
	class Frame_localInv_jButton_localCopy_mouseAdapter extends java.awt.event.MouseAdapter {
		Frame_LocInv adaptee;

		Frame_localInv_jButton_localCopy_mouseAdapter(Frame_LocInv adaptee) {
			this.adaptee = adaptee;
		}
		@Override
		public void mouseClicked(MouseEvent e) {
			adaptee.jButton_localCopy_mouseClicked(e);
		}
	}

	class Frame_localInv_jButton_localUp_mouseAdapter extends java.awt.event.MouseAdapter {
		Frame_LocInv adaptee;

		Frame_localInv_jButton_localUp_mouseAdapter(Frame_LocInv adaptee) {
			this.adaptee = adaptee;
		}
		@Override
		public void mouseClicked(MouseEvent e) {
			adaptee.jButton_localUp_mouseClicked(e);
		}
	}

	class Frame_localInv_jButton_localAdd_mouseAdapter extends java.awt.event.MouseAdapter {
		Frame_LocInv adaptee;

		Frame_localInv_jButton_localAdd_mouseAdapter(Frame_LocInv adaptee) {
			this.adaptee = adaptee;
		}
		@Override
		public void mouseClicked(MouseEvent e) {
			adaptee.jButton_localAdd_mouseClicked(e);
		}
	}

	class Frame_localInv_jButton_localDel_mouseAdapter extends java.awt.event.MouseAdapter {
		Frame_LocInv adaptee;

		Frame_localInv_jButton_localDel_mouseAdapter(Frame_LocInv adaptee) {
			this.adaptee = adaptee;
		}
		@Override
		public void mouseClicked(MouseEvent e) {
			adaptee.jButton_localDel_mouseClicked(e);
		}
	}

	class Frame_localInv_jButton_localIns_mouseAdapter extends java.awt.event.MouseAdapter {
		Frame_LocInv adaptee;

		Frame_localInv_jButton_localIns_mouseAdapter(Frame_LocInv adaptee) {
			this.adaptee = adaptee;
		}
		@Override
		public void mouseClicked(MouseEvent e) {
			adaptee.jButton_localIns_mouseClicked(e);
		}
	}

	/**
	 * Lazily built and shared: getJContentPane and positionPanels both call this and get the same
	 * instance.
	 */
	private JPanel getJPanel_preds() {
		if (jPanel_preds == null) {
			jLabel_SubTitle1 = new JLabel();
			jLabel_SubTitle1.setBounds(new Rectangle(12, 10, 300, 18));
			jLabel_SubTitle1.setText("Localização dos Investimentos");
			jLabel_SubTitle1.setFont(fmeFrame.letra_titulo);
			jPanel_preds = new JPanel();
			jPanel_preds.setLayout(null);
			jPanel_preds.setBounds(new Rectangle(15, 443, 636, 382));
			jPanel_preds.setBorder(BorderFactory.createEtchedBorder());
			jPanel_preds.setName("preds_Quadro");
			jPanel_preds.add(jLabel_SubTitle1, null);
			jPanel_preds.add(getJButton_localInvCopy1(), null);
			jPanel_preds.add(getJButton_localInvUp1(), null);
			jPanel_preds.add(getJButton_localInvAdd1(), null);
			jPanel_preds.add(getJButton_localInvIns1(), null);
			jPanel_preds.add(getJButton_localInvDel1(), null);
			// Building the scroll pane here also builds the table, because getJScrollPane_preds
			// sets the table as its viewport view.
			jPanel_preds.add(getJScrollPane_preds(), null);
			jPanel_preds.add(getJButton_btoExcel(), null);
		}
		return jPanel_preds;
	}

	/**
	 * The toolbar buttons are 30 x 22 and spaced 40 pixels apart at y 11: Excel paste at x 396,
	 * then copy 437, swap 477, new 517, insert 557 and delete 597.
	 */
	private JButton getJButton_localInvCopy1() {
		if (jButton_localInvCopy1 == null) {
			jButton_localInvCopy1 = new JButton(fmeFrame.copiarLinha);
			jButton_localInvCopy1.setBounds(new Rectangle(437, 11, 30, 22));
			jButton_localInvCopy1.setToolTipText("Copiar Linha");
			jButton_localInvCopy1.addMouseListener(new Frame_localInv_jButton_localCopy_mouseAdapter(this));
			jButton_localInvCopy1.setBorder(BorderFactory.createEtchedBorder());
		}
		return jButton_localInvCopy1;
	}

	private JButton getJButton_localInvUp1() {
		if (jButton_localInvUp1 == null) {
			jButton_localInvUp1 = new JButton(fmeFrame.subirLinha);
			jButton_localInvUp1.setBounds(new Rectangle(477, 11, 30, 22));
			jButton_localInvUp1.setToolTipText("Trocar Linhas");
			jButton_localInvUp1.addMouseListener(new Frame_localInv_jButton_localUp_mouseAdapter(this));
			jButton_localInvUp1.setBorder(BorderFactory.createEtchedBorder());
		}
		return jButton_localInvUp1;
	}

	private JButton getJButton_localInvAdd1() {
		if (jButton_localInvAdd1 == null) {
			jButton_localInvAdd1 = new JButton(fmeFrame.novaLinha);
			jButton_localInvAdd1.setBounds(new Rectangle(517, 11, 30, 22));
			jButton_localInvAdd1.setToolTipText("Nova Linha");
			jButton_localInvAdd1.addMouseListener(new Frame_localInv_jButton_localAdd_mouseAdapter(this));
			jButton_localInvAdd1.setBorder(BorderFactory.createEtchedBorder());
		}
		return jButton_localInvAdd1;
	}

	private JButton getJButton_localInvIns1() {
		if (jButton_localInvIns1 == null) {
			jButton_localInvIns1 = new JButton(fmeFrame.inserirLinha);
			jButton_localInvIns1.setBounds(new Rectangle(557, 11, 30, 22));
			jButton_localInvIns1.setToolTipText("Inserir Linha");
			jButton_localInvIns1.addMouseListener(new Frame_localInv_jButton_localIns_mouseAdapter(this));
			jButton_localInvIns1.setBorder(BorderFactory.createEtchedBorder());
		}
		return jButton_localInvIns1;
	}

	private JButton getJButton_localInvDel1() {
		if (jButton_localInvDel1 == null) {
			jButton_localInvDel1 = new JButton(fmeFrame.apagarLinha);
			jButton_localInvDel1.setBounds(new Rectangle(597, 11, 30, 22));
			jButton_localInvDel1.setToolTipText("Apagar Linha");
			jButton_localInvDel1.addMouseListener(new Frame_localInv_jButton_localDel_mouseAdapter(this));
			jButton_localInvDel1.setBorder(BorderFactory.createEtchedBorder());
			}
		return jButton_localInvDel1;
	}

	public JScrollPane getJScrollPane_preds() {
		if (jScrollPane_preds == null) {
			jScrollPane_preds = new JScrollPane();
			// The bounds must be set before setViewportView, because getJTable_predios passes this
			// scroll pane's width (610) to the table constructor.
			jScrollPane_preds.setBounds(new Rectangle(20, 34, 610, 335));
			jScrollPane_preds.setBorder(BorderFactory.createEtchedBorder());
			jScrollPane_preds.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			jScrollPane_preds.setViewportView(getJTable_predios());
			jScrollPane_preds.setName("preds_ScrollPane");
		}
		return jScrollPane_preds;
	}

	public JTable_Tip getJTable_predios() {
		if (jTable_predios == null) {
			// Reads jScrollPane_preds directly, so this getter must first be reached through
			// getJScrollPane_preds; otherwise that field is still null.
			jTable_predios = new JTable_Tip(60, jScrollPane_preds.getWidth());
			jTable_predios.setFont(fmeFrame.letra);
			jTable_predios.setRowHeight(18);
			jTable_predios.setName("preds_Tabela");
			// With auto-resize off, the columns keep their own widths and the table can grow past
			// the viewport. print_page depends on this to measure dx_expand.
			jTable_predios.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
			jTable_predios.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
			tableHeaderDefaultUI = jTable_predios.getTableHeader().getUI();

		}
		return jTable_predios;
	}
	
	/**
	 * Requires getJTable_predios to have run already, since both the table and the saved UI are
	 * set there.
	 */
	public void resetJTable_prediosHeaderUI() { 
		jTable_predios.getTableHeader().setUI(tableHeaderDefaultUI);
	}
	private JButton getJButton_btoExcel() {
		if (jButton_btoExcel == null) {
			jButton_btoExcel = new JButton(fmeFrame.copyPastExcel);
			jButton_btoExcel.setBounds(new Rectangle(396, 11, 30, 22));
			jButton_btoExcel.setToolTipText("Colar do Excel");
			jButton_btoExcel.addMouseListener(new Frame_localInv_jButton_copyexcel_mouseAdapter(this));
			jButton_btoExcel.setBorder(BorderFactory.createEtchedBorder());
		}
		return jButton_btoExcel;
	}
	
	
	/**
	 * Pasting goes straight to CBData.preds; this button's adapter is a separate top-level class.
	 */
	void jButton_copyexcel_mouseClicked(MouseEvent e) {
		CBData.preds.paste_clipboard();
	}


}
