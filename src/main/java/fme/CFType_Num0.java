package fme;

// Número inteiro em que o 0 é um valor
class CFType_Num0 extends CFType_Num
{
  private static final long serialVersionUID = 1L;

  /**
   * 0 is shown and stored as "0" instead of being left to CFTypeNumber.
   */
  CFType_Num0() { zero = true; }
}
