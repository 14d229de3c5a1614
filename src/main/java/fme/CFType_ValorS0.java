package fme;

// Valor com 2 casas decimais, sinal, e em que o 0 é um valor
class CFType_ValorS0 extends CFType_ValorS
{
  private static final long serialVersionUID = 1L;

  CFType_ValorS0() { zero = true; }
}
