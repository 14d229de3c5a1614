package fme;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

// Tabelas de consulta (CTabela / CTabelaF1) e os dados de fme/tabelas.txt
public class TabelasTest
{
  static CTabela tab(String... linhas)
  {
    CTabela t = new CTabela();
    for (String l : linhas) t.data_table.add(l.split("\\|", -1));
    return t;
  }

  static Vector<String> itens(SteppedComboBox c)
  {
    Vector<String> v = new Vector<String>();
    for (int i = 0; i < c.getItemCount(); i++) v.add(c.getItemAt(i));
    return v;
  }

  @Test public void lookup()
  {
    CTabela t = tab("01|Um|x", "02|Dois|x", "03|Três|y");
    assertEquals("Dois", t.lookup(0, "02", 1));
    assertEquals("03", t.lookup(1, "Três", 0));
    assertEquals("", t.lookup(0, "99", 1));
    assertEquals("", t.lookup(0, "01", 7));
    assertEquals(Arrays.asList("01", "02"), t.lookupMultiple(2, "x", 0));
    assertTrue(t.lookupMultiple(2, "z", 0).isEmpty());
    assertEquals("Um", t.getDesign("01"));
    assertEquals(0, new CTabela("NaoExiste").data_table.size());
  }

  @Test public void combo()
  {
    CTabela t = tab("01|Um", "02|Dois");
    SteppedComboBox c = new SteppedComboBox();
    t._populateComboBox(c, "02"); // pelo código
    assertEquals(Arrays.asList("", "Um", "Dois"), itens(c));
    assertEquals("Dois", c.getSelectedItem());
    t._populateComboBox(c, "Um"); // pelo texto
    assertEquals("Um", c.getSelectedItem());
    t._populateComboBox(c, "");
    assertEquals("", c.getSelectedItem());
  }

  @Test public void filtros()
  {
    CTabela t = tab("0101|A|x|0000000000011", "0202|B|y|0000000000100", "3101|C|x|0000001000000");
    CTabelaF1 f = new CTabelaF1(t);
    SteppedComboBox c = new SteppedComboBox();
    f.set_filter(2, "x");
    f._populateComboBox(c, "3101");
    assertEquals(Arrays.asList("", "A", "C"), itens(c));
    assertEquals("C", c.getSelectedItem());
    assertEquals("B", f.lookup(0, "0202", 1)); // lookup procura em todas as linhas
    f.set_filterProd(3, "0000001000001");
    f._populateComboBox(c, "");
    assertEquals(Arrays.asList("", "A", "C"), itens(c));
    f.set_filterProd(3, "0000000000100");
    f._populateComboBox(c, "A");
    assertEquals(Arrays.asList("", "B"), itens(c));
    assertEquals("", c.getSelectedItem());
    CTabelaF1 r = new CTabelaF1(t, "CT");
    assertEquals("CT", r.name);
    r.set_range("0000", "2999");
    r._populateComboBox(c, null);
    assertEquals(Arrays.asList("", "A", "B"), itens(c));
    r.clear_combo();
    r._populateComboBox(c, "A");
    assertEquals(Arrays.asList(""), itens(c));
  }

  @Test public void configName()
  {
    assertEquals(10, new CTabela("ElegProj231", "ElegProj").data_table.size()); // nome configurado inexistente
    CTabela t = new CTabela("X", "Medidas");
    assertEquals("X", t.name);
    assertEquals("231", t.lookup(1, "2.3.1.1 Defesa da floresta contra incêndios", 0));
  }

  @Test public void dados()
  {
    CTabela conc = new CTabela("Concelhos"), n2 = new CTabela("NUTS_II"), n3 = new CTabela("NUTS_III");
    CTabela prof = new CTabela("PROF"), sub = new CTabela("SubRegiao"), freg = new CTabela("Freguesias");
    assertTrue(conc.data_table.size() >= 6);
    for (String[] r : conc.data_table)
    {
      assertNotEquals(r[0], "", n3.getDesign(r[2]));
      assertNotEquals(r[0], "", n2.getDesign(r[5]));
      assertNotEquals(r[0], "", prof.lookup(2, r[6], 1));
      assertNotEquals(r[0], "", sub.lookup(2, r[6], 1));
      assertTrue(r[0], freg.lookupMultiple(2, r[0], 0).size() >= 2);
    }
    assertEquals(10, new CTabela("ElegProj231").data_table.size());
    assertFalse(new CTabela("ElegProm").data_table.isEmpty());
    CTabela tipo = new CTabela("TipoFlor"), desp = new CTabela("_despesas"), uni = new CTabela("UniVend");
    for (String[] r : tipo.data_table)
    {
      assertEquals(r[0], 13, r[3].length());
      assertTrue(r[0], "123".contains(r[2]));
      assertTrue(r[0], desp.lookupMultiple(2, r[4], 0).size() >= 2);
    }
    for (String m : new String[] { "0000000000001", "0000000000010", "0000000000100", "0000000001000", "0000001000000" })
      assertEquals("1", tipo.lookup(0, tipo.lookupMultiple(3, m, 0).firstElement(), 2));
    for (String[] r : desp.data_table) assertNotEquals(r[0], "", uni.lookup(1, r[3], 0));
    for (String[] r : new CTabela("_Iva").data_table) Integer.parseInt(r[1]);
    assertTrue(new CTabela("Operacoes").lookup(0, "02", 1).contains("Localizada"));
  }
}
