package fme;

import java.awt.event.MouseEvent;

import javax.swing.JTable;

// JTable cujo tooltip é o texto da célula sob o rato, partido em linhas de até 'tip' caracteres
class JTable_Tip extends JTable
{
  private static final long serialVersionUID = 1L;

  int tip;

  JTable_Tip(int tip, int width)
  {
    this.tip = tip;
  }

  // mais estreita que a parte visível da lista: ocupa-a toda
  public boolean getScrollableTracksViewportWidth()
  {
    // Narrower than the viewport, the table is stretched to fill it; wider, it keeps its own width
    // and scrolls sideways.
    return getPreferredSize().width < getParent().getWidth();
  }

  public String getToolTipText(MouseEvent e)
  {
    int r = rowAtPoint(e.getPoint()), c = columnAtPoint(e.getPoint());
    if (r < 0 || c < 0) return null;
    Object o = getValueAt(r, c);
    if (!(o instanceof String) || ((String) o).length() == 0) return null;
    String s = (String) o;
    // Text already in html is shown as it is, without wrapping.
    if (s.startsWith("<html>")) return s;
    StringBuilder t = new StringBuilder("<html>");
    int n = 0;
    // & is escaped before < so the "&lt;" just added is not escaped again.
    for (String w : s.replace("&", "&amp;").replace("<", "&lt;").split(" "))
    {
      // n counts each word plus one space; with tip 10, "aaaa bbbb cccc" gives "aaaa bbbb", a
      // break, then "cccc". A single word longer than tip stays whole.
      if (n > 0 && n + w.length() > tip)
      {
        t.append("<br>");
        n = 0;
      }
      else if (n > 0) t.append(' ');
      t.append(w);
      n += w.length() + 1;
    }
    return t.append("</html>").toString();
  }
}
