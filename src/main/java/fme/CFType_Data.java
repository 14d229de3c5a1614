package fme;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

// Data: guardada e mostrada como aaaa-mm-dd; o utilizador pode escrever dd-mm-aaaa
class CFType_Data extends CFType
{
  private static final long serialVersionUID = 1L;

  static DateFormat FMT = new SimpleDateFormat("yyyy-MM-dd");
  static { FMT.setLenient(false); }

  String v = "";

  // null se a data for inválida; "aaaa-mm" conta como o dia 1 desse mês
  static Date parse_date(String s)
  {
    // "aaaa-mm" is completed to day 01 so it parses as a full date.
    if (_lib.exact_match(s, "####-##")) s += "-01";
    if (!_lib.exact_match(s, "####-##-##")) return null;
    // FMT is not lenient, so a 30 February or month 13 fails instead of rolling over.
    try { return FMT.parse(s); }
    catch (java.text.ParseException e) { return null; }
  }

  boolean setText(String t, boolean interact)
  {
    v = t.trim();
    if (v.length() == 0) return true;
    // dd-mm-aaaa is reordered by position into aaaa-mm-dd, the stored form.
    if (_lib.exact_match(v, "##-##-####"))
      v = v.substring(6) + "-" + v.substring(3, 5) + "-" + v.substring(0, 2);
    // The length check turns away "aaaa-mm", which parse_date alone would accept.
    if (v.length() == 10 && parse_date(v) != null) return true;
    return erro(interact, "Data inválida. Use o formato aaaa-mm-dd.");
  }
  boolean setString(String s) { v = s; return true; }
  String getText() { return v; }
  String getString() { return v; }
  boolean acceptKey(char c) { return Character.isDigit(c) || c == '-'; }
}
