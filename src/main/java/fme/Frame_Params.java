/*
 * Builds the opening page of the form: a header panel with three images, the programme title and
 * two configuration lines, plus a lower panel that can show a selection message. The constructor
 * creates every label, so set_params may only be called afterwards, and it fills the configuration
 * lines from the parameter map and decides whether the lower panel is shown. Measure, action,
 * notice and type are read from static CBData fields. Printing is a single scaled panel with no
 * promoter in the footer, and clearing and validation go to CBData.Params.
 */
package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class Frame_Params extends DefaultFrame implements Pagina_Base {
	private static final long serialVersionUID=1L; 
	
	private JPanel jContentPane = null;
	private JPanel jPanel_Inicio = null;
	private JLabel jLabel_Europa = null;
	private JLabel jLabel_Proder = null;
	private JLabel jLabel_Programa = null;
	private JLabel jLabel_Config1 = null;
	private JLabel jLabel_Config2 = null; 
	private JPanel jPanel_Selected = null;
	private JLabel jLabel_Selected = null;

	/**
	 * Fixed size reported by getPreferredSize, independent of the 670 x 890 set in initialize.
	 */
	private int my_height;
	private int my_width;
	private JLabel jLabel_agro = null;

	public Frame_Params() {
		super();

		my_height = 470; 
		my_width = 670;
		
		initialize();
	}

	@Override
	public void set_params(HashMap params) {
		jLabel_Config1.setText((String)params.get("CONFIG1"));
		jLabel_Config2.setText((String)params.get("CONFIG2"));
		jPanel_Selected.setVisible(false);
		
		if(params.get("SELECT")==null) {
			// In that case SELECTED must be present, or the replace call fails. Each two-character
			// sequence backslash-n in it becomes an HTML line break inside a centred block.
			jLabel_Selected.setText("<html><center>"+((String)params.get("SELECTED")).replace("\\n", "<br>")+"</center></html>");
			jPanel_Selected.setBounds(new Rectangle(15, 240, 640, 200));
			jPanel_Selected.setVisible(true);
		}
	}
	
	/**
	 * Returns a constant, so the page size does not depend on whether the lower panel is visible.
	 */
	@Override
	public Dimension getPreferredSize(){
		return new Dimension(my_width, my_height);
	}
	
	private void initialize() {
		this.setSize(670,890);
		this.setContentPane(getJContentPane());		
		this.setResizable(false);
		this.setBorder(null);
		this.getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(0);
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) { 
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jContentPane.add(getJPanel_Inicio(), null);
			jContentPane.add(getJPanel_Selected(), null); 
		}
		return jContentPane;
	}
	
	private JPanel getJPanel_Inicio() {
		if (jPanel_Inicio == null) {
			jLabel_agro = new JLabel();
			jLabel_agro.setBounds(new Rectangle(465, 135, 180, 90));
			// Images are loaded as resources next to the fmeFrame class.
			jLabel_agro.setIcon(new ImageIcon(fmeFrame.class.
					getResource("mamaot_3.png")));
			jLabel_agro.setText("");
			jLabel_agro.setHorizontalAlignment(SwingConstants.CENTER);
			
			jLabel_Europa = new JLabel();
			jLabel_Europa.setBounds(new Rectangle(11, 153, 160, 50));
			jLabel_Europa.setIcon(new ImageIcon(fmeFrame.class.getResource("ue_2.png")));
			jLabel_Europa.setHorizontalAlignment(SwingConstants.CENTER);
			jLabel_Proder = new JLabel();
			jLabel_Proder.setBounds(new Rectangle(12, 2, 177, 122));
			jLabel_Proder.setIcon(new ImageIcon(fmeFrame.class.getResource("logo_PRODER.png")));
			jLabel_Proder.setHorizontalAlignment(SwingConstants.CENTER);
			jLabel_Programa = new JLabel();
			jLabel_Programa.setText("<html><div style=\"text-align:center\">Programa de Desenvolvimento Rural</div></html>");
			jLabel_Programa.setBounds(new Rectangle(203, 16, 410, 47));
			jLabel_Programa.setHorizontalAlignment(SwingConstants.CENTER);
			jLabel_Programa.setVerticalAlignment(SwingConstants.CENTER);
			jLabel_Programa.setFont(fmeFrame.letra_grande);
			jLabel_Config1 = new JLabel();
			jLabel_Config1.setBounds(new Rectangle(203, 71, 410, 32));
			jLabel_Config1.setHorizontalAlignment(SwingConstants.CENTER);
			jLabel_Config1.setVerticalAlignment(SwingConstants.CENTER);
			jLabel_Config1.setFont(fmeFrame.letra_grande);
			jLabel_Config2 = new JLabel();
			jLabel_Config2.setBounds(new Rectangle(203, 112, 410, 32));
			jLabel_Config2.setHorizontalAlignment(SwingConstants.CENTER);
			jLabel_Config2.setVerticalAlignment(SwingConstants.CENTER);
			jLabel_Config2.setFont(fmeFrame.letra_grande);
		
			jPanel_Inicio = new JPanel();
			jPanel_Inicio.setBounds(new Rectangle(15, 10, 640, 220));
			jPanel_Inicio.setLayout(null);
			jPanel_Inicio.setBorder(BorderFactory.createEtchedBorder());
			jPanel_Inicio.add(jLabel_Europa, null);
			jPanel_Inicio.add(jLabel_Proder, null);
			jPanel_Inicio.add(jLabel_Programa, null);
			jPanel_Inicio.add(jLabel_Config1, null);
			jPanel_Inicio.add(jLabel_Config2, null);
			jPanel_Inicio.add(jLabel_agro, null);
		}
		return jPanel_Inicio;
	}
	
	private JPanel getJPanel_Selected() {
		if(jPanel_Selected == null) {
			jLabel_Selected = new JLabel();
			jLabel_Selected.setBounds(new Rectangle(26, 27, 582, 139));
			jLabel_Selected.setHorizontalAlignment(SwingConstants.CENTER);
			jLabel_Selected.setVerticalAlignment(SwingConstants.CENTER);
			jLabel_Selected.setFont(fmeFrame.letra_grande);
			jPanel_Selected = new JPanel();
			jPanel_Selected.setLayout(null);
			jPanel_Selected.setBounds(new Rectangle(15, 240, 640, 200));
			jPanel_Selected.setBorder(BorderFactory.createEtchedBorder());
			jPanel_Selected.add(jLabel_Selected, null);
		}
		
		return jPanel_Selected;
	}
	
	/**
	 * These four accessors just return the matching static fields of CBData.
	 */
	public String medida() {
		return CBData.medida;
	}

	public String accao() {
		return CBData.extensao;
	}

	public String aviso() {
		return CBData.aviso;
	}
	
	public String tipo() {
		return CBData.isolada;
	}
	
	public void print_page() {
		String caption = fmeFrame.Paginas.getCaption();
		
		print_handler = new CHPrint(this);
		print_handler.start();
		// Only the header panel's width is used: 1.05 * 640 = 672.
		print_handler.scaleToWidth((int) (1.05*jPanel_Inicio.getWidth()));
		print_handler.margem_y=50;
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = "Formulário PRODER";
		print_handler.footer_pag = _lib.get_pagina(caption);
		// A null promoter leaves that footer field empty, unlike the other pages, which read the
		// promoter's name.
		print_handler.footer_promotor = null;
		
		print_handler.print_page();
	}
	
	public int print(Graphics g, PageFormat pf, int pageIndex) {	
		return print_handler.print(g, pf, pageIndex);
	}

	/**
	 * Clears CBData.Params only; the labels keep their text until set_params is called again.
	 */
	public void clear_page() {
		CBData.Params.clear();
	}

	/**
	 * One group, titled with the "Params" page caption, that holds the result of validating
	 * CBData.Params.
	 */
	public CHValid_Grp validar_pg() {
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("Params"));
		grp.add_grp(CBData.Params.validar(null));		
		return grp;
	}
}
