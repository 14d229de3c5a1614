package fme;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

// Os trabalhos do formulário, a partir do seu próprio arranque (fmeMain)
public class ProgramaTest
{
  /**
   * Dates are built from the current year, because a start date before today is rejected.
   */
  static final int ANO = Calendar.getInstance().get(Calendar.YEAR);

  @BeforeClass
  public static void iniciar()
  {
    Dialogos.fechar();
    // The form is shared by every test class in this JVM.
    if (fmeMain.frame == null) new fmeMain(false, false, false);
  }

  // uma candidatura nova na lista, como o botão "Nova" da página Grupo
  @Before
  public void nova()
  {
    fmeMain.frame.select_page("Grupo");
    assertTrue(CBData.Grupo.on_add_row());
    // Assertions then see only the dialogs of this test.
    Dialogos.textos.clear();
  }

  // o utilizador escreve e sai da caixa (o InputVerifier guarda o valor)
  static void escrever(JTextField f, String s)
  {
    f.setText(s);
    // setText alone does not store the value. verify writes it to the record, or leaves the record
    // empty if the value is rejected.
    CFLib.CHInputVerifier.verify(f);
  }

  // o utilizador clica na área de texto e escreve por cima do que lá está
  static void teclar(JTextArea a, String s) throws Exception
  {
    // Waits up to 50 × 100 ms for focus before typing, like a real click.
    for (int i = 0; !a.isFocusOwner(); i++)
    {
      assertTrue("a área de texto não recebeu o foco", i < 50);
      a.requestFocus();
      Thread.sleep(100);
    }
    a.selectAll();
    a.replaceSelection(s);
  }

  // coluna visível da tabela com a etiqueta tag
  static int coluna(CBTabela t, String tag)
  {
    // tag must be a visible column, or the loop runs past the end of vis.
    int c = 0;
    while (t.handler.vis[c] != t.getColIndex(tag)) c++;
    return c;
  }

  // o utilizador escolhe/escreve numa célula da tabela
  static void celula(CBTabela t, String tag, int row, String v)
  {
    t.handler.setValueAt(v, row, coluna(t, tag));
  }

  // o utilizador abre a caixa de escolha de uma célula da tabela
  static SteppedComboBox escolha(CBTabela t, String tag, int row)
  {
    // editCellAt takes a view index, so the visible column is converted.
    t.handler.j.editCellAt(row, t.handler.j.convertColumnIndexToView(coluna(t, tag)));
    return (SteppedComboBox) t.handler.j.getEditorComponent();
  }

  // o botão com a dica (tooltip) dada
  static JButton botao(Container c, String dica)
  {
    for (Component f : c.getComponents())
    {
      if (f instanceof JButton && dica.equals(((JButton) f).getToolTipText())) return (JButton) f;
      // Depth-first: the first match in component order wins.
      if (f instanceof Container && botao((Container) f, dica) != null) return botao((Container) f, dica);
    }
    return null;
  }

  // o utilizador clica no botão (na thread dos eventos, como o clique)
  static void clicar(final AbstractButton b) throws Exception
  {
    // invokeAndWait returns only after the click's handlers finish, including any modal dialog
    // that the Dialogos timer closes.
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() { b.doClick(); }
    });
  }

  // o utilizador escolhe uma opção dos menus
  static void menu(String texto) throws Exception
  {
    JMenuBar b = fmeMain.frame.getJMenuBar();
    for (int i = 0; i < b.getMenuCount(); i++)
      for (Component c : b.getMenu(i).getMenuComponents())
        if (c instanceof JMenuItem && ((JMenuItem) c).getText().equals(texto)) clicar((JMenuItem) c);
  }

  // Acções > Validar página: o texto dos erros ("-" sem erros)
  static String validar()
  {
    return fmeMain.frame.jMenuAccoes_ValidarPagina_actionPerformed(null);
  }

  static Frame_IdPromotor promotor()
  {
    return (Frame_IdPromotor) fmeFrame.Paginas.getPage("IdPromotor");
  }

  static JTextArea objectivos()
  {
    return ((Frame_Texto1B_2) fmeFrame.Paginas.getPage("txt_proj_objectivos")).getJTextArea_Txt();
  }

  static void preencher_promotor(String nome)
  {
    escrever(promotor().getJTextField_Nome(), nome);
    escrever(promotor().getJTextField_Nif(), "123456789");
    ((CHCampo_Opt) CBData.Promotor.getByName("tipologia_beneficiario")).jcomps.elementAt(0).doClick();
    promotor().getJCheckBox_IvaIsento().doClick();
    promotor().getJCheckBox_AutSim().doClick();
  }

  static void datas()
  {
    Frame_Operacao op = (Frame_Operacao) fmeFrame.Paginas.getPage("Operacao");
    // Start on 1 February next year and end 31 January the year after. The dates span two years
    // (ANO+1 and ANO+2) and are always after today.
    escrever(op.getJTextField_initInv(), (ANO + 1) + "-02-01");
    escrever(op.getJTextField_endInv(), (ANO + 2) + "-01-31");
  }

  static void selecionar(int n)
  {
    CBData.Grupo.handler.j.setRowSelectionInterval(n, n);
  }

  @Test
  public void arranqueMontaAsPaginasEAListaDeCandidaturas() throws Exception
  {
    assertNotNull(fmeMain.Config);
    assertTrue(fmeMain.frame.isVisible());
    assertTrue(CBData.Grupo.started);
    // This order gives the caption numbers, e.g. index 6 is "7. ...".
    String[] tags = { "Grupo", "Params", "IdPromotor", "ElegProm", "ElegProj", "Operacao", "LocInv", "LocInter",
        "Intervencoes2", "Financ", "txt_proj_objectivos", "txt_proj_fundamentacao", "txt_inf_comp", "Doc3" };
    for (int i = 0; i < tags.length; i++)
      assertEquals(tags[i], fmeFrame.Paginas.lista.elementAt(i).tag);
    assertEquals("Params", fmeFrame.Paginas.getTag()); // a nova candidatura abre no Início
    assertEquals("" + ANO, CBData.DadosGerais.getByName("ano_candidatura").v);
  }

  @Test
  public void listaDePaginasMostraAPaginaEscolhida()
  {
    JList<?> l = Dialogos.achar(fmeMain.frame, JList.class);
    l.setSelectedIndex(6);
    assertEquals("LocInv", fmeFrame.Paginas.getTag());
    assertTrue(fmeFrame.Paginas.getPage("LocInv").isShowing());
    assertFalse(fmeFrame.Paginas.getPage("Params").isShowing());
    assertEquals("7. Localização dos Investimentos", l.getSelectedValue());
    assertEquals(l.getSelectedValue(), fmeFrame.Paginas.getCaption());
  }

  @Test
  public void validarPaginaListaOsObrigatoriosEDepoisNenhum()
  {
    fmeMain.frame.select_page("IdPromotor");
    String erros = validar();
    assertTrue(erros, erros.contains("preenchimento obrigatório"));
    // 123456780 fails the check digit, so the record stays empty. 123456789 passes.
    escrever(promotor().getJTextField_Nif(), "123456780"); // dígito de controlo errado
    assertEquals("", CBData.Promotor.getByName("nif").v);
    preencher_promotor("Associação Florestal do Vale");
    assertEquals("-", validar());
  }

  // elegibilidade do promotor e da operação: só a alínea por responder é apontada
  @Test
  public void elegibilidadeApontaAAlineaPorResponder()
  {
    for (CBRegisto r : new CBRegisto[] { CBData.ElegProm, CBData.ElegProj })
    {
      fmeMain.frame.select_page(r.getPagina());
      // Fields 1 onward get alternating options (i % 2). Field 0 is left unanswered, so exactly
      // one error is expected. A split length of 2 means a single "Alínea".
      for (int i = 1; i < r.Campos.size(); i++) ((CHCampo_Opt) r.Campos.elementAt(i)).jcomps.elementAt(i % 2).doClick();
      String erros = validar(), a = r.Campos.elementAt(0).tag.split("_")[1];
      assertTrue(erros, erros.contains("Alínea " + a + ") - preenchimento obrigatório"));
      assertEquals(erros, 2, erros.split("Alínea").length);
    }
  }

  @Test
  public void dataDeInicioAnteriorAHojeERecusada()
  {
    Frame_Operacao op = (Frame_Operacao) fmeFrame.Paginas.getPage("Operacao");
    // 1 January of last year is before today.
    escrever(op.getJTextField_initInv(), (ANO - 1) + "-01-01");
    assertEquals("", CBData.Operacao.getByName("inicio_investimento").v);
    assertTrue(Dialogos.textos.toString(), Dialogos.textos.toString().contains("não pode ser anterior"));
  }

  @Test
  public void concelhoPreencheFreguesiasNutsEProf()
  {
    fmeMain.frame.select_page("LocInv");
    celula(CBData.preds, "concelho_d", 0, "Coimbra");
    assertEquals("0603", CBData.preds.getColValue("concelho", 0));
    assertEquals("09", CBData.preds.getColValue("id_prof", 0));
    assertEquals("PROF do Centro Litoral", CBData.preds.getColValue("prof", 0));
    assertEquals(4, escolha(CBData.preds, "freguesia_d", 0).getItemCount()); // "" e as três freguesias de Coimbra
    // Ends the open combo editor before another cell is written.
    CBData.stop_editing();
    celula(CBData.preds, "areainterv", 0, "12");
    assertEquals("Centro", CBData.Operacao.getByName("nuts2").v);
    assertEquals("PROF do Centro Litoral", CBData.Operacao.getByName("prof").v);
  }

  @Test
  public void colarDuasLinhasDoExcelNosPredios()
  {
    fmeMain.frame.select_page("LocInv");
    Toolkit.getDefaultToolkit().getSystemClipboard().setContents(
        new StringSelection("1\t\tCoimbra\n2\t\tLousã\n"), null);
    CBData.preds.handler.j.clearSelection();
    JButton b = botao(fmeMain.frame, "Colar do Excel");
    b.dispatchEvent(new MouseEvent(b, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 1, false));
    assertEquals("0603", CBData.preds.getColValue("concelho", 0));
    assertEquals("0607", CBData.preds.getColValue("concelho", 1));
  }

  // locais de intervenção: o local escolhe-se entre os da localização; a linha incompleta é apontada
  @Test
  public void locaisDeIntervencaoOferecemOsLocaisDaLocalizacao()
  {
    celula(CBData.preds, "n_local", 0, "1");
    celula(CBData.preds, "n_local", 1, "3");
    celula(CBData.preds, "n_local", 2, "1");
    fmeMain.frame.select_page("LocInter");
    SteppedComboBox c = escolha(CBData.LocalInter, "n_local", 0);
    assertEquals(3, c.getItemCount()); // "", 1 e 3
    assertEquals("3", c.getItemAt(2));
    c.setSelectedItem("3");
    CBData.stop_editing();
    assertEquals("3", CBData.LocalInter.getColValue("n_local", 0));
    String erros = validar();
    assertTrue(erros, erros.contains("Linha 1 incompleta"));
  }

  @Test
  public void investimentoDaTotaisComIvaEFinanciamentoPorAno()
  {
    preencher_promotor("Promotor");
    datas();
    celula(CBData.preds, "n_local", 0, "1");
    celula(CBData.preds, "tipo_invest_d", 0, CTabelas.TipoFlor.lookup(0, "01", 1));
    celula(CBData.OCE, "n_local", 0, "1");
    celula(CBData.OCE, "quantidade", 0, "10");
    celula(CBData.OCE, "valor", 0, "100");
    celula(CBData.OCE, "taxa_iva", 0, "23");
    celula(CBData.OCE, "data", 0, (ANO + 1) + "-05");
    // 10 × 100 = 1000. With 23% IVA, 1000 × 1.23 = 1230.
    assertEquals(1000, _lib.to_double(CBData.OCE.getColValue("total_sem_iva", 0)), 0.001);
    assertEquals(1230, _lib.to_double(CBData.OCE.getColValue("total_com_iva", 0)), 0.001);
    // linha 3: o investimento; os anos começam no anterior ao início, por isso val_1 é o ano da despesa
    assertEquals(1230, _lib.to_double(CBData.FinancInd.getColValue("val_1", 3)), 0.001);
    assertEquals(1230, CBData.Operacao.getByName("investimento_total").valueAsDouble(), 0.001);
    promotor().getJCheckBox_IvaDeducao().doClick(); // o regime não muda o investimento dos quadros (com IVA)
    assertEquals(1230, _lib.to_double(CBData.FinancInd.getColValue("val_1", 3)), 0.001);
    // a célula só deixa escrever as teclas que o tipo da coluna aceita
    CBData.OCE.handler.j.editCellAt(0, CBData.OCE.handler.j.convertColumnIndexToView(coluna(CBData.OCE, "quantidade")));
    JTextField f = (JTextField) CBData.OCE.handler.j.getEditorComponent();
    f.setText("");
    // "-" and "a" are refused for quantity, leaving "12".
    for (String k : new String[] { "-", "1", "2", "a" })
    {
      f.setCaretPosition(f.getText().length());
      f.replaceSelection(k);
    }
    assertEquals("12", f.getText());
    // Cancels, so the half-typed text is not committed to the row.
    CBData.OCE.handler.j.getCellEditor().cancelCellEditing();
  }

  // páginas de texto: vazia é de preenchimento obrigatório; até 10000 caracteres
  @Test
  public void paginaDeTextoObrigatoriaEAte10000Caracteres() throws Exception
  {
    fmeMain.frame.select_page("txt_proj_objectivos");
    assertTrue(validar().contains("Descrição de Objectivos - preenchimento obrigatório"));
    // 10000 'x' is the limit and passes. 10001 is too long.
    String s = new String(new char[10000]).replace('\0', 'x');
    teclar(objectivos(), s);
    assertEquals("-", validar());
    teclar(objectivos(), s + "x");
    assertTrue(validar().contains("Texto demasiado extenso"));
  }

  // documentos a remeter: o compromisso do promotor por assinalar é apontado
  @Test
  public void documentosSemCompromissoAssinalado()
  {
    fmeMain.frame.select_page("Doc3");
    assertTrue(validar().contains("O Promotor compromete-se a manter... - preenchimento obrigatório"));
    ((Frame_Doc3) fmeFrame.Paginas.getPage("Doc3")).getJCheckBox_Visto().doClick();
    assertEquals("-", validar());
  }

  // Validar candidatura: os erros das várias páginas numa só lista
  @Test
  public void validarCandidaturaJuntaOsErrosDasPaginas() throws Exception
  {
    menu("Validar candidatura");
    assertEquals(1, Dialogos.textos.size());
    String s = Dialogos.textos.get(0);
    for (String p : new String[] { "3. Identificação do Promotor", "4. Elegibilidade do Promotor",
        "11. Objectivos da Operação", "14. Documentos a Remeter" })
      assertTrue(p + " em " + s, s.contains(p));
  }

  @Test
  public void gravarFecharEAbrirRepoeACandidatura() throws Exception
  {
    preencher_promotor("Baldio de São Pedro");
    celula(CBData.preds, "concelho_d", 0, "Coimbra");
    fmeMain.frame.select_page("txt_proj_objectivos");
    teclar(objectivos(), "Reduzir o risco");
    fmeMain.frame.select_page("Grupo"); // sair para a lista guarda a candidatura, com o texto escrito
    int n = CBData.Grupo.dados.size() - 1;
    assertEquals("Baldio de São Pedro", CBData.Grupo.getColValue("promotor", n));
    File f = new File(Files.createTempDirectory("fme").toFile(), "cand.zip");
    fmeMain.frame.gravar(f);
    // Opening throws if gravar did not write a valid zip.
    new ZipFile(f).close();

    // Novo empties the list and the open record.
    fmeMain.frame.jMenuFile_Novo_actionPerformed(null);
    assertEquals(0, CBData.Grupo.dados.size());
    assertEquals("", CBData.DescObj.getByName("descricao").v);

    fmeMain.frame.abrir(f);
    assertEquals("Baldio de São Pedro", CBData.Grupo.getColValue("promotor", n));
    selecionar(n);
    assertTrue(CBData.Grupo.on_edit_row());
    assertEquals("Baldio de São Pedro", promotor().getJTextField_Nome().getText());
    assertEquals("Reduzir o risco", CBData.DescObj.getByName("descricao").v);
    assertEquals("0603", CBData.preds.getColValue("concelho", 0));

    // Abrir que falha: um zip sem candidaturas é recusado; um XML estragado deixa Gravar a pedir o nome
    File mau = new File(f.getParentFile(), "mau.zip");
    try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(mau)))
    {
      z.putNextEntry(new ZipEntry("leia-me.txt"));
    }
    fmeMain.frame.abrir(mau);
    assertTrue(Dialogos.textos.toString(), Dialogos.textos.toString().contains("não tem candidaturas"));
    // A failed open keeps the last file that opened or saved successfully.
    assertEquals(f, fmeMain.LastFile);
    try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(mau)))
    {
      z.putNextEntry(new ZipEntry(fmeMain.lista + fmeMain.sufix));
      z.write("<Lista>".getBytes());
    }
    fmeMain.frame.abrir(mau);
    // After the parse failure the reading flag must be cleared.
    assertFalse(CBData.reading_xml);
    assertNull(fmeMain.LastFile);
  }

  // abrir uma candidatura com a 2.3.1.1 refaz o quadro de Elaboração e os anos do Financiamento
  @Test
  public void abrirRefazOsQuadrosDaOperacao() throws Exception
  {
    Frame_Operacao op = (Frame_Operacao) fmeFrame.Paginas.getPage("Operacao");
    op.getJCheckBox_2331().doClick();
    datas();
    celula(CBData.elab, "sem_iva", 0, "1200");
    fmeMain.frame.select_page("Grupo");
    int n = CBData.Grupo.dados.size() - 1;
    File f = new File(Files.createTempDirectory("fme").toFile(), "a.zip");
    fmeMain.frame.gravar(f);

    nova(); // como num arranque novo: sem a 2.3.1.1 nem as datas de cima
    op.getJCheckBox_2331().doClick();
    op.getJCheckBox_2331().doClick();
    escrever(op.getJTextField_endInv(), (ANO + 1) + "-03-01");
    escrever(op.getJTextField_initInv(), (ANO + 1) + "-02-01");
    assertEquals(0, CBData.elab.dados.size());

    fmeMain.frame.abrir(f);
    selecionar(n);
    assertTrue(CBData.Grupo.on_edit_row());
    assertEquals(1200, _lib.to_double(CBData.elab.getColValue("sem_iva", 0)), 0.001);
    // Years start the year before the start date. With a start in ANO+1, val_2 is ANO+2.
    String ano = CBData.FinancInd.cols[CBData.FinancInd.getColIndex("val_2")].col_name;
    assertTrue(ano, ano.contains("" + (ANO + 2)));
  }

  // exportar e importar cria uma nova entrada; Abrir recusa o ficheiro exportado; editar a importada abre o Início
  @Test
  public void exportarEImportarCriaUmaNovaEntrada() throws Exception
  {
    preencher_promotor("Exportado Lda");
    fmeMain.frame.select_page("Grupo");
    int n = CBData.Grupo.dados.size() - 1;
    selecionar(n);
    File f = new File(Files.createTempDirectory("fme").toFile(), "uma.zip");
    // File choosers pick f for export, import and open. It is reset in finally so later choosers
    // are closed instead.
    Dialogos.escolher = f;
    try
    {
      assertTrue(CBData.Grupo.on_export_row());
      assertTrue(CBData.Grupo.on_import_row());
      menu("Abrir...");
    }
    finally
    {
      Dialogos.escolher = null;
    }
    assertTrue(Dialogos.textos.toString(), Dialogos.textos.toString().contains("candidatura exportada"));
    // Import adds a second row for the same promotor, with its own entrada.
    assertEquals(n + 2, CBData.Grupo.dados.size());
    assertEquals("Exportado Lda", CBData.Grupo.getColValue("promotor", n + 1));
    assertNotEquals(CBData.Grupo.getColValue("entrada", n), CBData.Grupo.getColValue("entrada", n + 1));
    selecionar(n + 1);
    assertTrue(CBData.Grupo.on_edit_row());
    assertEquals("Params", fmeFrame.Paginas.getTag());
    assertEquals("Exportado Lda", promotor().getJTextField_Nome().getText());
  }

  // lista: Copiar copia o ficheiro da candidatura; depois de Subir a candidatura aberta é guardada na sua linha;
  // Apagar apaga o ficheiro e a candidatura apagada já não se guarda
  @Test
  public void listaCopiaSobeEApaga() throws Exception
  {
    preencher_promotor("Primeira");
    fmeMain.frame.select_page("Grupo");
    int n = CBData.Grupo.dados.size() - 1;
    // The file of the application open before Copiar.
    File fa = fmeMain.tempFile(fmeMain.entrada + fmeMain.sufix);
    selecionar(n);
    clicar(botao(fmeMain.frame, "Copiar"));
    File fb = fmeMain.tempFile(CBData.Grupo.getColValue("entrada", n + 1) + fmeMain.sufix);
    assertArrayEquals(Files.readAllBytes(fa.toPath()), Files.readAllBytes(fb.toPath()));

    selecionar(n + 1);
    clicar(botao(fmeMain.frame, "Subir")); // a cópia passa para cima da candidatura aberta
    fmeMain.frame.select_page("IdPromotor");
    escrever(promotor().getJTextField_Nome(), "Segunda");
    fmeMain.frame.select_page("Grupo");
    assertEquals("Primeira", CBData.Grupo.getColValue("promotor", n));
    assertEquals("Segunda", CBData.Grupo.getColValue("promotor", n + 1));

    selecionar(n + 1);
    clicar(botao(fmeMain.frame, "Apagar"));
    assertEquals(n + 1, CBData.Grupo.dados.size());
    // Apagar removes only that file. Switching pages afterwards must not recreate it.
    assertFalse(fa.exists());
    assertTrue(fb.exists());
    fmeMain.frame.select_page("IdPromotor");
    fmeMain.frame.select_page("Grupo");
    assertFalse(fa.exists());
    assertEquals("Primeira", CBData.Grupo.getColValue("promotor", n));
  }

  // Imprimir página: DRAFT enquanto não foi enviada; sem DRAFT se está igual à enviada; DRAFT se mudou depois
  @Test
  public void imprimirPaginaSoSemDraftSeIgualAEnviada() throws Exception
  {
    preencher_promotor("Associação São João");
    menu("Imprimir página");
    assertTrue(Dialogos.textos.get(0), Dialogos.textos.get(0).contains("Impressão DRAFT."));
    assertTrue(fmeFrame.Draf_image);
    CBData.exportado = "1"; // como depois do envio (CHEnvio)
    // Marks the current data as the submitted version; printing compares against it.
    fmeFrame.XML_Proj = fmeMain.xmltag + CBData.xml_parser.xmlSave("//AgroInd");
    try
    {
      Dialogos.textos.clear();
      menu("Imprimir página");
      assertTrue(Dialogos.textos.get(0), Dialogos.textos.get(0).contains("Impressão da candidatura submetida."));
      assertFalse(fmeFrame.Draf_image);
      assertTrue(fmeMain.tempFile(fmeMain.unica + fmeMain.sufix).length() > 0); // não fica truncado
      escrever(promotor().getJTextField_Nome(), "Associação São Tiago");
      Dialogos.textos.clear();
      menu("Imprimir página");
      assertTrue(Dialogos.textos.get(0), Dialogos.textos.get(0).contains("Foram efetuadas alterações"));
      assertTrue(fmeFrame.Draf_image);
    }
    finally
    {
      CBData.exportado = "0";
      fmeFrame.XML_Proj = "";
    }
  }

  // a folha 1 da página, pintada pelo seu Printable preparado como em print_page (na thread dos eventos)
  static BufferedImage folha(String tag) throws Exception
  {
    final DefaultFrame p = (DefaultFrame) fmeFrame.Paginas.getPage(tag);
    final PageFormat pf = new PageFormat();
    // Image sized in points from the default PageFormat.
    final BufferedImage im = new BufferedImage((int) pf.getWidth(), (int) pf.getHeight(), BufferedImage.TYPE_INT_RGB);
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run()
      {
        // Prepared like print_page: a new CHPrint started before painting page 0.
        p.print_handler = new CHPrint(p);
        p.print_handler.start();
        ((Pagina_Base) p).print(im.getGraphics(), pf, 0);
      }
    });
    return im;
  }

  // Imprimir tudo: as páginas com tabelas saem, fora do ecrã, como no ecrã, com os cabeçalhos das tabelas
  // (sem eles diferem milhares de pontos; com eles só o contorno do botão com o foco e pouco mais)
  @Test
  public void imprimirTudoComOsCabecalhosDasTabelas() throws Exception
  {
    for (String tag : new String[] { "Grupo", "LocInv", "LocInter", "Intervencoes2", "Financ" })
    {
      fmeMain.frame.select_page(tag);
      BufferedImage a = folha(tag);
      fmeMain.frame.select_page("Doc3"); // a página sai do ecrã, como em Imprimir tudo
      BufferedImage b = folha(tag);
      int d = 0;
      for (int x = 0; x < a.getWidth(); x++)
        for (int y = 0; y < a.getHeight(); y++)
          if (Math.abs((a.getRGB(x, y) & 0xFF) - (b.getRGB(x, y) & 0xFF)) > 60) d++;
      assertTrue(tag + ": " + d + " pontos diferentes", d < 500);
    }
  }

  @Test
  public void acercaMostraAVersao() throws Exception
  {
    menu("Acerca...");
    assertTrue(Dialogos.textos.toString(), Dialogos.textos.toString().contains("Versão 6.01 de 2014-11-07"));
  }
}
