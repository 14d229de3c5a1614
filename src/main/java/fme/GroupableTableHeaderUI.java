package fme;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicHTML;
import javax.swing.plaf.basic.BasicTableHeaderUI;
import javax.swing.table.TableColumnModel;
import javax.swing.text.View;

// Cabeçalho com células agrupadas (várias colunas e linhas)
class GroupableTableHeaderUI extends BasicTableHeaderUI
{
  /**
   * Height of one header row in pixels; a header with nRows rows is nRows * ALT high, e.g. 3 rows
   * give 39.
   */
  static final int ALT = 13;    // altura de cada linha do cabeçalho

  int nRows = 1;
  Vector<int[]> cells = new Vector<int[]>();      // {coluna visível, linha, n.º colunas, n.º linhas}
  Vector<String> textos = new Vector<String>();
  private JLabel label = new JLabel();

  void setH(int nRows, JTable t)
  {
    this.nRows = nRows;
  }

  /**
   * cells and textos are parallel lists: entry i of one belongs to entry i of the other, so both
   * are always added together.
   */
  void add_col(int col, int row, int colSpan, int rowSpan, String html)
  {
    cells.add(new int[] { col, row, colSpan, rowSpan });
    textos.add(html);
  }

  public Dimension getPreferredSize(JComponent c)
  {
    Dimension d = super.getPreferredSize(c);
    d.height = nRows * ALT;
    return d;
  }

  public void paint(Graphics g, JComponent c)
  {
    super.paint(g, c);
    TableColumnModel cm = header.getColumnModel();
    label.setFont(header.getFont());
    label.setOpaque(true);
    label.setBackground(header.getBackground());
    label.setForeground(header.getForeground());
    label.setHorizontalAlignment(SwingConstants.CENTER);
    label.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 1, Color.GRAY));
    // Cells are painted over the plain header in the order they were added, so a later cell covers
    // an earlier one where they overlap.
    for (int i = 0; i < cells.size(); i++)
    {
      int[] k = cells.elementAt(i);
      // A cell whose span runs past the current column count is skipped, not painted short.
      if (k[0] + k[2] > cm.getColumnCount()) continue;
      Rectangle r = header.getHeaderRect(k[0]);
      // The width is the sum of the spanned columns, e.g. columns 40 and 60 wide give a cell 100
      // wide.
      r.width = 0;
      for (int v = k[0]; v < k[0] + k[2]; v++) r.width += cm.getColumn(v).getWidth();
      r.y = k[1] * ALT;
      r.height = k[3] * ALT;
      // Any html tags in the text are removed so it can sit inside one centred div.
      label.setText("<html><div align='center'>" + textos.elementAt(i).replaceAll("</?html>", "") + "</div></html>");
      ((View) label.getClientProperty(BasicHTML.propertyKey)).setSize(r.width - 2, r.height);   // parte as linhas à largura da célula
      rendererPane.paintComponent(g, label, header, r.x, r.y, r.width, r.height, true);
    }
    // Drops the label from the renderer pane once all cells are painted.
    rendererPane.removeAll();
  }
}
