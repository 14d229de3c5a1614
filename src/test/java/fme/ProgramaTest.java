package fme;

import static org.junit.Assert.*;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.zip.ZipFile;

import javax.swing.JTextField;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

// Os trabalhos do formulário, a partir do seu próprio arranque (fmeMain)
public class ProgramaTest
{
  static final int ANO = Calendar.getInstance().get(Calendar.YEAR);

  @BeforeClass
  public static void iniciar()
  {
    Dialogos.fechar();
    if (fmeMain.frame == null) new fmeMain(false, false, false);
  }

  // uma candidatura nova na lista, como o botão "Nova" da página Grupo
  @Before
  public void nova()
  {
    fmeMain.frame.select_page("Grupo");
    assertTrue(CBData.Grupo.on_add_row());
    Dialogos.textos.clear();
  }

  // o utilizador escreve e sai da caixa (o InputVerifier guarda o valor)
  static void escrever(JTextField f, String s)
  {
    f.setText(s);
    CFLib.CHInputVerifier.verify(f);
  }

  // o utilizador escolhe/escreve numa célula da tabela
  static void celula(CBTabela t, String tag, int row, String v)
  {
    for (int c = 0; c < t.handler.getColumnCount(); c++)
      if (t.handler.vis[c] == t.getColIndex(tag)) t.handler.setValueAt(v, row, c);
  }

  static Frame_IdPromotor promotor()
  {
    return (Frame_IdPromotor) fmeFrame.Paginas.getPage("IdPromotor");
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
    escrever(op.getJTextField_initInv(), (ANO + 1) + "-02-01");
    escrever(op.getJTextField_endInv(), (ANO + 2) + "-01-31");
  }

  @Test
  public void arranqueMontaAsPaginasEAListaDeCandidaturas() throws Exception
  {
    assertNotNull(fmeMain.Config);
    assertTrue(fmeMain.frame.isVisible());
    assertTrue(CBData.Grupo.started);
    String[] tags = { "Grupo", "Params", "IdPromotor", "ElegProm", "ElegProj", "Operacao", "LocInv", "LocInter",
        "Intervencoes2", "Financ", "txt_proj_objectivos", "txt_proj_fundamentacao", "txt_inf_comp", "Doc3" };
    for (int i = 0; i < tags.length; i++)
      assertEquals(tags[i], fmeFrame.Paginas.lista.elementAt(i).tag);
    assertEquals("Params", fmeFrame.Paginas.getTag()); // a nova candidatura abre no Início
    assertEquals("3. Identificação do Promotor", fmeFrame.Paginas.getCaption("IdPromotor"));
    assertEquals("" + ANO, CBData.DadosGerais.getByName("ano_candidatura").v);
  }

  @Test
  public void validarPaginaListaOsObrigatoriosEDepoisNenhum()
  {
    fmeMain.frame.select_page("IdPromotor");
    String erros = fmeMain.frame.jMenuAccoes_ValidarPagina_actionPerformed(null);
    assertTrue(erros, erros.contains("preenchimento obrigatório"));
    escrever(promotor().getJTextField_Nif(), "123456780"); // dígito de controlo errado
    assertEquals("", CBData.Promotor.getByName("nif").v);
    preencher_promotor("Associação Florestal do Vale");
    assertEquals("-", fmeMain.frame.jMenuAccoes_ValidarPagina_actionPerformed(null));
  }

  @Test
  public void dataDeInicioAnteriorAHojeERecusada()
  {
    Frame_Operacao op = (Frame_Operacao) fmeFrame.Paginas.getPage("Operacao");
    escrever(op.getJTextField_initInv(), (ANO - 1) + "-01-01");
    assertEquals("", CBData.Operacao.getByName("inicio_investimento").v);
    assertTrue(Dialogos.textos.toString(), Dialogos.textos.toString().contains("não pode ser anterior"));
  }

  @Test
  public void concelhoPreencheFreguesiasNutsEProf()
  {
    celula(CBData.preds, "concelho_d", 0, "Coimbra");
    assertEquals("0603", CBData.preds.getColValue("concelho", 0));
    CTabelas.FreguesiasF1.set_filter(2, CBData.preds.getColValue("concelho", 0));
    SteppedComboBox cbo = new SteppedComboBox();
    CBData.preds._filter_populate_freguesias(cbo, 0);
    assertEquals(4, cbo.getItemCount()); // "" e as três freguesias de Coimbra
    celula(CBData.preds, "areainterv", 0, "12");
    assertEquals("Centro", CBData.Operacao.getByName("nuts2").v);
    assertEquals("PROF do Centro Litoral", CBData.Operacao.getByName("prof").v);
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
    assertEquals(1000, _lib.to_double(CBData.OCE.getColValue("total_sem_iva", 0)), 0.001);
    assertEquals(1230, _lib.to_double(CBData.OCE.getColValue("total_com_iva", 0)), 0.001);
    // linha 3: o investimento; os anos começam no anterior ao início, por isso val_1 é o ano da despesa
    assertEquals(1230, _lib.to_double(CBData.FinancInd.getColValue("val_1", 3)), 0.001);
    assertEquals(1230, CBData.Operacao.getByName("investimento_total").valueAsDouble(), 0.001);
  }

  @Test
  public void colarDuasLinhasDoExcelNosPredios()
  {
    Toolkit.getDefaultToolkit().getSystemClipboard().setContents(
        new StringSelection("1\t\tCoimbra\n2\t\tLousã\n"), null);
    CBData.preds.handler.j.clearSelection();
    CBData.preds.paste_clipboard();
    assertEquals("0603", CBData.preds.getColValue("concelho", 0));
    assertEquals("0607", CBData.preds.getColValue("concelho", 1));
  }

  @Test
  public void gravarFecharEAbrirRepoeACandidatura() throws Exception
  {
    preencher_promotor("Baldio de São Pedro");
    ((Frame_Texto1B_2) fmeFrame.Paginas.getPage("txt_proj_objectivos")).getJTextArea_Txt().setText("Reduzir o risco");
    CBData.DescObj.extract();
    celula(CBData.preds, "concelho_d", 0, "Coimbra");
    File f = new File(Files.createTempDirectory("fme").toFile(), "cand.zip");
    fmeMain.frame.select_page("Grupo"); // sair para a lista guarda a candidatura
    int n = CBData.Grupo.dados.size() - 1;
    assertEquals("Baldio de São Pedro", CBData.Grupo.getColValue("promotor", n));
    fmeMain.frame.gravar(f);
    new ZipFile(f).close();

    fmeMain.frame.jMenuFile_Novo_actionPerformed(null);
    assertEquals(0, CBData.Grupo.dados.size());
    assertEquals("", CBData.DescObj.getByName("descricao").v);

    fmeMain.frame.abrir(f);
    assertEquals("Baldio de São Pedro", CBData.Grupo.getColValue("promotor", n));
    CBData.Grupo.handler.j.setRowSelectionInterval(n, n);
    assertTrue(CBData.Grupo.on_edit_row());
    assertEquals("Baldio de São Pedro", promotor().getJTextField_Nome().getText());
    assertEquals("Reduzir o risco", CBData.DescObj.getByName("descricao").v);
    assertEquals("0603", CBData.preds.getColValue("concelho", 0));
  }

  @Test
  public void exportarEImportarCriaUmaNovaEntrada() throws Exception
  {
    preencher_promotor("Exportado Lda");
    fmeMain.frame.select_page("Grupo");
    int n = CBData.Grupo.dados.size() - 1;
    CBData.Grupo.handler.j.setRowSelectionInterval(n, n);
    Dialogos.escolher = new File(Files.createTempDirectory("fme").toFile(), "uma.zip");
    try
    {
      assertTrue(CBData.Grupo.on_export_row());
      assertTrue(CBData.Grupo.on_import_row());
    }
    finally
    {
      Dialogos.escolher = null;
    }
    assertEquals(n + 2, CBData.Grupo.dados.size());
    assertEquals("Exportado Lda", CBData.Grupo.getColValue("promotor", n + 1));
    assertNotEquals(CBData.Grupo.getColValue("entrada", n), CBData.Grupo.getColValue("entrada", n + 1));
  }

  @Test
  public void imprimirPaginaPintaFolhasComMarcaDraft()
  {
    fmeMain.frame.select_page("Operacao");
    Frame_Operacao op = (Frame_Operacao) fmeFrame.Paginas.pg.frame;
    PageFormat pf = new PageFormat();
    int[] cinzentos = new int[2];
    for (int d = 0; d < 2; d++)
    {
      fmeFrame.Draf_image = d == 1;
      op.print_handler = new CHPrint(op);
      op.print_handler.start();
      op.print_handler.scaleToWidth(670);
      BufferedImage im = new BufferedImage((int) pf.getWidth(), (int) pf.getHeight(), BufferedImage.TYPE_INT_RGB);
      assertEquals(Printable.PAGE_EXISTS, op.print(im.getGraphics(), pf, 0));
      assertEquals(Printable.NO_SUCH_PAGE, op.print(im.getGraphics(), pf, 50));
      for (int x = 0; x < im.getWidth(); x++)
        for (int y = 0; y < im.getHeight(); y++)
          if (im.getRGB(x, y) != 0xFFFFFFFF) cinzentos[d]++;
    }
    assertTrue(cinzentos[1] > cinzentos[0]); // a marca DRAFT
  }
}
