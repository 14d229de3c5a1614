package fme;

// Número inteiro com sinal (CFLib.VLD_NUM_S não é usado)
class CFType_NumS
{
}
