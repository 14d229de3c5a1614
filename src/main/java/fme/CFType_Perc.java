package fme;

// Percentagem de 0 a 100, até 2 casas decimais; o 0 é um valor (ex.: taxa de IVA)
class CFType_Perc extends CFType_Num
{
  private static final long serialVersionUID = 1L;

  CFType_Perc() { dec = 2; zero = true; FMT = formato("#,##0.##"); }

  boolean setText(String t, boolean interact)
  {
    if (!super.setText(t, interact)) return false;
    // 100 is accepted and 100.01 is rejected; v is then set to null so the rejected value is not
    // kept.
    if (v != null && v.doubleValue() > 100)
    {
      v = null;
      return erro(interact, "A percentagem não pode ser superior a 100.");
    }
    return true;
  }
}
