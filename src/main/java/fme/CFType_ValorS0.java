package fme;

// Valor com sinal em que o 0 é um valor (CFLib.VLD_VALOR_S0 não é usado)
class CFType_ValorS0
{
}
