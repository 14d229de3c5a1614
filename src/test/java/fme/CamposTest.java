package fme;

import static org.junit.Assert.*;

import javax.swing.JCheckBox;

import org.junit.Test;

// Tipos de valor, conversões e validações (sem diálogos: interact=false)
public class CamposTest
{
  @Test
  public void conversoes()
  {
    assertEquals(0, _lib.to_double(""), 0);
    assertEquals(1234.5, _lib.to_double("1234.5"), 0);
    assertEquals(1234.5, _lib.to_double("1.234,5"), 0);
    assertEquals(-3.25, _lib.to_double("-3,25"), 0);
    assertEquals("12", _lib.to_string(12));
    assertEquals("1234.5", _lib.to_string(1234.5));
    assertEquals("0", _lib.to_string(0.0));
    assertEquals(1.01, _lib.round(1.005, 2), 0);
    assertTrue(_lib.exact_match("2014-07", "####-##"));
    assertFalse(_lib.exact_match("2014-7", "####-##"));
    assertEquals("<a>x &amp; &lt;y&gt;</a>\n", _lib.xml_encode("a", "x & <y>"));
    assertEquals("Pág. 3", _lib.get_pagina("3. Caracterização da Operação"));
    assertEquals("Caracterização da Operação", _lib.get_titulo("3. Caracterização da Operação"));
  }

  @Test
  public void nif()
  {
    CFType t = new CFType_Nif();
    assertTrue(t.setText("123456789", false));
    assertEquals("123456789", t.getString());
    assertTrue(t.setText("500000000", false));   // resto 0 -> controlo 0
    assertFalse(t.setText("123456780", false));
    assertFalse(t.setText("12345678", false));
  }

  @Test
  public void datas()
  {
    assertNotNull(CFType_Data.parse_date("2014-02-28"));
    assertNull(CFType_Data.parse_date("2014-02-30"));
    assertNull(CFType_Data.parse_date("2014-2-3"));
    assertNotNull(CFType_Data.parse_date("2014-02"));
    CFType t = new CFType_Data();
    assertTrue(t.setText("31-12-2013", false));
    assertEquals("2013-12-31", t.getString());
    assertFalse(t.setText("31-02-2013", false));
    assertFalse(t.setText("2013-12", false));
  }

  @Test
  public void numeros()
  {
    CFType v = new CFType_Valor();
    assertTrue(v.setText("1.234,5", false));
    assertEquals("1234.5", v.getString());
    assertEquals("1.234,50", v.getText());
    assertFalse(v.setText("-1", false));
    assertFalse(v.setText("12x", false));
    assertTrue(v.setText("0", false));
    assertEquals("", v.getString());
    CFType v0 = new CFType_Valor0();
    assertTrue(v0.setText("0", false));
    assertEquals("0", v0.getString());
    CFType s = new CFType_ValorS();
    assertTrue(s.setText("-2,5", false));
    assertEquals("-2.5", s.getString());
    assertTrue(s.acceptKey('-'));
    assertFalse(v.acceptKey('-'));
    CFType n = new CFType_Num();
    assertTrue(n.setText("1.234", false));
    assertEquals("1234", n.getString());
    assertFalse(n.setText("1,5", false));
    CFType i = new CFType_Int();
    assertTrue(i.setString("12"));
    assertEquals("12", i.getText());
    CFType p = new CFType_Perc();
    assertTrue(p.setText("23", false));
    assertEquals("23", p.getString());
    assertFalse(p.setText("100,5", false));
    assertTrue(new CFType_Ano().setText("2014", false));
    assertFalse(new CFType_Ano().setText("14", false));
  }

  @Test
  public void codigoPostal()
  {
    CFType t = new CFType_CodPostal();
    assertTrue(t.setText("1000-001", false));
    assertFalse(t.setText("1000001", false));
    assertFalse(t.setText("100-0001", false));
    assertTrue(new CFType_Email().setText("a@b.pt", false));
    assertFalse(new CFType_Email().setText("a@b", false));
    assertTrue(new CFType_Telefone().setText("212345678", false));
    assertFalse(new CFType_Telefone().setText("21234567", false));
  }

  @Test
  public void validacoes()
  {
    CHValid_Grp pag = new CHValid_Grp("3. Operação");
    CHValid_Grp g = new CHValid_Grp(this, "Dados");
    g.add_msg(new CHValid_Msg("a", "Ano - %o"));
    g.add_msg(new CHValid_Msg("b", 'W', "Aviso"));
    g.add_msg(new CHValid_Msg(new TabError(2, 0, "Local"), "Linha %L: %T - %o"));
    pag.add_grp(g);
    pag.add_grp(new CHValid_Grp(this, "Vazio"));
    assertEquals(2, pag.n_erros());
    assertEquals("3. Operação\nDados\n   - Ano - preenchimento obrigatório\n   - Aviso\n"
                 + "   - Linha 3: Local - preenchimento obrigatório\n", pag.texto());
    assertEquals("", new CHValid_Grp("x").texto());
    TabError e = new TabError(0, 1, "Área");
    assertEquals("Linha 1 incompleta: Área - preenchimento obrigatório", e.msg("Linha %L incompleta: %T - %o"));
  }

  @Test
  public void opcoes()
  {
    JCheckBox sim = new JCheckBox(), nao = new JCheckBox(), limpa = new JCheckBox();
    CHCampo_Opt o = new CHCampo_Opt("zif", new String[] { "1", "0" }, null);
    o.addComponent(sim);
    o.addComponent(nao);
    o.dummy = limpa;
    o.setStringValue("0");
    assertTrue(nao.isSelected());
    assertFalse(sim.isSelected());
    o.clear();
    assertTrue(limpa.isSelected());
    assertFalse(nao.isSelected());
    sim.doClick();
    assertEquals("1", o.v);
    nao.doClick();
    assertEquals("0", o.v);
    assertFalse(sim.isSelected());

    JCheckBox b = new JCheckBox(), d = new JCheckBox();
    CHCampo_Opt um = new CHCampo_Opt("a2311", new String[] { "1" }, null);
    um.addComponent(b);
    um.dummy = d;
    b.doClick();
    assertEquals("1", um.v);
    b.doClick();
    assertEquals("", um.v);
    assertFalse(b.isSelected());
  }
}
