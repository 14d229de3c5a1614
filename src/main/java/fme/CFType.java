package fme;

// Tipo de um valor de campo ou de coluna.
// setText: texto do utilizador (formato de apresentação); setString: formato guardado;
// getText: formato de apresentação; getString: formato guardado.
// Com interact=true um valor inválido é assinalado numa caixa de diálogo.
abstract class CFType implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;

  abstract boolean setText(String t, boolean interact);
  abstract boolean setString(String s);
  abstract String getText();
  abstract String getString();
  abstract boolean acceptKey(char c);

  boolean setText(String t)
  {
    return setText(t, false);
  }

  boolean setValue(Object o)
  {
    return setString(o == null ? "" : o.toString());
  }

  Object getValue()
  {
    return getString();
  }

  // assinala o erro (se interact) e devolve false
  static boolean erro(boolean interact, String msg)
  {
    if (interact)
      javax.swing.JOptionPane.showMessageDialog(null, msg, "Erro", javax.swing.JOptionPane.ERROR_MESSAGE);
    return false;
  }
}
