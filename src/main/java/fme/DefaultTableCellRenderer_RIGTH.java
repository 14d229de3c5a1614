/*
 * Table cell renderer whose constructor sets the horizontal alignment to the right for every cell
 * it draws.
 */
package fme;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

// Células alinhadas à direita (valores)
class DefaultTableCellRenderer_RIGTH extends DefaultTableCellRenderer
{
  private static final long serialVersionUID = 1L;

  DefaultTableCellRenderer_RIGTH()
  {
    setHorizontalAlignment(SwingConstants.RIGHT);
  }
}
