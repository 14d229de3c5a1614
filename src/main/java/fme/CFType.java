package fme;

// Tipo de um valor de campo ou de coluna: setText/getText no formato mostrado, setString/getString no guardado
abstract class CFType implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;

  abstract boolean setText(String t, boolean interact);
  abstract boolean setString(String s);
  abstract String getText();
  abstract String getString();
  abstract boolean acceptKey(char c);

  /**
   * Validates silently: an invalid value returns false and shows no dialog.
   */
  boolean setText(String t)
  {
    return setText(t, false);
  }

  // assinala o erro (se interact) e devolve false
  static boolean erro(boolean interact, String msg)
  {
    // Always returns false, so callers can write return erro(...) as their failure result.
    if (interact)
      javax.swing.JOptionPane.showMessageDialog(null, msg, "Erro", javax.swing.JOptionPane.ERROR_MESSAGE);
    return false;
  }
}
