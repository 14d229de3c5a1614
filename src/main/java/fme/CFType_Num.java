package fme;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

// Número inteiro com separador de milhares ("1.234"); base dos outros tipos numéricos
class CFType_Num extends CFTypeNumber
{
  private static final long serialVersionUID = 1L;

  boolean sinal = false; // aceita negativos
  boolean zero = false;  // o 0 é um valor (mostra-se e guarda-se "0")
  int dec = 0;           // casas decimais

  CFType_Num()
  {
    FMT = formato("#,##0");
  }

  // formato português: ',' decimal e '.' nos milhares
  static DecimalFormat formato(String padrao)
  {
    // Locale.ROOT fixes the symbols, so the result does not depend on the machine's locale.
    DecimalFormatSymbols s = new DecimalFormatSymbols(Locale.ROOT);
    s.setDecimalSeparator(',');
    s.setGroupingSeparator('.');
    return new DecimalFormat(padrao, s);
  }

  // o campo vazio é um valor
  boolean setText(String t, boolean interact)
  {
    // v is cleared first, so an empty or rejected text never leaves the previous number behind.
    v = null;
    return t.trim().length() == 0 || super.setText(t.trim(), interact);
  }

  String getText()
  {
    // Only with zero set is a non-null v formatted here, so 0 shows as "0"; any other case is left
    // to the base class.
    return zero && v != null ? FMT.format(v) : super.getText();
  }

  String getString()
  {
    return zero && v != null ? _lib.to_string(v.doubleValue()) : super.getString();
  }

  boolean acceptKey(char c)
  {
    // '-' is accepted only with sinal set, and ',' only when dec is greater than 0.
    return super.acceptKey(c) && (c != '-' || sinal) && (c != ',' || dec > 0);
  }
}
