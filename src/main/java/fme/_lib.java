package fme;

import java.math.BigDecimal;
import java.math.RoundingMode;

// Funções auxiliares (conversões de números, XML e legendas das páginas)
class _lib
{
  // "" -> 0; aceita "1234.5" (formato guardado) e "1.234,5" (formato português)
  static double to_double(String s)
  {
    if (s == null || (s = s.trim()).length() == 0) return 0;
    // With a comma, dots are thousand separators: "1.234,5" becomes "1234.5". Without a comma a
    // dot is decimal, so "1.234" is 1.234.
    if (s.indexOf(',') >= 0) s = s.replace(".", "").replace(',', '.');
    // Unparseable text gives 0, as empty text does.
    try { return Double.parseDouble(s); }
    catch (NumberFormatException e) { return 0; }
  }

  // formato guardado: "1234.5", sem ".0" nos números inteiros
  static String to_string(double d)
  {
    // 2.50 gives "2.5" and 3.0 gives "3"; large values are written without an exponent.
    return BigDecimal.valueOf(d).stripTrailingZeros().toPlainString();
  }

  static double round(double d, int decimais)
  {
    // Rounds the decimal that Double.toString shows, so 2.675 to 2 places gives 2.68.
    return BigDecimal.valueOf(d).setScale(decimais, RoundingMode.HALF_UP).doubleValue();
  }

  // "<tag>valor</tag>\n", com & < > escapados
  static String xml_encode(String tag, String v)
  {
    if (v == null) v = "";
    // & goes first so the entities added next are not escaped again; null gives an empty element.
    v = v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    return "<" + tag + ">" + v + "</" + tag + ">\n";
  }

  // '#' na máscara = um algarismo; os outros caracteres têm de ser iguais
  static boolean exact_match(String s, String mask)
  {
    // E.g. "####-###" accepts "1234-567"; any difference in length fails.
    if (s.length() != mask.length()) return false;
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i), m = mask.charAt(i);
      if (m == '#' ? c < '0' || c > '9' : c != m) return false;
    }
    return true;
  }

  // "3. Caracterização da Operação" -> "Caracterização da Operação"
  static String get_titulo(String caption)
  {
    int i = caption.indexOf(". ");
    // Without ". " the whole caption is the title.
    return i < 0 ? caption : caption.substring(i + 2).trim();
  }

  // "3. Caracterização da Operação" -> "Pág. 3"
  static String get_pagina(String caption)
  {
    int i = caption.indexOf(". ");
    // Without ". " there is no page label.
    return i < 0 ? "" : "Pág. " + caption.substring(0, i).trim();
  }
}
