/*
 * Table model that shows a CBTabela owner's rows (owner.dados, one String array per row) through
 * only the visible columns, using the vis map built by mapear. Reads turn check columns into
 * Boolean, and writes go back through owner.user_update. The set_col_* methods install renderers
 * and editors on the JTable j, sized from width, so j, width and vis must be set first. Combo
 * columns are filled from a CTabela, or by a method of the owner for the filtered kind.
 */
package fme;

import java.awt.Component;
import java.awt.Toolkit;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

// Modelo Swing de uma CBTabela: mostra só as colunas visíveis
class CHTabela extends AbstractTableModel
{
  private static final long serialVersionUID = 1L;

  JTable j;
  int width;
  CBTabela owner;
  int[] vis = new int[0];   // coluna visível -> índice em owner.cols

  /**
   * Works in two passes: it counts the visible columns, then records their indices, e.g.
   * visibility true, false, true gives vis {0, 2}. Rerun it after visibility changes, since the
   * column count and every column lookup read vis.
   */
  void mapear()
  {
    int n = 0;
    for (CHTabColModel c : owner.cols) if (c.visible) n++;
    vis = new int[n];
    n = 0;
    for (int i = 0; i < owner.cols.length; i++) if (owner.cols[i].visible) vis[n++] = i;
  }

  private CHTabColModel col(int c)
  {
    return owner.cols[vis[c]];
  }

  public int getRowCount()
  {
    return owner.dados == null ? 0 : owner.dados.size();
  }

  public int getColumnCount()
  {
    return vis.length;
  }

  public String getColumnName(int c)
  {
    return col(c).col_name;
  }

  public Class<?> getColumnClass(int c)
  {
    return col(c).is_check ? Boolean.class : String.class;
  }

  public Object getValueAt(int r, int c)
  {
    String v = owner.dados.elementAt(r)[vis[c]];
    // A check cell is ticked only when the stored text is "1"; anything else, null included, reads
    // as false.
    return col(c).is_check ? Boolean.valueOf("1".equals(v)) : v;
  }

  public boolean isCellEditable(int r, int c)
  {
    return col(c).editable;
  }

  public void setValueAt(Object o, int r, int c)
  {
    // Reverses getValueAt: a tick becomes "1", no tick becomes "", and null becomes "".
    String v = col(c).is_check ? (Boolean.TRUE.equals(o) ? "1" : "") : o == null ? "" : o.toString();
    // An unchanged value returns here, so the owner is not told and no event fires.
    if (v.equals(owner.dados.elementAt(r)[vis[c]])) return;
    owner.user_update(col(c).col_tag, r, v);
    // The event spans every row, not only r.
    if (getRowCount() > 0) fireTableRowsUpdated(0, getRowCount() - 1);
  }

  // termina a edição em curso (guarda o valor)
  void stop_editing()
  {
    if (j != null && j.isEditing()) j.getCellEditor().stopCellEditing();
  }

  //// configuração das colunas (col = índice em owner.cols)

  private TableColumn coluna(int col, double rel)
  {
    // Finds the view position of owner column col; col must be among the visible columns, or the
    // search runs past the end of vis.
    int v = 0;
    while (vis[v] != col) v++;
    TableColumn tc = j.getColumnModel().getColumn(j.convertColumnIndexToView(v));
    // The width is a fraction of the table width, e.g. rel 0.25 with width 800 gives 200 pixels.
    tc.setPreferredWidth((int) (rel * width));
    tc.setWidth((int) (rel * width));
    return tc;
  }

  private static int alinhamento(String align)
  {
    return "C".equals(align) ? SwingConstants.CENTER : "R".equals(align) ? SwingConstants.RIGHT : SwingConstants.LEFT;
  }

  // mostra o valor no formato do tipo da coluna (ex.: 1234.5 -> 1.234,50)
  static String mostrar(CFType vld, Object o)
  {
    String s = o == null ? "" : o.toString();
    // Null shows as "", and empty text or a column without a type is shown as is.
    if (vld == null || s.length() == 0) return s;
    try
    {
      // If the type rejects the value or throws, the raw text is shown unchanged.
      return vld.setString(s) ? vld.getText() : s;
    }
    catch (RuntimeException e)
    {
      return s;
    }
  }

  void set_col_text(int col, double rel, String align)
  {
    final CHTabColModel m = owner.cols[col];
    m.col_type = new ColTypeText(m);
    TableColumn tc = coluna(col, rel);
    DefaultTableCellRenderer r = new DefaultTableCellRenderer()
    {
      private static final long serialVersionUID = 1L;

      protected void setValue(Object o)
      {
        setText(mostrar(m.vld, o));
      }
    };
    r.setHorizontalAlignment(alinhamento(align));
    tc.setCellRenderer(r);

    final JTextField f = new JTextField();
    f.setHorizontalAlignment(alinhamento(align));
    f.setFont(j.getFont());
    // recusa as teclas (um carácter de cada vez) que o tipo da coluna não aceita, como nos campos
    ((AbstractDocument) f.getDocument()).setDocumentFilter(new DocumentFilter()
    {
      public void replace(FilterBypass fb, int off, int n, String s, AttributeSet a) throws BadLocationException
      {
        // Only single non-control characters are checked; text of any other length, such as a
        // paste, passes unchecked.
        if (m.vld == null || s == null || s.length() != 1 || Character.isISOControl(s.charAt(0)) || m.vld.acceptKey(s.charAt(0)))
          super.replace(fb, off, n, s, a);
      }
    });
    tc.setCellEditor(new DefaultCellEditor(f)
    {
      private static final long serialVersionUID = 1L;

      public Component getTableCellEditorComponent(JTable t, Object o, boolean sel, int row, int c)
      {
        super.getTableCellEditorComponent(t, o, sel, row, c);
        f.setText(mostrar(m.vld, o));
        return f;
      }

      // valor inválido: recusa a edição (fica o valor anterior)
      public boolean stopCellEditing()
      {
        String s = f.getText().trim();
        if (m.vld != null && s.length() > 0)
        {
          // Rejected text cancels the edit and beeps; returning true still ends editing, so the
          // previous value stays in the cell.
          if (!m.vld.setText(s, false))
          {
            cancelCellEditing();
            Toolkit.getDefaultToolkit().beep();
            return true;
          }
          // Accepted text is stored in the type's internal form, not as typed.
          s = m.vld.getString();
        }
        f.setText(s);
        return super.stopCellEditing();
      }
    });
  }

  void set_col_check(int col, double rel)
  {
    // is_check makes getColumnClass return Boolean, so the JTable uses its own check box renderer
    // and editor.
    owner.cols[col].is_check = true;
    owner.cols[col].col_type = new ColTypeCheck();
    coluna(col, rel);
  }

  // combo com a lista fixa da tabela tab
  void set_col_comboS(int col, double rel, String align, CTabela tab, int n, int popupW)
  {
    set_combo(col, rel, align, tab, popupW, false);
  }

  // combo filtrada: preenchida, ao abrir, pelo método _populate* da tabela dona
  void set_col_comboF(int col, double rel, String align, CTabela tab, int n, int popupW)
  {
    set_combo(col, rel, align, tab, popupW, true);
  }

  private void set_combo(final int col, double rel, String align, final CTabela tab, int popupW, final boolean filtrada)
  {
    TableColumn tc = coluna(col, rel);
    DefaultTableCellRenderer r = new DefaultTableCellRenderer();
    r.setHorizontalAlignment(alinhamento(align));
    tc.setCellRenderer(r);

    final SteppedComboBox cbo = new SteppedComboBox();
    cbo.setFont(j.getFont());
    cbo.setPopupWidth(popupW);
    tc.setCellEditor(new DefaultCellEditor(cbo)
    {
      private static final long serialVersionUID = 1L;

      public Component getTableCellEditorComponent(JTable t, Object o, boolean sel, int row, int c)
      {
        // Filtered combos are filled by populate when the owner has a method for this column.
        // Otherwise, and for fixed combos, the list comes from tab with the current value
        // selected.
        if (!filtrada || !populate(col, cbo, row)) tab._populateComboBox(cbo, o == null ? "" : o.toString());
        return cbo;
      }
    });
  }

  // as colunas com combo filtrada e o método que a preenche
  private boolean populate(int col, SteppedComboBox cbo, int row)
  {
    // col is an index in owner.cols, and true means the combo was filled, e.g. column 5 of a
    // CBTabela_OCE uses _populate_rubrica.
    if (owner instanceof CBTabela_predios)
    {
      CBTabela_predios t = (CBTabela_predios) owner;
      switch (col)
      {
        case 2: t._filter_populate_tipologia(cbo, row); return true;
        case 8: t._filter_populate_freguesias(cbo, row); return true;
        case 18: t._filter_populate_subregiao(cbo, row); return true;
      }
    }
    else if (owner instanceof CBTabela_OCE)
    {
      CBTabela_OCE t = (CBTabela_OCE) owner;
      switch (col)
      {
        case 1: t._populate_n_local2(cbo, row); return true;
        case 3: t._populate_tipologia(cbo, row); return true;
        case 5: t._populate_rubrica(cbo, row); return true;
      }
    }
    else if (col == 0)
    {
      // Column 0 is the filtered column for the three local tables; any other owner returns false.
      if (owner instanceof CBTabela_LocalControlo) ((CBTabela_LocalControlo) owner)._populate_n_local(cbo, row);
      else if (owner instanceof CBTabela_LocalInter) ((CBTabela_LocalInter) owner)._populate_n_local(cbo, row);
      else if (owner instanceof CBTabela_LocalPodas) ((CBTabela_LocalPodas) owner)._populate_n_local(cbo, row);
      else return false;
      return true;
    }
    return false;
  }
}
