/*
 * Keeps a year as trimmed text. setText accepts an empty value or exactly four digits ("####");
 * otherwise it reports the error when interact is set and returns false. Only digit keys are
 * accepted.
 */
package fme;

// Ano com 4 algarismos; ano_inicial/ano_final são os limites usados nas validações
class CFType_Ano extends CFType
{
  private static final long serialVersionUID = 1L;

  int ano_inicial = 0;
  int ano_final = 0;
  String v = "";

  boolean setText(String t, boolean interact)
  {
    v = t.trim();
    if (v.length() == 0 || _lib.exact_match(v, "####")) return true;
    return erro(interact, "Ano inválido.");
  }
  boolean setString(String s) { v = s; return true; }
  String getText() { return v; }
  String getString() { return v; }
  boolean acceptKey(char c) { return Character.isDigit(c); }
}
