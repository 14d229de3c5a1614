/*
 * Year-month field type whose value is kept as "yyyy-MM" text. Typed input in "MM-yyyy" form is
 * reordered into "yyyy-MM" before checking. parse_as_date turns a stored value into the first day
 * of that month.
 */
package fme;

class CFType_AnoMes extends CFType
{
  private static final long serialVersionUID = 1L;   
  
  String v;
  boolean setText(String _t, boolean interact)
  {
    // v is set before checking, so even rejected text stays stored as the value.
    v=_t; // por defeito (definir o valor eh importante!) 
    if (v.length()==0) return true;
    if (_lib.exact_match(_t,"##-####"))
    {
      // Reorders "MM-yyyy" input: "12-3456" becomes "3456-12".
      v = _t=_t.substring(3) + "-" + _t.substring(0,2);
    }
    
    boolean ok = _lib.exact_match(_t,"####-##"); 
    if (!ok)
    {
      if (interact) javax.swing.JOptionPane.showMessageDialog(null,"Ano-Mês inválido.",
                      "Erro", javax.swing.JOptionPane.ERROR_MESSAGE);
      return ok;
    }
    else
    {  
      // o mês tem de estar entre 1 e 12
      int mes = Integer.parseInt(_t.substring(5));
      if (mes<1 || mes>12)
       {
         if (interact) javax.swing.JOptionPane.showMessageDialog(null,"Mês inválido.",
                         "Erro", javax.swing.JOptionPane.ERROR_MESSAGE);
         return false;
       }      
    }
    return true;
  }
  boolean setString(String s)
  {
    v=s;
    return true;
  }  
  String getText()
  {
    return v;
  }
  String getString()
  {
     return v;
  } 
  boolean acceptKey(char c)
  {
    if (Character.isDigit(c) ||
        c=='-' ) return true;
    return false;
  }
  
  static java.util.Date parse_as_date(String s)
  {
   if (s==null) return null;
   // Anything other than the 7-character "yyyy-MM" form gives null.
   if (s.length()!=7) return null;
   int ano = Integer.parseInt(s.substring(0,4));
   int mes = Integer.parseInt(s.substring(5));
   // The deprecated Date constructor counts years from 1900 and months from 0, hence the offsets;
   // the day is fixed at 1.
   java.util.Date d = new java.util.Date(ano-1900,mes-1,1); 
   return d;
  }
  
}
