package fme;

// Valor com 2 casas decimais em que o 0 é um valor
class CFType_Valor0 extends CFType_Valor
{
  private static final long serialVersionUID = 1L;

  /**
   * Zero shows as "0,00" and is stored instead of being left out.
   */
  CFType_Valor0() { zero = true; }
}
