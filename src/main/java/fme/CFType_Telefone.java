package fme;

// Número de telefone (CFLib.VLD_TELEFONE não é usado)
class CFType_Telefone
{
}
