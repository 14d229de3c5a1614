package fme;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.plaf.basic.BasicHTML;
import javax.swing.table.TableCellRenderer;
import javax.swing.text.View;

// Tabela de dados de uma página: colunas (cols), linhas (dados) e o modelo Swing que a mostra (handler)
class CBTabela extends XMLDataHandler
{
  CHTabColModel[] cols;
  Vector<String[]> dados;
  CHTabela handler;
  GroupableTableHeaderUI ui;
  int keyCol = -1;         // coluna de numeração: não conta para a linha estar preenchida
  int df_nlines = 0;       // n.º de linhas por omissão
  boolean force_xml;       // grava também as linhas vazias
  boolean started = false;

  private boolean xml_lido = false;   // já se leu um <Reg> desta tabela no ficheiro
  private Vector<String[]> lidos;     // linhas lidas de um quadro (CHTabQuadro)

  public String getPagina()
  {
    return "";
  }

  // chamado depois de o utilizador alterar uma célula
  void on_update(String tag, int row, String v)
  {
  }

  /**
   * Every cell starts as "" rather than null, so length() and equals are safe on new rows.
   */
  String[] newRow()
  {
    String[] r = new String[cols.length];
    Arrays.fill(r, "");
    return r;
  }

  /**
   * df_nlines is the floor that clear, delete and after_open restore.
   */
  void init_dados(int n)
  {
    df_nlines = n;
    dados = new Vector<String[]>();
    for (int i = 0; i < n; i++) dados.add(newRow());
    refresh();
  }

  void init_handler(JTable t)
  {
    set_handler(new CHTabela(), t);
  }

  void init_handler(CHTabQuadro q, JTable t)
  {
    set_handler(q, t);
  }

  private void set_handler(CHTabela h, JTable t)
  {
    h.owner = this;
    h.j = t;
    h.mapear();
    handler = h;
    // The model is set before the loop below, because the table builds its columns from it and
    // getColumnCount depends on it.
    t.setModel(h);
    // um renderer por coluna, com o título partido à largura dela: o cabeçalho fica da altura do mais alto
    final TableCellRenderer d = t.getTableHeader().getDefaultRenderer();
    TableCellRenderer r = new TableCellRenderer()
    {
      public Component getTableCellRendererComponent(JTable tb, Object o, boolean s, boolean f, int row, int col)
      {
        JComponent c = (JComponent) d.getTableCellRendererComponent(tb, o, s, f, row, col);
        View v = (View) c.getClientProperty(BasicHTML.propertyKey);
        // Height 0 with the column width makes the HTML title wrap inside the column, so the
        // header grows to the tallest title.
        if (v != null) v.setSize(tb.getColumnModel().getColumn(col).getWidth() - 2, 0);
        return c;
      }
    };
    // One shared renderer is enough, because it reads the width of whatever column it is drawing.
    for (int c = 0; c < t.getColumnCount(); c++) t.getColumnModel().getColumn(c).setHeaderRenderer(r);
  }

  void refresh()
  {
    if (handler != null) handler.fireTableDataChanged();
  }

  int getColIndex(String tag)
  {
    for (int i = 0; i < cols.length; i++)
      if (cols[i].col_tag.equals(tag)) return i;
    return -1;
  }

  String getColValue(String tag, int row)
  {
    // tag must name a column; an unknown tag gives index -1 and the array access throws.
    return dados.elementAt(row)[getColIndex(tag)];
  }

  void setColValue(String tag, int row, String v)
  {
    dados.elementAt(row)[getColIndex(tag)] = v == null ? "" : v;
  }

  // alteração feita pelo utilizador: guarda, marca alterado e aplica as regras da tabela
  void user_update(String tag, int row, String v)
  {
    setColValue(tag, row, v);
    // Marked dirty before on_update, so rules that change other cells run on a form that is
    // already marked as changed.
    CBData.setDirty();
    on_update(tag, row, v);
  }

  //// operações sobre linhas (botões e teclado)

  private int selected()
  {
    return handler == null ? -1 : handler.j.getSelectedRow();
  }

  private void select(int row)
  {
    if (handler != null && row >= 0 && row < dados.size())
      handler.j.setRowSelectionInterval(row, row);
  }

  private boolean done(int sel)
  {
    refresh();
    select(sel);
    CBData.setDirty();
    return true;
  }

  boolean on_add_row()
  {
    stop_editing();
    dados.add(newRow());
    // The new row goes at the end and becomes the selected row.
    return done(dados.size() - 1);
  }

  // insere uma linha vazia antes da seleccionada
  boolean on_ins_row()
  {
    int n = selected();
    if (n < 0) return false;
    stop_editing();
    // The new row takes index n and the old selected row moves to n+1.
    dados.insertElementAt(newRow(), n);
    return done(n);
  }

  boolean on_del_row()
  {
    return on_del_row(false);
  }

  boolean on_del_row(boolean ask)
  {
    int n = selected();
    if (n < 0 || n >= dados.size()) return false;
    if (ask && JOptionPane.showConfirmDialog(handler.j, "Deseja apagar a linha?", "Apagar",
        JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) return false;
    stop_editing();
    // After the delete, rows are added back up to df_nlines, so a table never shrinks below its
    // default size.
    dados.removeElementAt(n);
    while (dados.size() < df_nlines) dados.add(newRow());
    // The selection moves to the row that took n's place, or to the new last row; if the table is
    // left empty, -1 selects nothing.
    return done(Math.min(n, dados.size() - 1));
  }

  // duplica a linha seleccionada logo abaixo dela
  boolean on_copy_row()
  {
    int n = selected();
    if (n < 0) return false;
    stop_editing();
    // clone() gives the copy its own array, so later edits to one row do not reach the other.
    dados.insertElementAt(dados.elementAt(n).clone(), n + 1);
    return done(n + 1);
  }

  // troca a linha seleccionada com a de cima
  boolean on_up_row()
  {
    int n = selected();
    // Row 0 has nothing above it, and -1 means no row is selected.
    if (n < 1) return false;
    stop_editing();
    // After remove(n), inserting at n-1 puts the row above its old neighbour.
    dados.insertElementAt(dados.remove(n), n - 1);
    return done(n - 1);
  }

  //// consultas

  // linha sem valores nas colunas que o utilizador preenche
  boolean isRowEmpty(int row)
  {
    // Ignores read-only columns, columns marked disable_row_calc and the key column, so a row with
    // only computed values or a number counts as empty.
    String[] r = dados.elementAt(row);
    for (int c = 0; c < cols.length; c++)
      if (cols[c].editable && !cols[c].disable_row_calc && c != keyCol && r[c].length() > 0) return false;
    return true;
  }

  boolean isEmpty()
  {
    for (int i = 0; dados != null && i < dados.size(); i++)
      if (!isRowEmpty(i)) return false;
    return true;
  }

  boolean isColEmpty(String tag)
  {
    for (int i = 0; i < dados.size(); i++)
      if (getColValue(tag, i).length() > 0) return false;
    return true;
  }

  // células obrigatórias ('R' na máscara, um carácter por coluna de cols) por preencher;
  // uma linha vazia não tem erros
  TabError[] isIncompletAll(int row, String mask)
  {
    // A mask shorter than cols leaves the trailing columns optional.
    Vector<TabError> e = new Vector<TabError>();
    if (!isRowEmpty(row))
      for (int c = 0; c < cols.length && c < mask.length(); c++)
        if (mask.charAt(c) == 'R' && dados.elementAt(row)[c].length() == 0) e.add(new TabError(row, c, this));
    return e.toArray(new TabError[0]);
  }

  double getMax(String tag)
  {
    // Starts at 0, so an empty table or a column of only negative values gives 0.
    double max = 0;
    for (int i = 0; i < dados.size(); i++) max = Math.max(max, _lib.to_double(getColValue(tag, i)));
    return max;
  }

  boolean exists(String tag, String v)
  {
    for (int i = 0; i < dados.size(); i++)
      if (getColValue(tag, i).equals(v)) return true;
    return false;
  }

  //// numeração

  // numera as linhas preenchidas 1..n na coluna col (as vazias ficam sem número)
  void numerar(int col)
  {
    numerar1(col, 0);
  }

  // idem, a começar em start+1
  void numerar1(int col, int start)
  {
    // With rows filled, empty, filled and start 0 the result is "1", "", "2".
    for (int i = 0; i < dados.size(); i++)
      dados.elementAt(i)[col] = isRowEmpty(i) ? "" : Integer.toString(++start);
  }

  // numera todas as linhas 1..n
  void numerarAll(int col)
  {
    for (int i = 0; i < dados.size(); i++) dados.elementAt(i)[col] = Integer.toString(i + 1);
  }

  void stop_editing()
  {
    if (handler != null) handler.stop_editing();
  }

  // depois de ler o XML: repõe as linhas por omissão em falta e mostra
  void after_open()
  {
    // A table that was never initialised (dados null) is left alone.
    if (dados == null) return;
    while (dados.size() < df_nlines) dados.add(newRow());
    refresh();
  }

  // limpa: volta às df_nlines linhas vazias; num quadro (CHTabQuadro) as linhas são fixas
  // e só se limpam os valores (colunas com validação), mantendo os títulos
  void clear()
  {
    // Only a CHTabQuadro keeps its rows; any other table goes back to df_nlines empty rows.
    if (!(handler instanceof CHTabQuadro))
    {
      clear1();
      return;
    }
    for (String[] r : dados)
      for (int c = 0; c < cols.length; c++)
        if (cols[c].vld != null) r[c] = "";
    refresh();
  }

  // limpa sem mais nada: df_nlines linhas vazias
  void clear1()
  {
    if (dados == null) return;
    dados.clear();
    for (int i = 0; i < df_nlines; i++) dados.add(newRow());
    refresh();
  }

  //// colar do Excel: linhas separadas por mudança de linha, células por tabulação,
  //// para as colunas visíveis e editáveis, a partir da linha seleccionada
  void paste_clipboard()
  {
    String txt;
    try
    {
      txt = (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
    }
    catch (Exception e)
    {
      // No text on the clipboard, or the clipboard is unavailable: nothing is pasted and nothing
      // changes.
      return;
    }
    stop_editing();
    // With no selection, pasting starts at row 0.
    int row = Math.max(selected(), 0);
    // Removing CR handles CRLF line ends; split drops trailing empty strings, so a final newline
    // adds no extra row.
    for (String linha : txt.replace("\r", "").split("\n"))
    {
      // Rows are added when the paste goes past the end of the table.
      if (row >= dados.size()) dados.add(newRow());
      // The -1 limit keeps trailing empty cells, so they clear the target cells instead of being
      // dropped.
      String[] cel = linha.split("\t", -1);
      for (int k = 0, v = 0; v < handler.getColumnCount() && k < cel.length; v++)
      {
        // Read-only columns are skipped without using up a clipboard cell, so cells map only onto
        // editable columns.
        if (!handler.isCellEditable(row, v)) continue;
        CHTabColModel col = cols[handler.vis[v]];
        String s = cel[k++].trim();
        // The column type may rewrite the pasted text before it is stored.
        if (col.col_type != null) s = col.col_type.pasteValidate(s, row);
        // Goes through user_update, so every pasted cell marks the form as changed and runs the
        // table's rules.
        user_update(col.col_tag, row, s);
      }
      row++;
    }
    refresh();
  }

  //// XML: um <Reg> por linha

  public String xmlPrint()
  {
    StringBuilder xml = new StringBuilder();
    for (int i = 0; dados != null && i < dados.size(); i++)
    {
      String[] r = dados.elementAt(i);
      StringBuffer s = new StringBuffer();
      for (String x : r) s.append(x);
      // Unlike isRowEmpty, this test counts every column, including the key and computed ones, so
      // a row holding only its number is still written.
      if (!force_xml && s.length() == 0) continue;
      xml.append("\n<Reg>\n");
      for (int c = 0; c < cols.length; c++)
      {
        if (!cols[c].xml_enabled) continue;
        // An on_xml override that returns "" keeps the default element for that cell.
        String v = on_xml(cols[c].col_tag, i, r[c]);
        xml.append(v.length() == 0 ? _lib.xml_encode(cols[c].col_tag, r[c]) : v);
      }
      xml.append(xmlPrintInternal(i)).append("</Reg>\n");
    }
    return xml.toString();
  }

  // texto xml próprio de uma célula; "" = o normal
  String on_xml(String tag, int row, String v)
  {
    return "";
  }

  // xml extra no fim de cada <Reg>
  String xmlPrintInternal(int row)
  {
    return "";
  }

  // cada <Reg> é uma linha nova; o primeiro apaga as linhas por omissão.
  // Num quadro as linhas são fixas: as lidas ocupam as últimas linhas do quadro
  public void xmlBegin(String path)
  {
    // The opening element of this table resets the read state, so a second table in the same file
    // starts clean.
    if (path.endsWith("/" + tag)) // início desta tabela no ficheiro
    {
      xml_lido = false;
      lidos = null;
    }
    // Tables without columns, and elements other than a row, only get the reset above.
    if (cols == null || !path.endsWith("/Reg")) return;
    if (handler instanceof CHTabQuadro)
    {
      if (lidos == null) lidos = new Vector<String[]>();
      lidos.add(newRow());
      return;
    }
    // Only the first row read replaces the default empty rows; later rows are appended.
    if (!xml_lido) dados.clear();
    xml_lido = true;
    dados.add(newRow());
  }

  public void xmlValue(String path, String tag, String v)
  {
    int c = cols == null ? -1 : getColIndex(tag);
    if (c < 0) return;
    // Values that arrive before any row has started are ignored.
    if (lidos != null) lidos.lastElement()[c] = v;
    else if (xml_lido) dados.lastElement()[c] = v;
  }

  public void xmlEnd(String path)
  {
    // Runs at every closing row element, so the placement becomes final only after the last row.
    if (lidos == null || !path.endsWith("/Reg")) return;
    int m = lidos.size();
    for (int k = 0; k < m; k++)
    {
      // Read rows fill the last rows of the quadro: with 10 rows and 3 read, they go to rows 7, 8
      // and 9.
      int i = dados.size() - m + k;
      // When more rows are read than the quadro has, the earliest ones are dropped.
      if (i < 0) continue;
      for (int c = 0; c < cols.length; c++)
        if (cols[c].xml_enabled) dados.elementAt(i)[c] = lidos.elementAt(k)[c];
    }
  }
}
