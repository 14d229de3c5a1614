package fme;

// Número inteiro sem separador de milhares (números de local, identificadores)
class CFType_Int extends CFType_Num
{
  private static final long serialVersionUID = 1L;

  /**
   * The "0" pattern has no grouping, so 1234 shows as "1234", not "1.234".
   */
  CFType_Int() { FMT = formato("0"); }
}
