package fme;

// Código postal: ####-###
class CFType_CodPostal extends CFType
{
  private static final long serialVersionUID = 1L;

  String v = "";

  boolean setText(String t, boolean interact)
  {
    v = t.trim();
    if (v.length() == 0 || _lib.exact_match(v, "####-###")) return true;
    return erro(interact, "Código postal inválido (formato ####-###).");
  }
  boolean setString(String s) { v = s; return true; }
  String getText() { return v; }
  String getString() { return v; }
  boolean acceptKey(char c) { return Character.isDigit(c) || c == '-'; }
}
