/*
 * Listens for key presses on a table and turns Ctrl+V into a call to that table's paste_clipboard,
 * consuming the event so it goes no further.
 */
package fme;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

// Teclado das tabelas: Ctrl+V cola do Excel
class TableKeyListener implements KeyListener
{
  CBTabela t;

  TableKeyListener(CBTabela t)
  {
    this.t = t;
  }

  public void keyPressed(KeyEvent e)
  {
    if (e.isControlDown() && e.getKeyCode() == KeyEvent.VK_V)
    {
      t.paste_clipboard();
      e.consume();
    }
  }

  public void keyReleased(KeyEvent e)
  {
  }

  public void keyTyped(KeyEvent e)
  {
  }
}
