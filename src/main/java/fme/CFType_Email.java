package fme;

// Endereço de correio electrónico (forma simples: x@y.z)
class CFType_Email extends CFType
{
  private static final long serialVersionUID = 1L;

  String v = "";

  boolean setText(String t, boolean interact)
  {
    v = t.trim();
    if (v.length() == 0 || v.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return true;
    return erro(interact, "Endereço de email inválido.");
  }
  boolean setString(String s) { v = s; return true; }
  String getText() { return v; }
  String getString() { return v; }
  boolean acceptKey(char c) { return !Character.isWhitespace(c); }
}
