package fme;

// Mês (CFLib.VLD_MES não é usado)
class CFType_Mes
{
}
