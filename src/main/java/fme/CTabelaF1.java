package fme;

import java.util.Vector;

// Vista filtrada de uma CTabela: a combo só mostra as linhas do último filtro
class CTabelaF1 extends CTabela
{
  Vector<String[]> filtradas;

  CTabelaF1(CTabela base)
  {
    this(base, base.name);
  }

  CTabelaF1(CTabela base, String name)
  {
    this.name = name;
    // This shares the base's vector rather than copying it. filtradas is a separate list, so rows
    // added later show only after the next filter call.
    data_table = base.data_table;
    dCol = base.dCol;
    cCol = base.cCol;
    filtradas = new Vector<String[]>(data_table);
  }

  Vector<String[]> linhas_visiveis()
  {
    return filtradas;
  }

  // linhas cuja coluna col é igual a v
  void set_filter(int col, String v)
  {
    filtradas = new Vector<String[]>();
    for (String[] r : data_table)
      if (cell(r, col).equals(v)) filtradas.add(r);
  }

  // linhas cuja máscara 0/1 da coluna col tem um '1' numa posição onde a máscara dada também tem
  void set_filterProd(int col, String mask)
  {
    filtradas = new Vector<String[]>();
    for (String[] r : data_table)
    {
      String m = cell(r, col);
      // Only positions present in both masks count: "0110" against "0100" matches at position 1.
      for (int i = 0; i < m.length() && i < mask.length(); i++)
        if (m.charAt(i) == '1' && mask.charAt(i) == '1') { filtradas.add(r); break; }
    }
  }

  // linhas cujo código está em [from, to] (ordem alfabética)
  void set_range(String from, String to)
  {
    filtradas = new Vector<String[]>();
    for (String[] r : data_table)
      if (cell(r, cCol).compareTo(from) >= 0 && cell(r, cCol).compareTo(to) <= 0) filtradas.add(r);
  }

  // nenhuma linha: a combo só mostra ""
  void clear_combo()
  {
    filtradas = new Vector<String[]>();
  }
}
