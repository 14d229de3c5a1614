/*
 * Table cell renderer whose constructor sets the horizontal alignment to centre for every cell it
 * draws.
 */
package fme;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

// Células centradas
class DefaultTableCellRenderer_CENTER extends DefaultTableCellRenderer
{
  private static final long serialVersionUID = 1L;

  DefaultTableCellRenderer_CENTER()
  {
    setHorizontalAlignment(SwingConstants.CENTER);
  }
}
