package fme;

import static org.junit.Assert.*;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JTable;
import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.xml.sax.InputSource;

public class TabelaTest
{
  // tabela de teste: num (numeração), cod (escondida, calculada de nome), nome, valor, ok (check)
  static class T extends CBTabela
  {
    Vector<String> updates = new Vector<String>();

    T()
    {
      tag = "Teste";
      cols = new CHTabColModel[5];
      cols[0] = new CHTabColModel("num", "N.º", false, false, true, null);
      cols[1] = new CHTabColModel("cod", "", true, true, false, null);
      cols[2] = new CHTabColModel("nome", "Nome", true, true, true, null);
      cols[3] = new CHTabColModel("valor", "Valor", true, true, true, null);
      cols[4] = new CHTabColModel("ok", "OK", true, true, true, null);
      init_dados(3);
      init_handler(new JTable());
      handler.width = 400;
      handler.set_col_text(2, .5, null);
      handler.set_col_text(3, .3, "R");
      handler.set_col_check(4, .2);
    }

    void on_update(String tag, int row, String v)
    { updates.add(tag); if (tag.equals("nome")) setColValue("cod", row, v.isEmpty() ? "" : v.substring(0, 1)); }

    String nomes() { return col(this, "nome"); }

    void sel(int r) { handler.j.setRowSelectionInterval(r, r); }
  }

  static String col(CBTabela t, String tag)
  { String s = ""; for (int i = 0; i < t.dados.size(); i++) s += t.getColValue(tag, i) + ","; return s; }

  static T com(String... nomes)
  {
    T t = new T();
    for (int i = 0; i < nomes.length; i++)
      if (i < t.dados.size() || t.dados.add(t.newRow())) t.setColValue("nome", i, nomes[i]);
    return t;
  }

  // lê o xml de uma tabela como o XMLParser lê o ficheiro
  static void ler(CBTabela t, String xml) throws Exception
  {
    HashMap<String, XMLDataHandler> hs = new HashMap<String, XMLDataHandler>();
    hs.put(t.tag, t);
    SAXParserFactory.newInstance().newSAXParser().parse(
        new InputSource(new StringReader("<AgroInd><" + t.tag + ">" + xml + "</" + t.tag + "></AgroInd>")), XMLParser.drive(hs));
  }

  @Test public void operacoesDeLinhas()
  {
    T t = com("a", "b", "c");
    t.sel(1);
    assertTrue(t.on_up_row());
    assertEquals("b,a,c,", t.nomes());
    assertEquals(0, t.handler.j.getSelectedRow());
    assertFalse(t.on_up_row());                // já está no topo
    assertTrue(t.on_copy_row());
    assertEquals("b,b,a,c,", t.nomes());
    t.sel(2);
    assertTrue(t.on_ins_row());
    assertEquals("b,b,,a,c,", t.nomes());
    assertTrue(t.on_del_row());
    assertEquals("b,b,a,c,", t.nomes());
    assertTrue(t.on_add_row());
    assertEquals(5, t.dados.size());
    t.handler.j.clearSelection();
    assertFalse(t.on_ins_row());
    // apagar não desce abaixo das linhas por omissão
    T u = com("x");
    u.sel(0);
    assertTrue(u.on_del_row(false));
    assertEquals(3, u.dados.size());
    assertTrue(u.isEmpty());
  }

  @Test public void edicaoChamaOnUpdate()
  {
    T t = new T();
    CBData.dirty = false;
    t.handler.setValueAt("Maria", 1, 1);   // coluna visível 1 = nome
    assertEquals("Maria", t.getColValue("nome", 1));
    assertEquals("M", t.getColValue("cod", 1));
    assertTrue(CBData.dirty);
    assertEquals("[nome]", t.updates.toString());   // setColValue não volta a chamar on_update
    t.handler.setValueAt(Boolean.TRUE, 1, 3);
    assertEquals("1", t.getColValue("ok", 1));
    assertEquals(Boolean.TRUE, t.handler.getValueAt(1, 3));
    assertFalse(t.handler.isCellEditable(1, 0));
  }

  @Test public void consultasENumeracao()
  {
    T t = com("a", "", "c", "d");
    t.setColValue("valor", 2, "7");
    TabError[] e = t.isIncompletAll(0, "--RR-");
    assertEquals("1 3", e.length + " " + e[0].col);   // falta o valor (coluna 3)
    assertEquals(0, t.isIncompletAll(1, "--RR-").length);   // linha vazia
    assertTrue(t.isRowEmpty(1));
    assertFalse(t.isColEmpty("valor"));
    t.numerar(0);
    assertEquals("1,,2,3,", col(t, "num"));
    t.numerar1(0, 10);
    assertEquals(13, (int) t.getMax("num"));
    assertTrue(t.exists("nome", "c") && !t.exists("nome", "z"));
  }

  @Test public void xmlIdaEVolta() throws Exception
  {
    T t = com("Ana & Rui", "", "<b>");
    t.setColValue("valor", 0, "12.5");
    String xml = t.xmlPrint();
    assertEquals(2, xml.split("<Reg>").length - 1);   // a linha vazia não se grava

    T u = new T();
    ler(u, xml);
    u.after_open();
    assertEquals("Ana & Rui,<b>,,", u.nomes());          // lidas 2, repostas até 3
    assertEquals("12.5", u.getColValue("valor", 0));
    assertEquals(xml, u.xmlPrint());
  }

  @Test public void colarDoExcel()
  {
    T t = com("a");
    Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection("Rui\t5\tsim\nEva\t\tnão\nLuís\t1\t1\n"), null);
    t.sel(1);
    t.paste_clipboard();
    assertEquals("a,Rui,Eva,Luís,", t.nomes());
    assertEquals(",5,,1,", col(t, "valor"));
    assertEquals(",1,,1,", col(t, "ok"));
    assertEquals("L", t.getColValue("cod", 3));
  }

  @Test public void quadroLinhasFixas() throws Exception
  {
    T q = new T();   // linha 0 = título (fora do xml), como em CBTabela_FinancInd
    q.init_handler(new CHTabQuadro(), q.handler.j);
    ((CHTabQuadro) q.handler).start_rows();
    ((CHTabQuadro) q.handler).row_editable[0] = false;
    assertFalse(q.handler.isCellEditable(0, 1));
    assertTrue(q.handler.isCellEditable(1, 1));
    ler(q, "<Reg><nome>x</nome></Reg><Reg><nome>y</nome></Reg>");
    assertEquals(",x,y,", q.nomes());   // as linhas lidas ficam nas últimas linhas do quadro
    q.cols[3].vld = CFLib.VLD_INT;
    q.setColValue("valor", 1, "3");
    q.clear();                           // limpa só as colunas com validação, mantém os títulos
    assertEquals(",x,y,", q.nomes());
    assertEquals("", q.getColValue("valor", 1));
  }
}
