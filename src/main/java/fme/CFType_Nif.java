/*
 * Checks a nine-digit NIF by its check digit; setText also accepts empty text.
 */
package fme;

// NIF português: 9 algarismos, o último é o dígito de controlo
class CFType_Nif extends CFType
{
  private static final long serialVersionUID = 1L;

  String v = "";

  static boolean nif_ok(String s)
  {
    if (!_lib.exact_match(s, "#########")) return false;
    int soma = 0;
    for (int i = 0; i < 8; i++) soma += (s.charAt(i) - '0') * (9 - i);
    // Digits 1 to 8 are weighted 9 down to 2. For 123456789 the sum is 156, and 156 % 11 = 2, so c
    // = 9, which matches the last digit. A c of 10 or 11 becomes 0.
    int c = 11 - soma % 11;
    if (c >= 10) c = 0;
    return s.charAt(8) - '0' == c;
  }

  boolean setText(String t, boolean interact)
  {
    v = t.trim();
    if (v.length() == 0 || nif_ok(v)) return true;
    return erro(interact, "NIF inválido.");
  }
  boolean setString(String s) { v = s; return true; }
  String getText() { return v; }
  String getString() { return v; }
  boolean acceptKey(char c) { return Character.isDigit(c); }
}
