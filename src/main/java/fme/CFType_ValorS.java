package fme;

// Valor com 2 casas decimais e sinal
class CFType_ValorS extends CFType_Valor
{
  private static final long serialVersionUID = 1L;

  /**
   * sinal lets acceptKey take '-'; the two decimals come from CFType_Valor.
   */
  CFType_ValorS() { sinal = true; }
}
