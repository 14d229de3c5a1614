package fme;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Vector;

// Tabela de consulta (do recurso tabelas.txt): dCol = coluna mostrada, cCol = coluna do código
class CTabela
{
  String name;
  int dCol = 1, cCol = 0;
  Vector<String[]> data_table = new Vector<String[]>();

  private static HashMap<String, Vector<String[]>> tabelas; // ficheiro de tabelas, lido uma só vez

  CTabela()
  {
  }

  CTabela(String name)
  {
    this(name, name);
  }

  // regista-se como 'name' mas carrega as linhas de 'configName' (nome configurado) ou, se não existir, de 'name'
  CTabela(String name, String configName)
  {
    this.name = name;
    // The rows are copied into this table's own vector, but the row arrays themselves are shared
    // with the cached file.
    Vector<String[]> linhas = ler().get(configName);
    if (linhas == null) linhas = ler().get(name);
    if (linhas != null) data_table.addAll(linhas);
  }

  private static HashMap<String, Vector<String[]>> ler()
  {
    // The file is read once, on first use, and every later call returns the same map.
    if (tabelas != null) return tabelas;
    tabelas = new HashMap<String, Vector<String[]>>();
    try (BufferedReader in = new BufferedReader(new InputStreamReader(
        CTabela.class.getResourceAsStream("tabelas.txt"), StandardCharsets.UTF_8)))
    {
      Vector<String[]> secao = null;
      String s;
      while ((s = in.readLine()) != null)
      {
        s = s.trim();
        if (s.length() == 0 || s.startsWith("#")) continue;
        if (s.startsWith("[") && s.endsWith("]"))
          tabelas.put(s.substring(1, s.length() - 1), secao = new Vector<String[]>());
        else if (secao != null)
        {
          // Limit -1 keeps trailing empty fields: "01 | Lisboa |" gives three cells, the last one
          // "".
          String[] linha = s.split("\\|", -1);
          for (int i = 0; i < linha.length; i++) linha[i] = linha[i].trim();
          secao.add(linha);
        }
      }
    }
    catch (IOException e)
    {
      // A read error surfaces as an unchecked exception from whichever constructor triggered the
      // first read.
      throw new RuntimeException("Erro ao ler as tabelas: " + e.getMessage(), e);
    }
    return tabelas;
  }

  static String cell(String[] r, int col)
  {
    // Short rows and null cells read as "".
    return col < r.length && r[col] != null ? r[col] : "";
  }

  // linhas que aparecem na combo (numa vista filtrada, só as escolhidas)
  Vector<String[]> linhas_visiveis()
  {
    return data_table;
  }

  // coluna resultCol da primeira linha cuja coluna searchCol é v; "" se não houver
  String lookup(int searchCol, String v, int resultCol)
  {
    // Only the first match is returned.
    for (String[] r : data_table)
      if (cell(r, searchCol).equals(v)) return cell(r, resultCol);
    return "";
  }

  Vector<String> lookupMultiple(int searchCol, String v, int resultCol)
  {
    Vector<String> res = new Vector<String>();
    for (String[] r : data_table)
      if (cell(r, searchCol).equals(v)) res.add(cell(r, resultCol));
    return res;
  }

  String getDesign(String code)
  {
    return lookup(cCol, code, dCol);
  }

  // enche a combo com "" e o texto de cada linha visível; selecciona 'selected' (texto mostrado ou código)
  void _populateComboBox(SteppedComboBox cbo, String selected)
  {
    cbo.removeAllItems();
    cbo.addItem("");
    // sel starts as "" for an empty selection, otherwise as null until a match is found. The
    // displayed text is tried first, then the code; if nothing matches, "" is selected.
    String sel = selected == null || selected.length() == 0 ? "" : null;
    for (String[] r : linhas_visiveis())
    {
      cbo.addItem(cell(r, dCol));
      if (sel == null && cell(r, dCol).equals(selected)) sel = cell(r, dCol);
    }
    if (sel == null)
      for (String[] r : linhas_visiveis())
        if (cell(r, cCol).equals(selected)) { sel = cell(r, dCol); break; }
    cbo.setSelectedItem(sel == null ? "" : sel);
  }
}
