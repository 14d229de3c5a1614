package fme;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.print.PageFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Each component field starts null and is built once by its getter. The helper methods (ambitoZif,
 * notAmbitoZif, pgfsim, pgfnao) read fields such as jTextField_Zif directly, so getJPanel_Local
 * must already have run when they are called; the constructor ensures this.
 */
public class Frame_Operacao extends DefaultFrame implements Pagina_Base {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JPanel jPanel_Local = null;
	private JLabel jLabel_Local = null;
	private JLabel jLabel_Regiao = null;
	private JTextField jTextField_Regiao = null;
	private JLabel jLabel_NutsIII = null;
	private JTextField jTextField_NutsIII = null;
	private JLabel jLabel_PGF_N = null;
	private JLabel jLabel_PGF_referencia = null;
	private JTextField jTextField_PGF_referencia = null;
	private JLabel jLabel_temZIF = null;
	private JCheckBox jCheckBox_ZIF_Sim = null;
	private JCheckBox jCheckBox_ZIF_Nao = null;
	/**
	 * This box is never added to a panel. It joins the ZIF group, so selecting it deselects both
	 * Sim and Não, because a ButtonGroup keeps at most one member selected. Being public, other
	 * code can use it to reset the choice.
	 */
	public JCheckBox jCheckBox_ZIF_Clear = new JCheckBox();
	/**
	 * Hidden reset box for the PGF Sim/Não group; selecting it deselects both visible PGF boxes in
	 * the same way.
	 */
	public JCheckBox jCheckBox_PGF_Clear = new JCheckBox();
	private ButtonGroup jButtonGroup_Zif = null;
	private ButtonGroup jButtonGroup_PGF = null;
	private ButtonGroup jButtonGroup_lenha = null;
	private JLabel jLabel_Zif = null;
	private JTextField jTextField_Zif = null;
	private JLabel jLabel_Prof = null;
	private JTextField jTextField_Prof = null;
	private JLabel jLabel_nProdutores = null;
	private JTextField jTextField_nProdutores = null;
	private JPanel jPanel_a2332 = null;
	private JLabel jLabel_CarGeral = null;
	public JCheckBox jCheckBox_alineaC_combo1_Clear = new JCheckBox();
	private ButtonGroup jButtonGroup_alineaC_combo1 = null;
	public JCheckBox jCheckBox_alineaC_combo2_Clear = new JCheckBox();
	private ButtonGroup jButtonGroup_alineaC_combo2 = null;
	public JCheckBox jCheckBox_alineaC_combo3_Clear = new JCheckBox();
	private ButtonGroup jButtonGroup_alineaC_combo3 = null;
	public JCheckBox jCheckBox_2331_Clear = new JCheckBox();
	public JCheckBox jCheckBox_2331_1_Clear = new JCheckBox();
	public JCheckBox jCheckBox_2331_2_Clear = new JCheckBox();
	public JCheckBox jCheckBox_2331_3_Clear = new JCheckBox();
	public JCheckBox jCheckBox_2331_4_Clear = new JCheckBox();
	public JCheckBox jCheckBox_2331_5_Clear = new JCheckBox();
	public JCheckBox jCheckBox_2332_Clear = new JCheckBox();
	public JCheckBox jCheckBox_2333_Clear = new JCheckBox();
	public JCheckBox jCheckBox_2333_1_Clear = new JCheckBox();
	public JCheckBox jCheckBox_2333_2_Clear = new JCheckBox();
	public JCheckBox jCheckBox_2333_3_Clear = new JCheckBox();
	public JCheckBox jCheckBox_2333_4_Clear = new JCheckBox();
	public JCheckBox jCheckBox_2333_5_Clear = new JCheckBox();
	public JCheckBox jCheckBox_2333_6_Clear = new JCheckBox();
	public JCheckBox jCheckBox_2332_62_Clear = new JCheckBox();
	public JCheckBox jCheckBox_pgf_Clear = new JCheckBox();
	private JPanel jPanel_Inv = null;
	private JLabel jLabel_Inv = null;
	private JLabel jLabel_invTotal = null;
	private JTextField jTextField_invTotal = null;
	private JLabel jLabel_initInv = null;
	private JLabel jLabel_endInv = null;
	private JFormattedTextField jTextField_initInv = null;
	private JFormattedTextField jTextField_endInv = null;
	
	/**
	 * Blocks in top-to-bottom order. The field is null until positionPanels first runs, and
	 * getPreferredSize checks that null to choose its fallback size.
	 */
	private Vector<JPanel> panels = null;
	/**
	 * Layout constants: top is the y of the first block, left the margin on each side, gap the
	 * space between blocks and below the last one, and width the width of every block.
	 */
	private int top = 50;
	private int left = 15;
	private int gap = 10;
	private int width = 640;
	private JLabel jLabeldecreto1 = null;
	private JCheckBox jCheckBox_PGF_Sim1 = null;
	private JCheckBox jCheckBox_PGF_Nao1 = null;
	private JPanel jPanel_2332 = null;
	private JLabel jLabel_alineaA1 = null;
	private JLabel jLabel_alineaA_text11 = null;
	private JLabel jLabel_alineaA_text21 = null;
	private JLabel jLabel_alineaA_text31 = null;
	private JTextField jTextField_pgf = null;
	private JTextField jTextField_ref = null;
	private JCheckBox jCheckBox_pgf = null;
	private JCheckBox jCheckBox_2332 = null;
	private SteppedComboBox jComboBox_especie = null;
	private JPanel jPanel_a2331 = null;
	private JLabel jLabel_CarGeral1 = null;
	public JPanel jPanel_2331 = null;
	private JLabel jLabel_alineaA11 = null;
	private JLabel jLabel_alineaA_text111 = null;
	private JLabel jLabel_alineaA_text211 = null;
	private JLabel jLabel_alineaA_text311 = null;
	private JLabel jLabel_alineaA_text411 = null;
	private JCheckBox jCheckBox_2331_1 = null;
	private JCheckBox jCheckBox_2331 = null;
	private JCheckBox jCheckBox_2331_2 = null;
	private JCheckBox jCheckBox_2331_3 = null;
	private JCheckBox jCheckBox_2331_4 = null;
	private JCheckBox jCheckBox_2331_5 = null;

	private JPanel jPanel_a2333 = null;
	private JLabel jLabel_CarGeral11 = null;
	public JPanel jPanel_2333 = null;

	private JLabel jLabel_alineaA111 = null;
	private JLabel jLabel_alineaA_text2111 = null;

	private JCheckBox jCheckBox_2332_1 = null;
	private JCheckBox jCheckBox_2332_2 = null;
	private JCheckBox jCheckBox_2333 = null;
	private JTextField jTextField_diploma = null;
	private JLabel jLabel_nome = null;
	private JTextField jTextField_designacao = null;
	private JLabel jLabeldecreto11 = null;
	private JTextField jTextField_diploma1 = null;
	private JLabel jLabeldecreto111 = null;
	private JTextField jTextField_diploma11 = null;
	private JLabel jLabeldecreto1111 = null;
	private JTextField jTextField_diploma111 = null;
	
	/**
	 * This is the default constructor
	 */
	public Frame_Operacao() 
	{
		// The frame superclass is set up first, because initialize calls its setters (setSize,
		// setContentPane, setBorder).
		super();
		
		// initialize must come before positionPanels. positionPanels reads jPanel_a2331 and
		// jPanel_2331, and those exist only after getJContentPane has built them.
		initialize();
		positionPanels();
		
	}

	
	/**
	 * Stacks the page panels vertically and resizes the frame to fit them.
	 */
	public void positionPanels()
	{
		//Setting the size of the gray painel
		jPanel_a2331.setSize(640, jPanel_2331.getY()+jPanel_2331.getHeight()+6);
		jPanel_2331.setVisible(true);
		
		panels = new Vector<JPanel>();
		// The order of these adds is the vertical order on the page.
		panels.add(this.getJPanel_Local());
		panels.add(this.getJPanel_a2331());

		panels.add(this.getJPanel_Inv());
		
		
		
		panels.elementAt(0).setBounds(new Rectangle(left, top, width, panels.elementAt(0).getHeight()));
		for (int i = 1; i < panels.size(); i++)
			panels.elementAt(i).setBounds(new Rectangle(left, panels.elementAt(i-1).getY() + panels.elementAt(i-1).getHeight() + gap, width, panels.elementAt(i).getHeight()));
		
		// With the sizes above, the frame becomes 670 by 530 + 96 + 10 = 636, replacing the
		// provisional 670 by 1020 set in initialize.
		this.setSize(getPreferredSize());

	}

	
	/**
	 * Width is the block width plus both margins: 15 + 640 + 15 = 670. Height runs to the bottom
	 * of the last block plus gap. Before positionPanels fills panels, the method returns a fixed
	 * 670 by 100. Once panels is set, it must hold at least one block, because the last element is
	 * read without a check.
	 */
	public Dimension getPreferredSize() {
		
		if (panels != null)
			return new Dimension(left + width + left, panels.elementAt(panels.size()-1).getY() + panels.elementAt(panels.size()-1).getHeight() + gap);
		else
			return new Dimension(670, 100);
			
	}

	
	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		// Provisional size only; positionPanels replaces it at the end of construction.
		this.setSize(new Dimension(670, 1020));
		// Building the content pane creates jLabel_PAG, which the titulo line below reads. It also
		// creates every block that positionPanels later arranges, so this call must stay ahead of
		// both.
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		this.getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(0);
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
		// titulo receives the heading text exactly as set, leading spaces included.
		titulo = jLabel_PAG.getText();

	}
	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			// The page heading sits above the blocks at y 10, 30 px high, and ends before top
			// (50).
			jLabel_PAG = new JLabel();
			jLabel_PAG.setBounds(new Rectangle(15, 10, 640, 30));
			jLabel_PAG.setText("   DADOS GERAIS DA OPERAÇÃO");
			jLabel_PAG.setFont(fmeFrame.letra_titulo);
			jLabel_PAG.setBorder(BorderFactory.createEtchedBorder());
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jContentPane.setSize(new Dimension(655, 1344));
			jContentPane.add(jLabel_PAG, null);
			// The three blocks get the coordinates set in their getters here. positionPanels
			// overwrites those coordinates for all three.
			jContentPane.add(this.getJPanel_Local());
			jContentPane.add(this.getJPanel_Inv());
			jContentPane.add(this.getJPanel_a2331(), null);
			
			
		}
		return jContentPane;
	}
	/**
	 * This method initializes jPanel_Local	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel_Local() {
		if (jPanel_Local == null) {
			 
			// On the creation-diploma row at y 181, the items read left to right: the "Diploma de
			// criação:" label, a field at x 480, "N.º", a field at 545, "/", and a field at 593.
			// The "data:" label and its field at x 480 sit on the next row at y 208.
			jLabeldecreto1111 = new JLabel();
			jLabeldecreto1111.setBounds(new java.awt.Rectangle(446,208,29,18));
			jLabeldecreto1111.setText("data:");
			jLabeldecreto1111.setFont(fmeFrame.letra_pequena);
			jLabeldecreto111 = new JLabel();
			jLabeldecreto111.setBounds(new java.awt.Rectangle(582,181,8,18));
			jLabeldecreto111.setText("/");
			jLabeldecreto111.setFont(fmeFrame.letra_pequena);
			jLabeldecreto11 = new JLabel();
			jLabeldecreto11.setBounds(new java.awt.Rectangle(520,181,21,18));
			jLabeldecreto11.setText("N.º");
			jLabeldecreto11.setFont(fmeFrame.letra_pequena);
			jLabel_nome = new JLabel();
			jLabel_nome.setBounds(new java.awt.Rectangle(31,41,186,18));
			jLabel_nome.setText("Designação da exploração florestal");
            jLabel_nome.setFont(fmeFrame.letra);
            jLabeldecreto1 = new JLabel();
			jLabeldecreto1.setBounds(new java.awt.Rectangle(374,181,104,18));
			jLabeldecreto1.setText("Diploma de criação:");
			jLabeldecreto1.setFont(fmeFrame.letra_pequena);
			jLabel_Prof = new JLabel();
		    jLabel_Prof.setBounds(new Rectangle(31, 91, 40, 18));
		    jLabel_Prof.setText("PROF");
		    jLabel_Prof.setFont(fmeFrame.letra);
		    jLabel_Zif = new JLabel();
		    jLabel_Zif.setBounds(new Rectangle(29, 147, 62, 18));
		    jLabel_Zif.setText("Designação");
		    jLabel_Zif.setFont(fmeFrame.letra);
		    jLabel_temZIF = new JLabel();
		    jLabel_temZIF.setBounds(new Rectangle(30, 118, 210, 18));
		    jLabel_temZIF.setText("Inserção em ZIF ?");
		    jLabel_temZIF.setFont(fmeFrame.letra);
		    jLabel_PGF_referencia = new JLabel();
		    jLabel_PGF_referencia.setBounds(new Rectangle(29, 210, 57, 18));
		    jLabel_PGF_referencia.setText("Referência");
		    jLabel_PGF_referencia.setFont(fmeFrame.letra);
		    jLabel_PGF_N = new JLabel();
		    jLabel_PGF_N.setBounds(new Rectangle(29, 174, 246, 28));
		    jLabel_PGF_N.setText("<html>Plano Específico de Intervenção Florestal aprovado pela AFN</html>");
		    jLabel_PGF_N.setFont(fmeFrame.letra);
		    jLabel_Regiao = new JLabel();
			jLabel_Regiao.setBounds(new Rectangle(31, 66, 40, 18));
			jLabel_Regiao.setText("Nuts II");
			jLabel_Regiao.setFont(fmeFrame.letra);
			jLabel_NutsIII = new JLabel();
			jLabel_NutsIII.setBounds(new Rectangle(267, 66, 40, 18));
			jLabel_NutsIII.setText("Nuts III");
			jLabel_NutsIII.setFont(fmeFrame.letra);
			jLabel_Local = new JLabel();
			jLabel_Local.setBounds(new Rectangle(12, 10, 80, 18));
			jLabel_Local.setText("Localização");
			jLabel_Local.setFont(fmeFrame.letra_titulo);
			jPanel_Local = new JPanel();
			jPanel_Local.setLayout(null);
			// These bounds match top and left, and positionPanels keeps the 237 height.
			jPanel_Local.setBounds(new Rectangle(15, 50, 640, 237));
			jPanel_Local.setBorder(BorderFactory.createEtchedBorder());
			jPanel_Local.add(jLabel_Local, null);
			jPanel_Local.add(jLabel_Regiao, null);
			jPanel_Local.add(this.getJTextField_Regiao(), null);
			jPanel_Local.add(jLabel_NutsIII, null);
			jPanel_Local.add(this.getJTextField_NutsIII(), null);
			jPanel_Local.add(jLabel_PGF_N, null);
			jPanel_Local.add(jLabel_PGF_referencia, null);
			jPanel_Local.add(this.getJTextField_PGF_referencia(), null);
			jPanel_Local.add(jLabel_temZIF, null);
			jPanel_Local.add(this.getJCheckBox_ZIF_Sim(), null);
			jPanel_Local.add(this.getJCheckBox_ZIF_Nao(), null);
			// The group reads the ZIF checkbox fields directly instead of calling their getters.
			// This call must therefore come after both boxes are built, or the group would not
			// receive the real boxes.
			this.getJButtonGroup_Zif();
			jPanel_Local.add(jLabel_Zif, null);
			jPanel_Local.add(this.getJTextField_Zif(), null);
			jPanel_Local.add(jLabel_Prof, null);
			jPanel_Local.add(this.getJTextField_Prof(), null);
			jPanel_Local.add(jLabeldecreto1, null);
			jPanel_Local.add(this.getJCheckBox_PGF_Sim1(), null);
			jPanel_Local.add(this.getJCheckBox_PGF_Nao1(), null);
			jPanel_Local.add(this.getJTextField_diploma(), null);
			jPanel_Local.add(jLabel_nome, null);
			jPanel_Local.add(this.getJTextField_designacao(), null);
			jPanel_Local.add(jLabeldecreto11, null);
			jPanel_Local.add(this.getJTextField_diploma1(), null);
			jPanel_Local.add(jLabeldecreto111, null);
			jPanel_Local.add(this.getJTextField_diploma11(), null);
			jPanel_Local.add(jLabeldecreto1111, null);
			jPanel_Local.add(this.getJTextField_diploma111(), null);
			// This call comes last, after getJCheckBox_PGF_Sim1 and getJCheckBox_PGF_Nao1 have
			// created the boxes that the PGF group reads directly.
			this.getJButtonGroup_PGF();
		}
		return jPanel_Local;
	}  

	/**
	 * This method initializes jButtonGroup_Zif	
	 * 	
	 * @return javax.swing.ButtonGroup	
	 */
	private ButtonGroup getJButtonGroup_Zif() {
		if (jButtonGroup_Zif == null) {
			// Sim, Não and the hidden Clear box form one exclusive group, so at most one of the
			// three is selected.
			jButtonGroup_Zif = new ButtonGroup();
			jButtonGroup_Zif.add(this.jCheckBox_ZIF_Sim);
			jButtonGroup_Zif.add(this.jCheckBox_ZIF_Nao);
			jButtonGroup_Zif.add(this.jCheckBox_ZIF_Clear);
		}
		return jButtonGroup_Zif;
	}

	/**
	 * This method initializes jButtonGroup_PGF	
	 * 	
	 * @return javax.swing.ButtonGroup	
	 */
	private ButtonGroup getJButtonGroup_PGF() {
		if (jButtonGroup_PGF == null) {
			// Same arrangement as the ZIF group: PGF Sim, PGF Não and the hidden PGF Clear box.
			jButtonGroup_PGF = new ButtonGroup();
			jButtonGroup_PGF.add(this.jCheckBox_PGF_Sim1);
			jButtonGroup_PGF.add(this.jCheckBox_PGF_Nao1);
			jButtonGroup_PGF.add(this.jCheckBox_PGF_Clear);
		}
		return jButtonGroup_PGF;
	}

	/**
	 * This method initializes jTextField_NutsIII	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJTextField_NutsIII() {
		if (jTextField_NutsIII == null) {
			jTextField_NutsIII = new JTextField();
			jTextField_NutsIII.setBounds(new Rectangle(310, 66, 191, 18));
			jTextField_NutsIII.setBorder(BorderFactory.createLineBorder(Color.black));
			// This field is read-only to the user from the start, and no code in this class makes
			// it editable.
			jTextField_NutsIII.setEditable(false);
		}
		return jTextField_NutsIII;
	}

	/**
	 * This method initializes jTextField_Regiao	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJTextField_Regiao() {
		if (jTextField_Regiao == null) {
			jTextField_Regiao = new JTextField();
			jTextField_Regiao.setBounds(new Rectangle(74, 66, 191, 18));
			jTextField_Regiao.setBorder(BorderFactory.createLineBorder(Color.black));
			// Read-only to the user, like Nuts III and PROF; no code in this class makes it
			// editable.
			jTextField_Regiao.setEditable(false);
		}
		return jTextField_Regiao;
	}

	/**
	 * This method initializes jTextField_PGF_referencia	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJTextField_PGF_referencia() {
		if (jTextField_PGF_referencia == null) {
			jTextField_PGF_referencia = new JTextField();
			jTextField_PGF_referencia.setBounds(new Rectangle(89, 210, 158, 18));
			jTextField_PGF_referencia.setBorder(BorderFactory.createLineBorder(Color.black));
			// The reference field starts read-only. pgfsim makes it editable, and pgfnao makes it
			// read-only again; pgfnao is reached from both PGF Não and ZIF Não.
			jTextField_PGF_referencia.setEditable(false);
		}
		return jTextField_PGF_referencia;
	}

	/**
	 * This method initializes jCheckBox_ZIF_Sim	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJCheckBox_ZIF_Sim() {
		if (jCheckBox_ZIF_Sim == null) {
			jCheckBox_ZIF_Sim = new JCheckBox();
			jCheckBox_ZIF_Sim.setText("Sim");
			jCheckBox_ZIF_Sim.setBounds(new Rectangle(283, 118, 43, 18));
			jCheckBox_ZIF_Sim.setFont(fmeFrame.letra);
			// The text is placed to the left of the box, so "Sim" reads before its tick mark.
			jCheckBox_ZIF_Sim.setHorizontalTextPosition(SwingConstants.LEFT);
			jCheckBox_ZIF_Sim.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
			// An ActionListener fires on user clicks and doClick, but not on setSelected. Code
			// that sets this box's state must call ambitoZif itself to keep the fields'
			// editability in step.
			jCheckBox_ZIF_Sim.addActionListener(new ActionListener() 
			{   
				public void actionPerformed(ActionEvent e) 
				{    
					ambitoZif();
				}
			});
			
		}
		return jCheckBox_ZIF_Sim;
	}

	/**
	 * Actualizar o Zif
	 */
	public void ambitoZif()
		{
			// This unlocks the ZIF designation, the four creation-diploma fields and the PGF
			// Sim/Não boxes. It does not touch the PGF reference field, which stays read-only
			// until PGF Sim is chosen.
			this.jTextField_Zif.setEditable(true);
			this.jTextField_diploma.setEditable(true);
			this.jTextField_diploma1.setEditable(true);
			this.jTextField_diploma11.setEditable(true);
			this.jTextField_diploma111.setEditable(true);
			this.jCheckBox_PGF_Sim1.setEnabled(true);
			this.jCheckBox_PGF_Nao1.setEnabled(true);
		}
	/**
	 * This method initializes jCheckBox_ZIF_Nao	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJCheckBox_ZIF_Nao() {
		if (jCheckBox_ZIF_Nao == null) {
			jCheckBox_ZIF_Nao = new JCheckBox();
			jCheckBox_ZIF_Nao.setBounds(new Rectangle(344, 118, 49, 18));
			jCheckBox_ZIF_Nao.setFont(fmeFrame.letra);
			jCheckBox_ZIF_Nao.setHorizontalTextPosition(SwingConstants.LEFT);
			jCheckBox_ZIF_Nao.setText("Não");
			jCheckBox_ZIF_Nao.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
			// notAmbitoZif runs first and then pgfnao. Choosing Não therefore also locks the PGF
			// reference field, even if PGF Sim was chosen earlier.
			jCheckBox_ZIF_Nao.addActionListener(new ActionListener()
			{	
				public void actionPerformed(ActionEvent e)
				{	
					notAmbitoZif(); 
					pgfnao();
				}
			});
		}
		return jCheckBox_ZIF_Nao;
	}
/**
 * Reverse of ambitoZif for the widgets. CBData.Operacao.notZif() is called first, and then the ZIF
 * designation and diploma fields are made read-only and both PGF boxes are disabled. Like
 * ambitoZif, it reads the fields directly, so the Local block must already be built.
 */
public void notAmbitoZif()
{
	CBData.Operacao.notZif();
	this.jTextField_Zif.setEditable(false);
	this.jTextField_diploma.setEditable(false);		
	this.jTextField_diploma1.setEditable(false);
	this.jTextField_diploma11.setEditable(false);
	this.jTextField_diploma111.setEditable(false);
	this.jCheckBox_PGF_Sim1.setEnabled(false);	
	this.jCheckBox_PGF_Nao1.setEnabled(false);	
}






	/**
	 * This method initializes jTextField_Zif	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJTextField_Zif() {
		if (jTextField_Zif == null) {
			jTextField_Zif = new JTextField();
			
			jTextField_Zif.setBounds(new Rectangle(91, 147, 494, 18));
			jTextField_Zif.setBorder(BorderFactory.createLineBorder(Color.black));
			// The field starts read-only; ambitoZif and notAmbitoZif switch it on and off with the
			// ZIF choice.
			jTextField_Zif.setEditable(false);
		}
		return jTextField_Zif;
	}

	/**
	 * This method initializes jTextField_Prof	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJTextField_Prof() {
		if (jTextField_Prof == null) {
			jTextField_Prof = new JTextField();
			jTextField_Prof.setBounds(new Rectangle(74, 91, 191, 18));
			jTextField_Prof.setBorder(BorderFactory.createLineBorder(Color.black));
			// PROF is read-only to the user, and no code in this class makes it editable.
			jTextField_Prof.setEditable(false);
		}
		return jTextField_Prof;
	}

	/**
	 * This method initializes jPanel_Inv	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel_Inv() {
		if (jPanel_Inv == null) {
			jLabel_endInv = new JLabel();
			jLabel_endInv.setBounds(new Rectangle(300, 68, 175, 18));
			jLabel_endInv.setText("Data de Conclusão do Investimento");
			jLabel_endInv.setFont(fmeFrame.letra);
			jLabel_initInv = new JLabel();
			jLabel_initInv.setBounds(new Rectangle(300, 40, 175, 18));
			jLabel_initInv.setText("Data de Início do Investimento");
			jLabel_initInv.setFont(fmeFrame.letra);
			jLabel_invTotal = new JLabel();
			jLabel_invTotal.setBounds(new Rectangle(31, 40, 126, 18));
			jLabel_invTotal.setText("Investimento Total");
			jLabel_invTotal.setFont(fmeFrame.letra);
			jLabel_Inv = new JLabel();
			jLabel_Inv.setBounds(new Rectangle(12, 10, 195, 18));
			jLabel_Inv.setText(" Investimento e Calendarização");
			jLabel_Inv.setFont(fmeFrame.letra_titulo);
			jPanel_Inv = new JPanel();
			jPanel_Inv.setLayout(null);
			// The y of 1160 is temporary: positionPanels moves the block to 530 with the current
			// sizes, and it keeps the 96 height.
			jPanel_Inv.setBounds(new Rectangle(10, 1160, 640, 96));
			jPanel_Inv.setBorder(BorderFactory.createEtchedBorder());
			jPanel_Inv.add(jLabel_Inv, null);
			jPanel_Inv.add(jLabel_invTotal, null);
			jPanel_Inv.add(this.getJTextField_invTotal(), null);
			jPanel_Inv.add(jLabel_initInv, null);
			jPanel_Inv.add(jLabel_endInv, null);
			jPanel_Inv.add(this.getJTextField_initInv(), null);
			jPanel_Inv.add(this.getJTextField_endInv(), null);
		}
		return jPanel_Inv;
	}

	/**
	 * This method initializes jTextField_invTotal	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJTextField_invTotal() {
		if (jTextField_invTotal == null) {
			jTextField_invTotal = new JTextField();
			jTextField_invTotal.setBorder(BorderFactory.createLineBorder(Color.BLACK));
			jTextField_invTotal.setBounds(new Rectangle(167, 40, 108, 18));
			// The total is read-only to the user, and no code in this class makes it editable.
			jTextField_invTotal.setEditable(false);
		}
		return jTextField_invTotal;
	}

	/**
	 * This method initializes jTextField_initInv	
	 * 	
	 * @return javax.swing.JFormattedTextField	
	 */
	public JFormattedTextField getJTextField_initInv() {
		if (jTextField_initInv == null) {
			// Built without a formatter and left editable, unlike the total field beside it.
			jTextField_initInv = new JFormattedTextField();
			jTextField_initInv.setBounds(new Rectangle(485, 40, 108, 18));
			jTextField_initInv.setBorder(BorderFactory.createLineBorder(Color.BLACK));
		}
		return jTextField_initInv;
	}

	/**
	 * This method initializes jTextField_endInv	
	 * 	
	 * @return javax.swing.JFormattedTextField	
	 */
	public JFormattedTextField getJTextField_endInv() {
		if (jTextField_endInv == null) {
			// Same set-up as the start date, one row lower at y 68.
			jTextField_endInv = new JFormattedTextField();
			jTextField_endInv.setBounds(new Rectangle(485, 68, 108, 18));
			jTextField_endInv.setBorder(BorderFactory.createLineBorder(Color.BLACK));
		}
		return jTextField_endInv;
	}

	
	
	
	
	// Implementacoes dos métodos abstractos definidos na Pagina_Base
	
	@Override
	public void clear_page() 
	{
		// Only the CBData.Operacao model is cleared here; no widget on this page is changed
		// directly by this method.
		CBData.Operacao.clear();
	}

	@Override
	public void print_page() 
	{
		// The caption of the page currently selected in fmeFrame.Paginas supplies both the header
		// title and the page-number footer.
		String caption = fmeFrame.Paginas.getCaption();
		
		// Each print run gets a new handler. print(Graphics, ...) uses whichever handler this
		// method last stored in print_handler.
		print_handler = new CHPrint(this);
		print_handler.start();
		// The page is scaled to 1.05 times the Local block width: (int) (1.05 * 640) = 672.
		print_handler.scaleToWidth((int) (1.05 * jPanel_Local.getWidth()));
		print_handler.margem_y = 50;
		
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = "Formulário PRODER";
		print_handler.footer_pag = _lib.get_pagina(caption);
		// The promoter footer is the "nome" value held in CBData.Promotor.
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		print_handler.print_page();
		
	}

	@Override
	public CHValid_Grp validar_pg() 
	{

		// The group's caption is looked up by the page key "Operacao", not taken from the page
		// currently shown as print_page does.
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("Operacao"));
		
		grp.add_grp(CBData.Operacao.validar(null));
		grp.add_grp(CBData.Operacao.validar2311(null));

		return grp;

	}

	@Override
	public int print(Graphics g, PageFormat pf, int pageIndex) 
	{
		// This relies on print_page having stored print_handler first; each call forwards its page
		// index to that handler.
		return print_handler.print(g, pf, pageIndex);
	}


	/**
	 * This method initializes jCheckBox_PGF_Sim1	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJCheckBox_PGF_Sim1() {
		if (jCheckBox_PGF_Sim1 == null) {
			jCheckBox_PGF_Sim1 = new JCheckBox();
			jCheckBox_PGF_Sim1.setBounds(new Rectangle(265, 183, 44, 16));
			jCheckBox_PGF_Sim1.setFont(fmeFrame.letra);
			jCheckBox_PGF_Sim1.setHorizontalTextPosition(SwingConstants.LEFT);
			jCheckBox_PGF_Sim1.setText("Sim");
			// The PGF boxes start disabled and become usable only when ambitoZif runs after ZIF
			// Sim.
			jCheckBox_PGF_Sim1.setEnabled(false);
			jCheckBox_PGF_Sim1.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
			jCheckBox_PGF_Sim1.addActionListener(new ActionListener()
			{	
				public void actionPerformed(ActionEvent e)
				{	
					pgfsim();
				}
			});
		}
		return jCheckBox_PGF_Sim1;
	}
	/**
	 * This only unlocks the reference field. pgfnao is what makes it read-only again.
	 */
	void pgfsim(){
		this.jTextField_PGF_referencia.setEditable(true);
	}






	/**
	 * This method initializes jCheckBox_PGF_Nao1	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJCheckBox_PGF_Nao1() {
		if (jCheckBox_PGF_Nao1 == null) {
			jCheckBox_PGF_Nao1 = new JCheckBox();
			jCheckBox_PGF_Nao1.setBounds(new Rectangle(315, 183, 44, 16));
			jCheckBox_PGF_Nao1.setFont(fmeFrame.letra);
			jCheckBox_PGF_Nao1.setHorizontalTextPosition(SwingConstants.LEFT);
			jCheckBox_PGF_Nao1.setText("Não");
			jCheckBox_PGF_Nao1.setEnabled(false);
			jCheckBox_PGF_Nao1.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
			jCheckBox_PGF_Nao1.addActionListener(new ActionListener()
			{	
				public void actionPerformed(ActionEvent e)
				{	
					pgfnao();
				}
			});
		}
		return jCheckBox_PGF_Nao1;
	}
	void pgfnao()
	{
		// Called from PGF Não and also from ZIF Não, so either choice leaves the reference field
		// read-only.
		this.jTextField_PGF_referencia.setEditable(false);
	}


	/**
	 * This method initializes jPanel_a2331	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel_a2331() {
		if (jPanel_a2331 == null) {
			jLabel_CarGeral1 = new JLabel();
			jLabel_CarGeral1.setBounds(new Rectangle(12, 10, 416, 18));
			jLabel_CarGeral1.setText("Subacção 2.3.1.1: Defesa da floresta contra incêndios");
			jLabel_CarGeral1.setFont(fmeFrame.letra_titulo);
			jPanel_a2331 = new JPanel();
			jPanel_a2331.setLayout(null);
			jPanel_a2331.setBounds(new Rectangle(15, 294, 633, 175));
			jPanel_a2331.setBorder(BorderFactory.createEtchedBorder());
			jPanel_a2331.add(jLabel_CarGeral1, jLabel_CarGeral1.getName());
			jPanel_a2331.add(this.getJPanel_2331(), null);
			jPanel_a2331.add(this.getJCheckBox_2331(), null);

		}
		return jPanel_a2331;
	}

	/**
	 * This method initializes jPanel_2331	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel_2331() {
		if (jPanel_2331 == null) {
			
			// Rows pair by y coordinate, not by field name. Box 2331_1 at y 15 goes with "Rede
			// primária", 2331_2 at 40 with "Mosaicos", 2331_3 at 65 with "Construção", 2331_4 at
			// 90 with "Beneficiação", and 2331_5 at 115 with the two-line "Rede secundária" label.
			// The producer count sits at y 147.
			jLabel_alineaA_text411 = new JLabel();
			jLabel_alineaA_text411.setBounds(new Rectangle(65, 115, 545, 27));
			jLabel_alineaA_text411.setText("<html>Rede secundária de faixas de gestão de combustível associada a<br>troços da rede viária fundamental de acesso à rede primária de FGC</html>");
			jLabel_alineaA_text411.setFont(fmeFrame.letra);
			
			jLabel_alineaA_text311 = new JLabel();
			jLabel_alineaA_text311.setBounds(new Rectangle(65, 90, 275, 18));
			jLabel_alineaA_text311.setText("Beneficiação de pontos de água mistos ou de 1.ª ordem");
			jLabel_alineaA_text311.setFont(fmeFrame.letra);
			
			jLabel_alineaA_text211 = new JLabel();
			jLabel_alineaA_text211.setBounds(new Rectangle(65, 40, 253, 18));
			jLabel_alineaA_text211.setText("Mosaicos de parcelas de gestão de combustível");
			jLabel_alineaA_text211.setFont(fmeFrame.letra);
			
			
			jLabel_alineaA_text111 = new JLabel();
			jLabel_alineaA_text111.setBounds(new Rectangle(65, 65, 471, 18));
			jLabel_alineaA_text111.setText("Construção de pontos de água mistos ou de 1.ª ordem");
			jLabel_alineaA_text111.setFont(fmeFrame.letra);
			
			
			jLabel_alineaA11 = new JLabel();
		    jLabel_alineaA11.setBounds(new Rectangle(65, 15, 252, 18));
		    jLabel_alineaA11.setText("Rede primária de faixas de gestão de combustível");
		    jLabel_alineaA11.setFont(fmeFrame.letra);
			jLabel_nProdutores = new JLabel();
		    jLabel_nProdutores.setText("N.º de produtores florestais abrangidos pela operação");
		    jLabel_nProdutores.setBounds(new Rectangle(40, 147, 300, 25));
		    jLabel_nProdutores.setFont(fmeFrame.letra);
			jPanel_2331 = new JPanel();
			jPanel_2331.setLayout(null);
			jPanel_2331.setBounds(new Rectangle(10, 42, 620, 175));
			jPanel_2331.setBorder(null);
			jPanel_2331.add(jLabel_alineaA11, jLabel_alineaA11.getName());
			jPanel_2331.add(jLabel_alineaA_text111, null);
			jPanel_2331.add(jLabel_alineaA_text211, null);
			jPanel_2331.add(jLabel_alineaA_text311, null);
			jPanel_2331.add(jLabel_alineaA_text411, null);
			
			jPanel_2331.add(this.getJCheckBox_2331_1(), null);
			jPanel_2331.add(this.getJCheckBox_2331_2(), null);
			jPanel_2331.add(this.getJCheckBox_2331_3(), null);
			jPanel_2331.add(this.getJCheckBox_2331_4(), null);
			jPanel_2331.add(this.getJCheckBox_2331_5(), null);
			jPanel_2331.add(jLabel_nProdutores, null);
			
			jPanel_2331.add(this.getJTextFieldNProdutores(), null);
			
			// The panel is hidden when built. positionPanels makes it visible, and the 2331
			// checkbox listener shows it again on every change.
			jPanel_2331.setVisible(false);
			
		}
		return jPanel_2331;
	}

	
	
	/**
	 * This method initializes jCheckBox_2331_1	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJCheckBox_2331_1() {
		if (jCheckBox_2331_1 == null) {
			// Item boxes 2331_1 to 2331_5 have no text and no listener. The label on the same row
			// carries the meaning, and ticking a box changes nothing else on the page.
			jCheckBox_2331_1 = new JCheckBox();
			jCheckBox_2331_1.setBounds(new Rectangle(35, 15, 30, 18));
			jCheckBox_2331_1.setFont(fmeFrame.letra);
			jCheckBox_2331_1.setHorizontalTextPosition(SwingConstants.LEFT);
			jCheckBox_2331_1.setText("");
					
			jCheckBox_2331_1.setVisible(true);
		}
		return jCheckBox_2331_1;
	}

	
	
	/**
	 * This method initializes jCheckBox_2331	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJCheckBox_2331() {
		if (jCheckBox_2331 == null) {
			jCheckBox_2331 = new JCheckBox();
			jCheckBox_2331.setBounds(new Rectangle(439, 10, 36, 18));
			jCheckBox_2331.setFont(fmeFrame.letra);
			jCheckBox_2331.setHorizontalTextPosition(SwingConstants.LEFT);
			jCheckBox_2331.setText("");
			
			// This is an ItemListener, so it fires on both select and deselect, including
			// setSelected from code, unlike the ActionListeners on the yes/no boxes. Each change
			// redoes the layout and shows the inner panel, whatever the new state.
			jCheckBox_2331.addItemListener(new ItemListener() {   
				public void itemStateChanged(ItemEvent e) {    
					
					positionPanels();
					jPanel_2331.setVisible(true);

				
					// This step is skipped while CBData.FinancInd is null. Otherwise
					// on_update_limites receives FinancInd's own ano_inicio and ano_fim together
					// with whether this box is now selected.
					if (CBData.FinancInd != null)
						CBData.FinancInd.on_update_limites(CBData.FinancInd.ano_inicio, CBData.FinancInd.ano_fim, jCheckBox_2331.isSelected());
				}
			});
			jCheckBox_2331.setVisible(true);
		}
		return jCheckBox_2331;
	}
	
	/**
	 * This method initializes jCheckBox_2331_2	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJCheckBox_2331_2() {
		if (jCheckBox_2331_2 == null) {
			jCheckBox_2331_2 = new JCheckBox();
			jCheckBox_2331_2.setBounds(new Rectangle(35, 40, 30, 18));
			jCheckBox_2331_2.setFont(fmeFrame.letra);
			jCheckBox_2331_2.setHorizontalTextPosition(SwingConstants.LEFT);
			jCheckBox_2331_2.setText("");
					
			jCheckBox_2331_2.setVisible(true);
		}
		return jCheckBox_2331_2;
	}
	/**
	 * This method initializes jCheckBox_2331_3	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJCheckBox_2331_3() {
		if (jCheckBox_2331_3 == null) {
			jCheckBox_2331_3 = new JCheckBox();
			jCheckBox_2331_3.setBounds(new Rectangle(35, 65, 30, 18));
			jCheckBox_2331_3.setFont(fmeFrame.letra);
			jCheckBox_2331_3.setHorizontalTextPosition(SwingConstants.LEFT);
			jCheckBox_2331_3.setText("");
					
			jCheckBox_2331_3.setVisible(true);
		}
		return jCheckBox_2331_3;
	}
	/**
	 * This method initializes jCheckBox_2331_4	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJCheckBox_2331_4() {
		if (jCheckBox_2331_4 == null) {
			jCheckBox_2331_4 = new JCheckBox();
			jCheckBox_2331_4.setBounds(new Rectangle(35, 90, 30, 18));
			jCheckBox_2331_4.setFont(fmeFrame.letra);
			jCheckBox_2331_4.setHorizontalTextPosition(SwingConstants.LEFT);
			jCheckBox_2331_4.setText("");
					
			jCheckBox_2331_4.setVisible(true);
		}
		return jCheckBox_2331_4;
	}
	/**
	 * This method initializes jCheckBox_2331_5	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJCheckBox_2331_5() {
		if (jCheckBox_2331_5 == null) {
			jCheckBox_2331_5 = new JCheckBox();
			jCheckBox_2331_5.setBounds(new Rectangle(35, 115, 30, 18));
			jCheckBox_2331_5.setFont(fmeFrame.letra);
			jCheckBox_2331_5.setHorizontalTextPosition(SwingConstants.LEFT);
			jCheckBox_2331_5.setText("");
					
			jCheckBox_2331_5.setVisible(true);
		}
		return jCheckBox_2331_5;
	}

	/**
	 * This method initializes jTextField_diploma	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJTextField_diploma() {
		if (jTextField_diploma == null) {
			// The diploma fields all start read-only. ambitoZif makes them editable and
			// notAmbitoZif makes them read-only again.
			jTextField_diploma = new JTextField();
			jTextField_diploma.setBounds(new java.awt.Rectangle(480,181,36,18));
			jTextField_diploma.setEditable(false);
			jTextField_diploma.setBorder(BorderFactory.createLineBorder(Color.black));
		}
		return jTextField_diploma;
	}
	/**
	 * This method initializes jTextField_designacao	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJTextField_designacao() {
		if (jTextField_designacao == null) {
			// Editable from the start, whatever the ZIF choice; no code in this class locks it.
			jTextField_designacao = new JTextField();
			jTextField_designacao.setBounds(new java.awt.Rectangle(222,41,363,18));
			jTextField_designacao.setEditable(true);
			jTextField_designacao.setBorder(BorderFactory.createLineBorder(Color.black));
		}
		return jTextField_designacao;
	}
	/**
	 * This method initializes jTextField_diploma1	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJTextField_diploma1() {
		if (jTextField_diploma1 == null) {
			jTextField_diploma1 = new JTextField();
			jTextField_diploma1.setBounds(new java.awt.Rectangle(545,181,32,18));
			jTextField_diploma1.setEditable(false);
			jTextField_diploma1.setBorder(BorderFactory.createLineBorder(Color.black));
		}
		return jTextField_diploma1;
	}
	/**
	 * This method initializes jTextField_diploma11	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJTextField_diploma11() {
		if (jTextField_diploma11 == null) {
			jTextField_diploma11 = new JTextField();
			jTextField_diploma11.setBounds(new java.awt.Rectangle(593,181,32,18));
			jTextField_diploma11.setEditable(false);
			jTextField_diploma11.setBorder(BorderFactory.createLineBorder(Color.black));
		}
		return jTextField_diploma11;
	}
	/**
	 * This method initializes jTextField_diploma111	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJTextField_diploma111() {
		if (jTextField_diploma111 == null) {
			// The date field of the diploma row, wider than the three above. It starts read-only
			// and follows the ZIF choice with them.
			jTextField_diploma111 = new JTextField();
			jTextField_diploma111.setBounds(new java.awt.Rectangle(480,208,98,18));
			jTextField_diploma111.setEditable(false);
			jTextField_diploma111.setBorder(BorderFactory.createLineBorder(Color.black));

		}
		return jTextField_diploma111;
		}
	
	/**
	 * This method initializes jTextField_nProdutores	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJTextFieldNProdutores() {
		if (jTextField_nProdutores == null) {
			// Left editable (the JTextField default), with no listener or format check on this
			// page.
			jTextField_nProdutores = new JTextField();
			jTextField_nProdutores.setBounds(320, 147, 90, 20);
			
			jTextField_nProdutores.setBorder(BorderFactory.createLineBorder(Color.black));

		}
		return jTextField_nProdutores;
	}

}
