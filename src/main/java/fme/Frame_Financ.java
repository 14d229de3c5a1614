/*
 * Builds a fixed-layout form page with a title, a panel holding a financing table in a scroll
 * pane, and a panel below it with two read-only total fields. Components are created lazily by
 * getter methods, and the content-pane getter pulls in the rest in order: financing panel, then
 * scroll pane, then table. setComponentSize resizes the table area from a row count, moves the
 * totals panel below it and updates the height that getPreferredSize reports. Row actions,
 * clearing and validation go to CBData.FinancInd, and printing configures a CHPrint helper that
 * then answers print requests.
 */
package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;

public class Frame_Financ extends DefaultFrame implements Pagina_Base 
  {
  private static final long serialVersionUID = 1L;
  public  boolean          showIVA        = true;
  
  private JPanel           jContentPane   = null;
  private JPanel           jPanel_Financ  = null;
  private JLabel           jLabel_Financ  = null;
  private JScrollPane      jScrollPane_Financ = null;
  private JTable_Tip       jTable_Financ  = null;
  private JPanel           jPanel_Fundam  = null;
  private JLabel           jLabel_Fundam  = null;
  private JScrollPane      jScrollPane_Fundam = null;
  private JTextArea        jTextArea_Fundam = null;
  /**
   * Preferred size values: my_height starts at 500, is recomputed by setComponentSize, and may
   * differ from the 670x800 size set in initialize.
   */
  private int              my_height = 500;
  private int              my_width  = 670;

  private JPanel           jPanelTotal = null;
  private JTextField       jTextFieldTotalInv = null;
  private JTextField       jTextFieldTotalApoio = null;
  private JLabel           jLabelTotalInv = null;
  private JLabel           jLabelTotalApoio = null;

  public
  Frame_Financ()
    {
    initialize();
    }
  
  @Override
  public
  Dimension getPreferredSize()
    {
    return new Dimension( my_width, my_height );
    }

  private void
  initialize()
    {
    this.setSize   ( 670, 800 );
    // The content pane must be built before titulo is read below, because getJContentPane is what
    // creates jLabel_PAG.
    this.setContentPane( getJContentPane() );
    this.setResizable( false );
    this.setBorder(null);
    // With a null layout every child is placed only by its setBounds rectangle, so all positions
    // in this class are absolute pixels.
    this.getContentPane().setLayout(null);
    this.setDebugGraphicsOptions(0);
    this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));  
    
    titulo = jLabel_PAG.getText();
    }

  public void
  setComponentSize( int linhas, int notas )
    {
    int h;
    
    // Worked example with linhas = 5: the scroll pane gets 90 + 90 = 180, the panel 241, the
    // totals panel y = 301 (ten pixels below the panel's bottom at 50 + 241), and my_height = 611
    // + 30 = 641.
    h = 90 + 18 * linhas;
    if(notas<1) notas=1;
    
    // The 18-pixel step per row matches the table row height set in getJTable_Financ, so the rows
    // fit without a vertical scroll bar.
    jScrollPane_Financ.setBounds    ( new Rectangle(  14,  36, 610, h ));  h+= 61;

    jPanel_Financ     .setBounds    ( new Rectangle(  15,  50, 640, h ));  h+= 60;
    // The totals panel is given 75 pixels of height here, against 52 when it is first created.
    jPanelTotal       .setBounds    ( new Rectangle(  15,   h, 640, 75 )); h+= 310;
    my_height = h + 30;
    }

  private JPanel
  getJContentPane()
    {
    // Lazy creation: later calls return the same pane and do not rebuild or re-add any children.
    if (jContentPane == null)
      {
      jLabel_PAG = new JLabel();
      jLabel_PAG.setBounds( new Rectangle(   15,  10, 640, 30 ));
      jLabel_PAG.setText("   CARACTERIZAÇÃO DA OPERAÇÃO");
      jLabel_PAG.setFont(fmeFrame.letra_titulo);
      jLabel_PAG.setBorder(BorderFactory.createEtchedBorder());

      jContentPane = new JPanel();
      jContentPane.setLayout(null);
      jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      jContentPane.setSize(new Dimension(655, 498));
      
      jContentPane.add (jLabel_PAG   , null );
      // getJPanel_Financ must create the scroll pane before the table, because getJTable_Financ
      // reads jScrollPane_Financ's width and would throw NullPointerException if that field were
      // still null.
      jContentPane.add (getJPanel_Financ() , null );
      jContentPane.add (getJPanelTotal() , null );

      }

    return jContentPane;
    }


  private JPanel
  getJPanel_Financ()
    {
    if (jPanel_Financ == null)
      {
      jLabel_Financ = new JLabel();
      jLabel_Financ.setBounds(new Rectangle(12, 10, 272, 18));
      jLabel_Financ.setText("Estrutura de Financiamento");
      jLabel_Financ.setFont(fmeFrame.letra_titulo);

      jPanel_Financ = new JPanel();
      jPanel_Financ.setLayout(null);
      // Initial bounds only; setComponentSize replaces them once the row count is known.
      jPanel_Financ.setBounds ( new Rectangle(15, 50, 640, 258 ));
      jPanel_Financ.setBorder ( BorderFactory.createEtchedBorder());

      jPanel_Financ.add( jLabel_Financ, null );
      jPanel_Financ.add( getJScrollPane_Financ(), null );
      }
    return jPanel_Financ;
    }

  public JScrollPane
  getJScrollPane_Financ()
    {
    if (jScrollPane_Financ == null)
      {
      jScrollPane_Financ = new JScrollPane();
      // Bounds are set before the viewport call, so the table created next sees a width of 610.
      jScrollPane_Financ.setBounds(new Rectangle(14, 36, 610, 207));
      jScrollPane_Financ.setViewportView(getJTable_Financ());
      jScrollPane_Financ.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
      // No vertical scroll bar: setComponentSize makes the pane tall enough for every row, and
      // only width overflow scrolls.
      jScrollPane_Financ.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER );
      jScrollPane_Financ.setBorder(BorderFactory.createEtchedBorder());
      }
    return jScrollPane_Financ;
    }

  public JTable_Tip
  getJTable_Financ()
    {
    if (jTable_Financ == null)
      {
      jTable_Financ = new JTable_Tip( 60, jScrollPane_Financ.getWidth());
      jTable_Financ.setRowHeight(18);
      jTable_Financ.setFont(fmeFrame.letra);
      // Auto-resize is off, so the table can be wider than the viewport; print_page uses that
      // extra width to widen the printout.
      jTable_Financ.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      jTable_Financ.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      }
    return jTable_Financ;
    }

  /**
   * Each handler forwards a button click straight to the matching row operation on
   * CBData.FinancInd; the adapter classes below hold this page and call these handlers from
   * mouseClicked.
   */
  void jButton_FinancCopy_mouseClicked(MouseEvent e)
    {
    CBData.FinancInd.on_copy_row();
    }

  void jButton_FinancUp_mouseClicked(MouseEvent e)
    {
    CBData.FinancInd.on_up_row();
    }

  void jButton_FinancAdd_mouseClicked(MouseEvent e)
    {
    CBData.FinancInd.on_add_row();
    }

  void jButton_FinancDel_mouseClicked(MouseEvent e)
    {
    CBData.FinancInd.on_del_row();
    }

  void jButton_FinancIns_mouseClicked(MouseEvent e)
    {
    CBData.FinancInd.on_ins_row();
    }

  class Frame_Financ_jButton_FinancCopy_mouseAdapter extends java.awt.event.MouseAdapter
    {
    Frame_Financ adaptee;

    Frame_Financ_jButton_FinancCopy_mouseAdapter(Frame_Financ adaptee)
      {
      this.adaptee = adaptee;
      }
    public void mouseClicked(MouseEvent e)
      {
      adaptee.jButton_FinancCopy_mouseClicked(e);
      }
    }

  class Frame_Financ_jButton_FinancUp_mouseAdapter extends java.awt.event.MouseAdapter
    {
    Frame_Financ adaptee;

    Frame_Financ_jButton_FinancUp_mouseAdapter(Frame_Financ adaptee)
      {
      this.adaptee = adaptee;
      }
    public void mouseClicked(MouseEvent e)
      {
      adaptee.jButton_FinancUp_mouseClicked(e);
      }
    }

  class Frame_Financ_jButton_FinancAdd_mouseAdapter extends java.awt.event.MouseAdapter
    {
    Frame_Financ adaptee;

    Frame_Financ_jButton_FinancAdd_mouseAdapter(Frame_Financ adaptee)
      {
      this.adaptee = adaptee;
      }
    public void mouseClicked(MouseEvent e)
      {
      adaptee.jButton_FinancAdd_mouseClicked(e);
      }
    }

  class Frame_Financ_jButton_FinancDel_mouseAdapter extends java.awt.event.MouseAdapter
    {
    Frame_Financ adaptee;

    Frame_Financ_jButton_FinancDel_mouseAdapter(Frame_Financ adaptee)
      {
      this.adaptee = adaptee;
      }
    public void mouseClicked(MouseEvent e)
      {
      adaptee.jButton_FinancDel_mouseClicked(e);
      }
    }

  class Frame_Financ_jButton_FinancIns_mouseAdapter extends java.awt.event.MouseAdapter
    {
    Frame_Financ adaptee;

    Frame_Financ_jButton_FinancIns_mouseAdapter(Frame_Financ adaptee)
      {
      this.adaptee = adaptee;
      }
    public void mouseClicked(MouseEvent e)
      {
      adaptee.jButton_FinancIns_mouseClicked(e);
      }
    }


  public void print_page()
    {
    // The current page caption supplies both the printed header title and the footer page label.
    String pagina = fmeFrame.Paginas.getCaption();
    
    // A new CHPrint is made on every call, and its fields are set after start and before
    // print_page.
    print_handler = new CHPrint( this );
    print_handler.start();
    // Example: a table 700 wide in a 610-wide pane gives dx_expand 90, so w = 640 + 90 = 730,
    // scaled to (int)(1.05 * 730) = 766.
    print_handler.dx_expand = jTable_Financ.getWidth() - jScrollPane_Financ.getWidth();
    int w = jPanel_Financ.getWidth() + print_handler.dx_expand;
    print_handler.scaleToWidth((int)(1.05 * w));
    print_handler.margem_x = 10;
    print_handler.margem_y = 50;
    print_handler.header   = _lib.get_titulo(pagina);
    print_handler.footer_medida = "Formulário PRODER";
    print_handler.footer_pag = _lib.get_pagina(pagina);
    print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
    
    print_handler.print_page();
    }


  public int     
  print( Graphics g, PageFormat pf, int pageIndex )
    {
    // Delegates to the handler assigned by the latest print_page call, so print_page must run
    // first.
    return print_handler.print( g, pf, pageIndex );
    }  

  public void
  clear_page()
    {
    // Clears both FinancInd and FinancIndR, though validar_pg checks only FinancInd.
    CBData.FinancInd.clear();
    CBData.FinancIndR.clear();
    }

  public CHValid_Grp
  validar_pg()
    {
    // The group is titled with the caption for the "Financ" page, and it holds only FinancInd's
    // validation result, called with a null argument.
    CHValid_Grp grp = new CHValid_Grp( fmeFrame.Paginas.getCaption("Financ") );
    
    grp.add_grp(CBData.FinancInd.validar(null));
    
    return grp;
    }
  /**
   * This method initializes jPanelTotal
   * 
   * @return javax.swing.JPanel
   */
  private JPanel
  getJPanelTotal()
    {
    if (jPanelTotal == null)
      {
      // Labels sit at x 260 and fields at x 477, in two rows at y 5 and y 28, one row per total.
      jLabelTotalApoio = new JLabel();
      jLabelTotalApoio.setBounds(new Rectangle(260, 28, 192, 15));
      jLabelTotalApoio.setText("Total do Valor do apoio");
      jLabelTotalInv = new JLabel();
      jLabelTotalInv.setBounds(new Rectangle(260, 5, 192, 15));
      jLabelTotalInv.setText("Total do Investimento");

      jPanelTotal = new JPanel();
      jPanelTotal.setLayout(null);
      jPanelTotal.setBorder( BorderFactory.createEtchedBorder());
      jPanelTotal.setBounds( new Rectangle(15, 319, 640, 52));

      jPanelTotal.add( getJTextFieldTotalInv(), null );
      jPanelTotal.add( getJTextFieldTotalApoio(), null );
      jPanelTotal.add( jLabelTotalInv, null );
      jPanelTotal.add( jLabelTotalApoio, null );
      }
    return jPanelTotal;
    }


  /**
   * This method initializes jTextFieldTotalInv
   * 
   * @return javax.swing.JTextField
   */
  public JTextField
  getJTextFieldTotalInv()
    {
    if (jTextFieldTotalInv == null)
      {
      jTextFieldTotalInv = new JTextField();
      // Not editable, so the user cannot type a total; the public getter is the way to reach the
      // field and set its text.
      jTextFieldTotalInv.setEditable(false);
      jTextFieldTotalInv.setBounds(new Rectangle(477, 5, 135, 16));
      }
    return jTextFieldTotalInv;
    }

  /**
   * This method initializes jTextFieldTotalApoio
   * 
   * @return javax.swing.JTextField
   */
  public JTextField
  getJTextFieldTotalApoio()
    {
    if (jTextFieldTotalApoio == null)
      {
      jTextFieldTotalApoio = new JTextField();
      // Set up like the investment field, one row lower, and read-only.
      jTextFieldTotalApoio.setBounds(new Rectangle(477, 28, 135, 16));
      jTextFieldTotalApoio.setEditable(false);
      }
    return jTextFieldTotalApoio;
    }

  
  }
