package fme;

// Valor com 2 casas decimais ("1.234,50"), não negativo
class CFType_Valor extends CFType_Num
{
  private static final long serialVersionUID = 1L;

  /**
   * 1234.5 shows as "1.234,50"; sinal is false, so '-' cannot be typed.
   */
  CFType_Valor() { dec = 2; FMT = formato("#,##0.00"); }
}
