package fme;

// Número inteiro com sinal
class CFType_NumS extends CFType_Num
{
  private static final long serialVersionUID = 1L;

  CFType_NumS() { sinal = true; }
}
