/*
 * Numeric field type. Input is parsed with the DecimalFormat FMT, and the value is kept as a
 * Number in v. FMT is not set here, so it must be assigned before setText or getText is used. A
 * zero value reads back as empty text, just like a missing value.
 */
package fme;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.ParsePosition;

class CFTypeNumber extends CFType
{
  private static final long serialVersionUID = 1L; 
  
  DecimalFormat FMT;
  Number v;
  
  boolean setText(String _t, boolean interact)
  {
    // Cleared first, so a failed parse leaves no value.
    v=null; // resetar
    
    try {
      ParsePosition pos = new ParsePosition(0);
      Number n = FMT.parse(_t, pos);
      // Rejects text that parses only partly: "12abc" stops at index 2, which is less than 5, so
      // it fails.
      if (n==null || pos.getIndex()<_t.length()) throw new ParseException(_t, pos.getIndex());
      v=n;
      return true;
    } 
    catch (Exception p) 
    {
      // Empty text fails quietly; only non-empty bad input shows the error dialog.
      if (interact && !_t.equalsIgnoreCase(""))
             javax.swing.JOptionPane.showMessageDialog(null,"Valor incorrecto.",
                     "ERRO", javax.swing.JOptionPane.ERROR_MESSAGE);
      return false;
    }
  }
  boolean setString(String s)
  {
     if (s.length()==0) {v=null;return true;} 
     // Stored strings use plain Double syntax, not the locale format of FMT.
     v = new Double(Double.parseDouble(s));
     return true;
  }
  boolean setValue(Object _v)
  {
    v = (Number)_v;
    return true;
  }
  String getText()
  {
    if (v==null) return "";
    // Zero is shown as an empty cell.
    if (v.doubleValue()==0) return "";
    else return FMT.format(v);
    
  }
  String getString()
  {
    if (v==null) return "";
    if (v.doubleValue()==0) return "";
    else return _lib.to_string(v.doubleValue());  
  }
  Object getValue()
  {
    return v;
  }
  boolean acceptKey(char c)
  {
    if (Character.isDigit(c)) return true;
    // Both separators and the minus sign pass key filtering; whether the text is valid is decided
    // only by FMT in setText.
    if (c==',') return true;    
    if (c=='.') return true;
    if (c=='-') return true;
    return false;
  }
}
