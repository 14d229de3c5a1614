package fme;

// Mês (1 a 12)
class CFType_Mes extends CFType
{
  private static final long serialVersionUID = 1L;

  String v = "";

  boolean setText(String t, boolean interact)
  {
    v = t.trim();
    if (v.length() == 0) return true;
    if (v.matches("\\d{1,2}") && Integer.parseInt(v) >= 1 && Integer.parseInt(v) <= 12)
    {
      v = Integer.toString(Integer.parseInt(v));
      return true;
    }
    return erro(interact, "Mês inválido.");
  }
  boolean setString(String s) { v = s; return true; }
  String getText() { return v; }
  String getString() { return v; }
  boolean acceptKey(char c) { return Character.isDigit(c); }
}
