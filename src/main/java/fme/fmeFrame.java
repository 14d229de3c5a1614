/*
 * Main window with a list of page captions on the left and the current page's internal frame in a
 * desktop pane, plus the File, Actions and Help menus. Static fields hold state reachable from
 * other classes: mounted pages, fonts, icons, the submitted XML and the open send dialog. Page
 * changes go through select_page, which saves the current application through guarda_cand when the
 * user leaves an application page for the Grupo page. File actions ask continuar about unsaved
 * changes and hand zip work to XMLParser, while validation and printing walk the pages by
 * temporarily moving Paginas.pg.
 */
package fme;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Vector;
import java.util.zip.ZipFile;

import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JDesktopPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.plaf.basic.BasicInternalFrameUI;
import javax.xml.parsers.SAXParserFactory;

/**
 * Janela principal: lista de páginas, página actual e menus
 */
class fmeFrame extends JFrame
{
  private static final long serialVersionUID = 1L;

  static fmePaginas Paginas = new fmePaginas();        // páginas montadas
  static Vector<fmePagina> Load = new Vector<fmePagina>(); // todas as páginas criadas

  static Font letra = new Font("Dialog", Font.PLAIN, 10);
  static Font letra_titulo = new Font("Dialog", Font.BOLD, 11);
  static Font letra_pequena = new Font("Dialog", Font.PLAIN, 9);
  static Font letra_grande = new Font("Dialog", Font.BOLD, 16);

  /**
   * Icons load once, when the class is initialised, from resources next to this class; each file
   * must exist, since ImageIcon fails on a null URL.
   */
  static Icon copiarLinha = icon("copiar_linha.png");
  static Icon subirLinha = icon("subir_linha.png");
  static Icon novaLinha = icon("nova_linha.png");
  static Icon inserirLinha = icon("inserir_linha.png");
  static Icon apagarLinha = icon("apagar_linha.png");
  static Icon copyPastExcel = icon("copiar_excel.png");

  static String XML_Proj = ""; // XML da candidatura enviada
  static boolean Draf_image = true;
  static CEnvio envio = null;  // diálogo de envio aberto

  private JPanel jContentPane = null;
  private JScrollPane jScrollPane_Paginas = null;
  private JList<String> jList_Paginas = null;
  private DefaultListModel<String> jList_Model = new DefaultListModel<String>();
  private JScrollPane jScrollPane_Pagina = null;
  private JDesktopPane jDesktop = null;
  /**
   * True while code changes the list selection, so the selection listener does not call
   * select_page again.
   */
  private boolean a_mostrar = false;

  static Icon icon(String nome)
  {
    // The name resolves relative to this class's package.
    return new ImageIcon(fmeFrame.class.getResource(nome));
  }

  public fmeFrame(String[] cfgFiles)
  {
    jbInit();
    boolean ok = true;
    // &= does not short-circuit, so every config file is parsed even after one fails.
    for (int i = 0; i < cfgFiles.length; i++)
      ok &= parse(cfgFiles[i], CParseConfig.MODE_NORMAL);
    // Config is recorded only when every file parsed and at least one page was mounted;
    // refresh_list runs either way.
    if (ok && Paginas.lista.size() > 0) fmeMain.Config = cfgFiles[0];
    refresh_list();
  }

  private void jbInit()
  {
    setTitle("PRODER - Formulário de Candidatura - Acção 2.3.1.1");
    setSize(new Dimension(940, 720));
    // Closing the window goes through Sair, so the unsaved-changes question and the working-folder
    // cleanup apply, and answering no keeps the window open.
    setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) { jMenuFile_Sair_actionPerformed(null); }
    });
    setContentPane(getJContentPane());
    setJMenuBar(getJMenuBar_fme());
  }

  private JPanel getJContentPane()
  {
    // Built lazily once, and reused on later calls.
    if (jContentPane == null)
    {
      jContentPane = new JPanel(new BorderLayout());
      jContentPane.add(getJScrollPane_Paginas(), BorderLayout.WEST);
      jContentPane.add(getJScrollPane_Pagina(), BorderLayout.CENTER);
    }
    return jContentPane;
  }

  private JScrollPane getJScrollPane_Paginas()
  {
    if (jScrollPane_Paginas == null)
    {
      jList_Paginas = new JList<String>(jList_Model);
      jList_Paginas.setFont(new Font("Dialog", Font.PLAIN, 11));
      jList_Paginas.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      jList_Paginas.addListSelectionListener(new ListSelectionListener() {
        public void valueChanged(ListSelectionEvent e) {
          // Reacts only to the final, user-made selection; -1 appears while the model is cleared
          // in refresh_list.
          if (!e.getValueIsAdjusting() && !a_mostrar && jList_Paginas.getSelectedIndex() >= 0)
            select_page(jList_Paginas.getSelectedIndex());
        }
      });
      jScrollPane_Paginas = new JScrollPane(jList_Paginas);
      // Under BorderLayout.WEST only the width of 230 counts; the height is stretched to fill.
      jScrollPane_Paginas.setPreferredSize(new Dimension(230, 100));
    }
    return jScrollPane_Paginas;
  }

  private JScrollPane getJScrollPane_Pagina()
  {
    if (jScrollPane_Pagina == null)
    {
      jDesktop = new JDesktopPane();
      jScrollPane_Pagina = new JScrollPane(jDesktop);
      // Each scroll-arrow click moves the page 18 pixels.
      jScrollPane_Pagina.getVerticalScrollBar().setUnitIncrement(18);
    }
    return jScrollPane_Pagina;
  }

  private JMenuItem item(JMenu menu, String texto, ActionListener l)
  {
    JMenuItem m = new JMenuItem(texto);
    m.addActionListener(l);
    menu.add(m);
    return m;
  }

  private JMenuBar getJMenuBar_fme()
  {
    JMenuBar bar = new JMenuBar();
    JMenu file = new JMenu("Ficheiro");
    item(file, "Novo", new ActionListener() { public void actionPerformed(ActionEvent e) { jMenuFile_Novo_actionPerformed(e); } });
    item(file, "Abrir...", new ActionListener() { public void actionPerformed(ActionEvent e) { jMenuFile_Abrir_actionPerformed(e); } });
    item(file, "Gravar", new ActionListener() { public void actionPerformed(ActionEvent e) { jMenuFile_Gravar_actionPerformed(e); } });
    item(file, "Gravar como...", new ActionListener() { public void actionPerformed(ActionEvent e) { jMenuFile_GravarComo_actionPerformed(e); } });
    file.addSeparator();
    item(file, "Imprimir página", new fmeFrame_jMenuFile_ImprimirPagina_actionAdapter(this));
    item(file, "Imprimir tudo", new fmeFrame_jMenuFile_Imprimir_actionAdapter(this));
    file.addSeparator();
    item(file, "Sair", new ActionListener() { public void actionPerformed(ActionEvent e) { jMenuFile_Sair_actionPerformed(e); } });
    JMenu accoes = new JMenu("Acções");
    item(accoes, "Validar página", new fmeFrame_jMenuAccoes_ValidarPagina_actionAdapter(this));
    item(accoes, "Validar candidatura", new ActionListener() { public void actionPerformed(ActionEvent e) { jMenuAccoes_Validar_actionPerformed(e); } });
    item(accoes, "Enviar candidatura...", new ActionListener() { public void actionPerformed(ActionEvent e) { jMenuAccoes_Enviar_actionPerformed(e); } });
    JMenu ajuda = new JMenu("Ajuda");
    item(ajuda, "Acerca...", new ActionListener() { public void actionPerformed(ActionEvent e) { new fmeAcerca(); } });
    bar.add(file);
    bar.add(accoes);
    bar.add(ajuda);
    return bar;
  }

  //// Configuração
  ///////////////////////////////////////////////////////////////

  // um ficheiro da pasta de trabalho substitui o que vem com o formulário
  static boolean parse(String cfg, int mode)
  {
    try
    {
      File f = new File(cfg);
      // A relative path resolves against the process working directory; the resource is looked up
      // relative to the fme package.
      InputStream in = f.exists() ? new FileInputStream(f) : fmeFrame.class.getResourceAsStream(cfg);
      // getResourceAsStream returns null for a missing resource; throwing turns that into the
      // false result below.
      if (in == null) throw new java.io.FileNotFoundException(cfg);
      try
      {
        // Unlike XMLParser.parse, the encoding here comes from the document's own declaration.
        SAXParserFactory.newInstance().newSAXParser().parse(in, new CParseConfig(mode));
      }
      finally
      {
        // Closed in finally, so a parse error still releases the stream.
        in.close();
      }
      return true;
    }
    catch (Exception e)
    {
      // Failures are only printed; callers learn of them from the false return.
      e.printStackTrace();
      return false;
    }
  }

  void refresh_list()
  {
    // The flag stops the rebuild and re-selection from firing select_page.
    a_mostrar = true;
    jList_Model.clear();
    for (int i = 0; i < Paginas.lista.size(); i++)
      jList_Model.addElement(Paginas.getCaption(Paginas.lista.elementAt(i).tag));
    // Re-selects the current page; if it is null or not mounted, the index is -1 and nothing ends
    // up selected.
    jList_Paginas.setSelectedIndex(Paginas.lista.indexOf(Paginas.pg));
    a_mostrar = false;
  }

  void mount_new_config(String cfg)
  {
    // Parses on top of the pages already mounted, without clearing them first, and ignores the
    // result.
    parse(cfg, CParseConfig.MODE_NORMAL);
    refresh_list();
  }

  void reconfig(String[] cfgFiles)
  {
    // Pages are cleared first, then every file is reparsed in reload mode.
    Paginas.clear();
    for (int i = 0; i < cfgFiles.length; i++)
      parse(cfgFiles[i], CParseConfig.MODE_RELOAD);
    refresh_list();
  }

  //// Navegação
  ///////////////////////////////////////////////////////////////

  void select_page(String tag)
  {
    int i = Paginas.indexOf(tag);
    // An unknown tag falls back to the first page.
    select_page(i < 0 ? 0 : i);
  }

  void select_page(int i)
  {
    // Out-of-range indexes are ignored without any message.
    if (i < 0 || i >= Paginas.lista.size()) return;
    fmePagina p = Paginas.lista.elementAt(i);

    // ao sair de uma candidatura para a lista, guarda-a
    if (CBData.Grupo != null && CBData.Grupo.started && p.frame == CBData.Grupo.PAG
        && Paginas.pg != null && Paginas.pg.frame != CBData.Grupo.PAG)
      guarda_cand(true);
    if (CBData.Grupo != null) CBData.stop_editing();

    Paginas.pg = p;
    // The desktop holds only one page at a time.
    jDesktop.removeAll();
    // The frame and the desktop both take the page's preferred size, so the scroll pane can scroll
    // over the whole page.
    Dimension d = p.frame.getPreferredSize();
    p.frame.setBounds(0, 0, d.width, d.height);
    ((BasicInternalFrameUI) p.frame.getUI()).setNorthPane(null); // sem barra de título
    jDesktop.add(p.frame);
    p.frame.setVisible(true);
    jDesktop.setPreferredSize(d);
    jDesktop.revalidate();
    jDesktop.repaint();
    // Each newly shown page starts scrolled to its top-left corner.
    jScrollPane_Pagina.getViewport().setViewPosition(new java.awt.Point(0, 0));

    // Keeps the list in step with the page without re-entering select_page.
    a_mostrar = true;
    jList_Paginas.setSelectedIndex(i);
    a_mostrar = false;
  }

  //// Guardar a candidatura actual na pasta de trabalho
  ///////////////////////////////////////////////////////////////

  // false se a escrita do ficheiro falhou
  static boolean guarda_cand(boolean validar)
  {
    // With no open application or working folder there is nothing to write, which counts as
    // success.
    if (fmeMain.entrada == null || fmeMain.TempFolder == null) return true;
    // Searches the Grupo rows from last to first for the one whose entrada matches; n stays -1
    // when the Grupo is not started.
    int n = CBData.Grupo.started ? CBData.Grupo.dados.size() - 1 : -1; // a linha da candidatura na lista
    while (n >= 0 && !CBData.Grupo.getColValue("entrada", n).equals(fmeMain.entrada)) n--;
    if (CBData.Grupo.started && n < 0) return true; // apagada da lista
    CBData.stop_editing();
    // Validation runs only when asked; its result is kept in CBData.valid and copied to the row
    // below.
    if (validar) CBData.valid = validar_cand().n_erros() == 0;
    boolean ok = true;
    try
    {
      String xml = fmeMain.xmltag + CBData.xml_parser.xmlSave("//AgroInd");
      // Overwrites the application's XML in the working folder.
      try (FileOutputStream out = new FileOutputStream(fmeMain.tempFile(fmeMain.entrada + fmeMain.sufix)))
      {
        out.write(xml.getBytes(fmeMain.xmlenc));
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      JOptionPane.showMessageDialog(null, "Erro '" + e.getMessage() + "' ao guardar a candidatura.");
      ok = false;
    }
    // Only a found row is updated: promotor is blank when Promotor is not started, and valido
    // becomes "1" or "".
    if (n >= 0)
    {
      CBData.Grupo.setColValue("promotor", n, CBData.Promotor.started ? CBData.Promotor.getByName("nome").v : "");
      CBData.Grupo.setColValue("medida", n, CBData.medida);
      CBData.Grupo.on_update("medida", n, CBData.medida);
      CBData.Grupo.setColValue("valido", n, CBData.valid ? "1" : "");
      // Tells the Grupo table its data changed, so the list shows the new values.
      CBData.Grupo.handler.fireTableDataChanged();
    }
    return ok;
  }

  //// Validações
  ///////////////////////////////////////////////////////////////

  // todas as páginas da candidatura (a lista não conta)
  static CHValid_Grp validar_cand()
  {
    CHValid_Grp grp = new CHValid_Grp("Validação da Candidatura");
    // Paginas.pg points at each page while it is validated, and is restored afterwards.
    fmePagina actual = Paginas.pg;
    for (int i = 0; i < Paginas.lista.size(); i++)
    {
      fmePagina p = Paginas.lista.elementAt(i);
      // The Grupo page is left out when the Grupo is started.
      if (CBData.Grupo.started && p.frame == CBData.Grupo.PAG) continue;
      Paginas.pg = p;
      grp.add_grp(((Pagina_Base) p.frame).validar_pg());
    }
    Paginas.pg = actual;
    return grp;
  }

  static void mostra_erros(String texto, String titulo)
  {
    // A read-only text area in a 560x300 scroll pane, so long error lists can scroll.
    JTextArea t = new JTextArea(texto);
    t.setEditable(false);
    t.setFont(letra);
    JScrollPane s = new JScrollPane(t);
    s.setPreferredSize(new Dimension(560, 300));
    JOptionPane.showMessageDialog(null, s, titulo, JOptionPane.WARNING_MESSAGE);
  }

  String jMenuAccoes_ValidarPagina_actionPerformed(ActionEvent e)
  {
    // "-" stands for no page or no messages; otherwise the shown text is returned.
    if (Paginas.pg == null) return "-";
    CBData.stop_editing();
    String texto = ((Pagina_Base) Paginas.pg.frame).validar_pg().texto();
    if (texto.length() == 0) return "-";
    mostra_erros(texto, "Validações da Página");
    return texto;
  }

  void jMenuAccoes_Validar_actionPerformed(ActionEvent e)
  {
    CBData.stop_editing();
    CHValid_Grp grp = validar_cand();
    // Running validation always updates CBData.valid from the error count.
    CBData.valid = grp.n_erros() == 0;
    // The message depends on whether any text came back, while valid depends only on the error
    // count.
    if (grp.texto().length() == 0)
      JOptionPane.showMessageDialog(null, "Não foram detectados erros.", "Validação da Candidatura", JOptionPane.INFORMATION_MESSAGE);
    else
      mostra_erros(grp.texto(), "Validação da Candidatura");
  }

  void jMenuAccoes_Enviar_actionPerformed(ActionEvent e)
  {
    // Sending needs an application chosen in the list.
    if (fmeMain.entrada == null)
    {
      JOptionPane.showMessageDialog(null, "Escolha primeiro, na lista, a candidatura a enviar.");
      return;
    }
    CBData.stop_editing();
    CHValid_Grp grp = validar_cand();
    CBData.valid = grp.n_erros() == 0;
    // The send dialog opens only when validation finds no errors.
    if (!CBData.valid)
    {
      mostra_erros("A candidatura tem erros e não pode ser enviada.\n\n" + grp.texto(), "Envio da Candidatura");
      return;
    }
    envio = new CEnvio(this, "Envio da Candidatura", true);
    envio.setSize(570, 370);
    envio.setLocationRelativeTo(this);
    envio.jLabel_T.setText(CBData.T);
    // Both labels are hidden while CBData.T is empty.
    envio.jLabel_Enviada.setVisible(CBData.T.length() > 0);
    envio.jLabel_T.setVisible(CBData.T.length() > 0);
    envio.setVisible(true);
  }

  //// Impressão
  ///////////////////////////////////////////////////////////////

  void jMenuFile_ImprimirPagina_actionPerformed(ActionEvent e)
  {
    if (Paginas.pg != null) ((Pagina_Base) Paginas.pg.frame).print_page();
  }

  void jMenuFile_Imprimir_actionPerformed(ActionEvent e)
  {
    // Every mounted page is printed, the Grupo page included, with Paginas.pg set to each in turn
    // and restored after.
    fmePagina actual = Paginas.pg;
    for (int i = 0; i < Paginas.lista.size(); i++)
    {
      Paginas.pg = Paginas.lista.elementAt(i);
      ((Pagina_Base) Paginas.pg.frame).print_page();
    }
    Paginas.pg = actual;
  }

  //// Ficheiro
  ///////////////////////////////////////////////////////////////

  private boolean continuar()
  {
    // No question is asked when nothing has changed.
    if (!CBData.dirty) return true;
    return JOptionPane.showConfirmDialog(this, "As alterações não gravadas perdem-se. Deseja continuar?",
        "Formulário", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
  }

  void jMenuFile_Novo_actionPerformed(ActionEvent e)
  {
    if (!continuar()) return;
    // Data is cleared and a new working folder made; forgetting LastFile makes the next Gravar ask
    // for a name.
    CBData.clear();
    if (CBData.Grupo.started) CBData.Grupo.clear();
    fmeMain.create_TempFolder();
    fmeMain.LastFile = null;
    select_page(0);
  }

  void jMenuFile_Abrir_actionPerformed(ActionEvent e)
  {
    if (!continuar()) return;
    // The dialog opens in the folder last used to open or save.
    JFileChooser fc = new JFileChooser(fmeMain.DocDir);
    fc.setDialogTitle("Abrir candidatura");
    fc.setFileFilter(new OneFileFilter());
    if (fc.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) return;
    abrir(fc.getSelectedFile());
  }

  void abrir(File f)
  {
    try
    {
      // The zip is opened only to check entry names and closed before anything is extracted.
      ZipFile z = new ZipFile(f);
      boolean isolada = z.getEntry(fmeMain.unica + fmeMain.sufix) != null;
      boolean lista = z.getEntry(fmeMain.lista + fmeMain.sufix) != null;
      z.close();
      // A file with the unica XML is refused while the Grupo is started.
      if (isolada && CBData.Grupo.started)
      {
        JOptionPane.showMessageDialog(this, f.getName() + " tem uma candidatura exportada: use Importar na Lista de Candidaturas.");
        return;
      }
      // A file with neither the unica XML nor a list file is refused.
      if (!isolada && !lista)
      {
        JOptionPane.showMessageDialog(this, f.getName() + " não tem candidaturas deste formulário.");
        return;
      }
      // Clearing and creating the new working folder must come before XMLParser.abrir, which
      // relies on both.
      CBData.clear();
      if (CBData.Grupo.started) CBData.Grupo.clear();
      fmeMain.create_TempFolder();
      XMLParser.abrir(f);
      for (int i = 0; CBData.Grupo.started && i < CBData.Grupo.dados.size(); i++) // a designação da medida não vai no ficheiro
        CBData.Grupo.on_update("medida", i, CBData.Grupo.getColValue("medida", i));
      // Remembered so Gravar reuses this file and the next dialog opens in its folder.
      fmeMain.LastFile = f;
      fmeMain.DocDir = f.getParentFile();
      // With the Grupo the list page is shown; otherwise the saved page, with select_page falling
      // back to the first page for an unknown tag.
      if (CBData.Grupo.started) select_page("Grupo");
      else select_page(CBData.pagina);
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
      CBData.reading_xml = false;
      fmeMain.LastFile = null; // o que ficou não é o ficheiro: Gravar pede o nome
      JOptionPane.showMessageDialog(this, "Erro '" + ex.getMessage() + "' ao abrir " + f.getName());
    }
  }

  void jMenuFile_Gravar_actionPerformed(ActionEvent e)
  {
    // With no file yet, Gravar behaves like Gravar como.
    if (fmeMain.LastFile == null) jMenuFile_GravarComo_actionPerformed(e);
    else gravar(fmeMain.LastFile);
  }

  void jMenuFile_GravarComo_actionPerformed(ActionEvent e)
  {
    JFileChooser fc = new JFileChooser(fmeMain.DocDir);
    fc.setDialogTitle("Gravar candidatura");
    fc.setFileFilter(new OneFileFilter());
    if (fc.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) return;
    File f = fc.getSelectedFile();
    // The extension is added when missing, e.g. "x" becomes "x." plus CBData.extensao.
    if (!f.getName().endsWith("." + CBData.extensao)) f = new File(f.getPath() + "." + CBData.extensao);
    // An existing file is overwritten only after a yes.
    if (f.exists() && JOptionPane.showConfirmDialog(this, "Já existe um ficheiro com esse nome.\nDeseja sobrepôr?",
        "Gravar", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) return;
    gravar(f);
  }

  void gravar(File f)
  {
    try
    {
      // Unless the Grupo page is showing, the current application is saved and validated first; a
      // failed write stops here without writing the zip.
      if ((!CBData.Grupo.started || Paginas.pg.frame != CBData.Grupo.PAG) && !guarda_cand(true)) return; // na lista já está guardada
      XMLParser.gravar(f);
      fmeMain.LastFile = f;
      fmeMain.DocDir = f.getParentFile();
      // The unsaved-changes state is reset only after the zip was written.
      CBData.resetDirty();
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
      JOptionPane.showMessageDialog(this, "Erro '" + ex.getMessage() + "' ao gravar " + f.getName());
    }
  }

  void jMenuFile_Sair_actionPerformed(ActionEvent e)
  {
    if (!continuar()) return;
    // The working folder is deleted before the JVM exits; answering no leaves everything in place.
    fmeMain.delete_TempFolder();
    System.exit(0);
  }
}
