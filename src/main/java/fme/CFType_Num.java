package fme;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParsePosition;
import java.util.Locale;

// Número inteiro, com separador de milhares ("1.234"); base dos outros tipos numéricos.
// sinal: aceita negativos; zero: o 0 é um valor (mostra-se e guarda-se "0"); dec: casas decimais.
class CFType_Num extends CFTypeNumber
{
  private static final long serialVersionUID = 1L;

  boolean sinal = false;
  boolean zero = false;
  int dec = 0;

  CFType_Num()
  {
    FMT = formato("#,##0");
  }

  // formato português: ',' decimal e '.' nos milhares
  static DecimalFormat formato(String padrao)
  {
    DecimalFormatSymbols s = new DecimalFormatSymbols(Locale.ROOT);
    s.setDecimalSeparator(',');
    s.setGroupingSeparator('.');
    return new DecimalFormat(padrao, s);
  }

  boolean setText(String t, boolean interact)
  {
    v = null;
    t = t.trim();
    if (t.length() == 0) return true;
    ParsePosition p = new ParsePosition(0);
    Number n = FMT.parse(t, p);
    if (n == null || p.getIndex() < t.length()) return erro(interact, "Valor incorrecto.");
    double d = n.doubleValue();
    if (d < 0 && !sinal) return erro(interact, "Não são aceites valores negativos.");
    if (dec == 0 && d != Math.rint(d)) return erro(interact, "Só são aceites números inteiros.");
    v = _lib.round(d, dec);
    return true;
  }

  String getText()
  {
    return vazio() ? "" : FMT.format(v);
  }

  String getString()
  {
    return vazio() ? "" : _lib.to_string(v.doubleValue());
  }

  boolean vazio()
  {
    return v == null || (v.doubleValue() == 0 && !zero);
  }

  boolean acceptKey(char c)
  {
    return Character.isDigit(c) || (c == '.' && FMT.isGroupingUsed()) || (c == ',' && dec > 0)
           || (c == '-' && sinal);
  }
}
