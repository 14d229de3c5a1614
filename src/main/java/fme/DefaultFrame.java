/*
 * Internal frame that every form page extends; it holds the page label, title and print handler,
 * and set_params does nothing here.
 */
package fme;

import java.util.HashMap;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;

// Base das páginas do formulário
class DefaultFrame extends JInternalFrame
{
  private static final long serialVersionUID = 1L;

  JLabel jLabel_PAG = null;
  String titulo = "";
  CHPrint print_handler = null;

  public DefaultFrame()
  {
    super();
  }

  public void set_params(HashMap params)
  {
  }
}
